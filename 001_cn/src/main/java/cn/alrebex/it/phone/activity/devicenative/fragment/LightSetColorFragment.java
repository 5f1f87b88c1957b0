/*
 * Color control screen for a light: a color wheel with a circular preview, a row of preset toning
 * colors, and, for business id 111 or 0, a delay-light panel inflated from a ViewStub. Device
 * reports arrive through updateDevice, which re-decodes mLightAttrBean and calls refresh to update
 * the switch, the color views and the delay panel. User picks go the other way, to the presenter
 * as a color for the device or for its folder. mColorCommand counts picks; past a threshold the
 * fragment sets sendKey to BULB_MAIN_RGB and calls lock(). refresh skips color redraws unless
 * isUnLock passes for that key, and doAfterNoSendLock redraws from the report and resets the
 * count.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.colorpicker.ColorWheelView;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.common.ui.widget.view.StrokeView;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.LightStripPresenter;
import cn.alrebex.it.phone.scene.widget.RGBCircleView;
import cn.alrebex.it.phone.view.TransitionTimePicker;

import io.reactivex.disposables.Disposable;

public class LightSetColorFragment extends BaseDeviceNativeFragment<LightStripPresenter, LightStripPresenter.ILightStripView> implements View.OnClickListener {

    private RecyclerView mRvToning;
    private CommonAdapter<String> mAdapter;

    private RGBCircleView mRGBCircleView;
    private ColorWheelView mColorWheelView;
    private Disposable mLightDisposable;
    /**
     * Set by refresh; makes changeColorView choose between the reported color and gray for the
     * preview.
     */
    private boolean isLightOn;
    private ConstraintLayout mLayoutColor;
    /**
     * True after the user releases the wheel on pure white; while it stays true, changeColorView
     * does not overwrite the wheel and preview with the reported color.
     */
    private boolean mIsUsChangerWhite;
    /**
     * Last color applied to the preview, either from a user release or from a report.
     */
    private int mColor;
    /**
     * Picks sent since the last reset in doAfterNoSendLock; the wheel and the preset list share
     * this one counter.
     */
    private int mColorCommand;
    /**
     * Together with mIsStrip, decides whether the wheel and preset list are shown; both are set in
     * hideControl.
     */
    private boolean mIsPak;
    private boolean mIsStrip;
    private LightAttrBean mLightAttrBean;
    private Switch mDelaySwitcher;
    private View mLightOnDelay;
    private View mLightOffDelay;
    private View mDivider1;
    private View mDivider2;
    private View mRlSwitcher;

    /**
     * 选中的灯光模式
     */
    private int mToningColorPosition = -1;
    private Disposable mTemDisposable;
    private OnEmptySpaceClickListener mOnEmptySpaceClickListener;
    /**
     * Key stored in sendKey for color commands; refresh and doAfterNoSendLock look for it.
     */
    public static final String BULB_MAIN_RGB = "bulb_main_rgb";
    /**
     * Copied into lockTime in initData.
     */
    public static final int LOCK_DELAY_TIME = 4000;
    private static final String TAG = "LightSetColorFragment";

    /**
     * 点击空白区域的监听
     */
    public void setOnEmptySpaceClickListener(OnEmptySpaceClickListener onEmptySpaceClickListener) {
        this.mOnEmptySpaceClickListener = onEmptySpaceClickListener;
    }

    @Override
    protected LightStripPresenter initPresenter() {
        return new LightStripPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_light_set_color;
    }

    @Override
    public void updateDevice() {
        BHLog.d(TAG, "LightSetColorFragment:" + roomDevice.getAttrJson());
        // Replaced on each report; click handlers and delayed tasks read the field when they run,
        // so they see the newest report.
        mLightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        refresh();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mLayoutColor = content.findViewById(R.id.layout_color);
        mRGBCircleView = content.findViewById(R.id.rgb);
        mColorWheelView = content.findViewById(R.id.color_view);
        mRvToning = content.findViewById(R.id.rv_toning);
        mColorWheelView.setOnClickListener(this);
        initAdapter();
        // Runs after initAdapter because hideControl may attach that adapter to the list.
        hideControl();
        showLayoutIfDelayLight(content);
        mHeader.setVisibility(View.GONE);
        // Taps on the blank area are forwarded only when a listener was set.
        content.findViewById(R.id.layout_color_space).setOnClickListener((View v) -> {
            if (null != mOnEmptySpaceClickListener) {
                mOnEmptySpaceClickListener.onClick(v);
            }
        });
    }

    /**
     * 是否显示延时灯的操作界面
     *
     * @param content
     */
    private void showLayoutIfDelayLight(View content) {
        // Only these two device kinds get the delay panel. For others the stub stays uninflated
        // and the delay fields stay null, so later uses sit behind the same check.
        if (isCHDU() || isTuoBangLight()) {
            // A ViewStub can be inflated only once; this runs from initView.
            View settings = ((ViewStub) content.findViewById(R.id.delay_light_settings)).inflate();
            mDelaySwitcher = settings.findViewById(R.id.delay_switcher);
            mRlSwitcher = settings.findViewById(R.id.rl_switcher);
            mLightOnDelay = settings.findViewById(R.id.light_on_delay);
            mLightOffDelay = settings.findViewById(R.id.light_off_delay);
            mDivider1 = settings.findViewById(R.id.divider1);
            mDivider2 = settings.findViewById(R.id.divider2);
            initTransitionLayout();
        }
    }


    /**
     * Rebuilds the delay panel from the newest report; refresh calls it on each update, and
     * setOnClickListener replaces the earlier listeners rather than adding to them.
     */
    private void initTransitionLayout() {
        mLightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        TextView light_on_pick_delay_time_text = mLightOnDelay.findViewById(R.id.light_on_pick_delay_time_text);
        TextView light_off_pick_delay_time_text = mLightOffDelay.findViewById(R.id.light_off_pick_delay_time_text);
        mLightOnDelay.setOnClickListener((view -> {
            // Each tap builds a new picker; the chosen value is shown at once and sent to the
            // presenter without waiting for a device report.
            TransitionTimePicker transitionTimePicker = new TransitionTimePicker(getContext(), mRoot, (value) -> {
                light_on_pick_delay_time_text.setText(value + "秒");
                mPresenter.setTransitionLightOnDelayTime(roomDevice, value);
            }, getString(R.string.delay_light_on_change_text));
            transitionTimePicker.show();
        }));

        mLightOffDelay.setOnClickListener((view -> {
            TransitionTimePicker transitionTimePicker = new TransitionTimePicker(getContext(), mRoot, (value) -> {
                light_off_pick_delay_time_text.setText(value + "秒");
                mPresenter.setTransitionLightOffDelayTime(roomDevice, value);
            }, getString(R.string.delay_light_off_change_text));
            transitionTimePicker.show();
        }));
        mDelaySwitcher.setOnCheckedChangeListener(null);
        // The saved times are shown only when the report has the transition switch on; when off,
        // the rows are hidden and their text is left as it was.
        if (TextUtils.equals("on", mLightAttrBean.getTransition_switch())) {
            light_on_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_on() + "秒");
            light_off_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_off() + "秒");
            mDelaySwitcher.setChecked(true);
            changePickTimeLayout(mRlSwitcher, mLightOnDelay, mLightOffDelay, R.drawable.shape_top_left_right_on, View.VISIBLE);
        } else {
            mDelaySwitcher.setChecked(false);
            changePickTimeLayout(mRlSwitcher, mLightOnDelay, mLightOffDelay, R.drawable.shape_socket_manager_bg, View.GONE);
        }
        // Registered after the setChecked calls above, so restoring the state here sends no
        // command. Rapid repeat toggles send nothing and restore the reported state.
        mDelaySwitcher.setOnCheckedChangeListener((((buttonView, isChecked) -> {
            if (FastClickUtil.isFastClick()) {
                initTransitionLayout();
                return;
            }
            // Both branches fill the texts from mLightAttrBean, not from the device's reply, so
            // they show the times of the latest report.
            if (isChecked) {
                changePickTimeLayout(mRlSwitcher, mLightOnDelay, mLightOffDelay, R.drawable.shape_top_left_right_on, View.VISIBLE);
                mPresenter.setTransitionSwitch(roomDevice, "on");
                light_on_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_on() + "秒");
                light_off_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_off() + "秒");
            } else {
                changePickTimeLayout(mRlSwitcher, mLightOnDelay, mLightOffDelay, R.drawable.shape_socket_manager_bg, View.GONE);
                mPresenter.setTransitionSwitch(roomDevice, "off");
                light_on_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_on() + "秒");
                light_off_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_off() + "秒");
            }
        })));

    }

    /**
     * 改变选择延迟的时间布局
     *
     * @param rlSwitcher
     * @param lightOnDelay
     * @param lightOffDelay
     * @param shapeTopLeftRightOnBg
     * @param visible
     */
    private void changePickTimeLayout(View rlSwitcher, View lightOnDelay, View lightOffDelay, int shapeTopLeftRightOnBg, int visible) {
        // Shows or hides the two delay rows and both dividers together, using the passed
        // visibility.
        lightOnDelay.setVisibility(visible);
        lightOffDelay.setVisibility(visible);
        mDivider1.setVisibility(visible);
        mDivider2.setVisibility(visible);
    }

    private boolean isCHDU() {
        // Compares the business id only; a null device counts as neither kind.
        return roomDevice != null && roomDevice.getBusiness_id() == 111;
    }

    private boolean isTuoBangLight() {
        return roomDevice != null && roomDevice.getBusiness_id() == 0;
    }


    private void initAdapter() {
        // Built in initView for every device, so notifyDataSetChanged elsewhere has an adapter
        // even when the list is never set up.
        mAdapter = new CommonAdapter<String>(getContext(), R.layout.item_toning_color) {
            @Override
            protected void convert(ViewHolder holder, String colorName, final int position) {
                StrokeView strokeView = holder.getView(R.id.bg_rect);
                TextView tvName = holder.getView(R.id.tv_name);
                ConstraintLayout clItem = holder.getView(R.id.cl_item);
                // Only the item matching mToningColorPosition gets the stroke and full white text;
                // -1 highlights none.
                boolean isSelect = position == mToningColorPosition;
                strokeView.showStroke(isSelect);
                tvName.setTextColor(isSelect ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clItem.getLayoutParams();
                // The first item has no left margin so the row starts flush; the rest are spaced
                // 24 dp apart.
                if (position == 0) {
                    layoutParams.leftMargin = 0;
                } else {
                    layoutParams.leftMargin = ScreenUtils.dpToPx(24);
                }
                holder.setText(R.id.tv_name, colorName);
                holder.itemView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        //灯光处于开启状态才可以去控制灯光模式的
                        if (mLightAttrBean.isOnlineStatus() && !mLightAttrBean.isSwitchStatus()) {
                            ToastUtil.showShort(R.string.please_open_light);
                        } else {
                            mToningColorPosition = position;
                            notifyDataSetChanged();
                            // The preset color is applied to the wheel and preview at once, before
                            // any report confirms it.
                            int toningColor = LightUtil.getToningColor(position);
                            mColorWheelView.setColor(toningColor);
                            mRGBCircleView.setColor(toningColor);
                            // A folder with a nonzero id takes the command instead of the single
                            // device.
                            if (folderBean != null && folderBean.getFolderId() != 0) {
                                mPresenter.setColorFolder(folderBean, toningColor);
                            } else {
                                mPresenter.setColor(roomDevice, toningColor);
                            }
                            // Preset taps lock on the third counted pick: from 0, taps make 1, 2
                            // and 3, and only 3 > 2 locks. The wheel locks at >= 2, so mixing the
                            // two can lock sooner.
                            mColorCommand++;
                            if (mColorCommand > 2) {
                                sendKey = BULB_MAIN_RGB;
                                lock();
                            }
                        }
                    }
                });
            }
        };
    }

    private void initRecycleView() {
        // A horizontal list filled with the preset names from LightUtil.
        mRvToning.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvToning.setAdapter(mAdapter);
        mAdapter.setNewData(LightUtil.getToningList());
    }

    private void hideControl() {
        mIsPak = LightUtil.isPakLight(roomDevice);
        mIsStrip = LightUtil.isLightStrip(roomDevice);
        // The wheel and preset list appear only when the device is both a pak light and a strip.
        mColorWheelView.setVisibility((mIsPak && mIsStrip) ? View.VISIBLE : View.GONE);
        // Any sub-category other than 5098 hides the color layout; with a null device it stays as
        // inflated.
        if (roomDevice != null && roomDevice.getCategory_sub() != 5098) {
            mLayoutColor.setVisibility(View.GONE);
        }
        if (mIsStrip && mIsPak) {
            initRecycleView();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before anything here can call lock().
        lockTime = LOCK_DELAY_TIME;
        if (roomDevice != null) {
            mLightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        }

        // Subscribes to the wheel before the first refresh draws it.
        operatingProgress();
        refresh();
    }

    private void operatingProgress() {
        mColorWheelView.subscribe((color, fromUser, isEventUp) -> {
            // Only a user release sends a color and counts toward the lock. Example: two releases
            // in a row make mColorCommand 1, then 2, and the second release locks.
            if (isEventUp && fromUser) {
                // Remembers a pure-white pick so changeColorView does not repaint the wheel away
                // from it.
                mIsUsChangerWhite = color == Color.WHITE;
                mColor = color;
                mRGBCircleView.setColor(color);
                BHLog.d(TAG, "changeColor,mColorChange:" + mColor);
                if (folderBean != null && folderBean.getFolderId() != 0) {
                    mPresenter.setColorFolder(folderBean, color);
                } else {
                    mPresenter.setColor(roomDevice, color);
                }
                mColorCommand++;

                if (mColorCommand >= 2) {
                    sendKey = BULB_MAIN_RGB;
                    lock();
                }
            } else if (!isEventUp && fromUser) {
                int colorPosition = LightUtil.getColorPosition(color);
                if (mToningColorPosition != colorPosition) {
                    mToningColorPosition = colorPosition;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void refresh() {
        changeAlpha();
        // The switch shows on only when online with the switch on; offline or a null bean both
        // count as off.
        if (isOnline()) {
            if (mLightAttrBean != null && mLightAttrBean.isSwitchStatus()) {
                switchOnline();
            } else {
                offSwitchAndOffOnline();
            }
        } else {
            offSwitchAndOffOnline();
        }
        // The reported color is applied only when the color key is not locked and the device has
        // the wheel, so a report during a run of picks cannot move the wheel.
        if (isUnLock(BULB_MAIN_RGB) && mIsStrip && mIsPak) {
            changeColorView();
        }
        // Rebuilds the delay panel from the same report.
        if (isCHDU() || isTuoBangLight()) {
            initTransitionLayout();
        }
    }

    private void switchOnline() {
        // Hides the wheel's bitmap overlay while on; offSwitchAndOffOnline shows it again.
        mColorWheelView.setShowBitmap(false);
        isLightOn = true;
        mIvSwitch.setSelected(true);
    }

    private void changeAlpha() {
        if (isOnline()) {
        }
    }


    private void offSwitchAndOffOnline() {
        mColorWheelView.setShowBitmap(true);
        isLightOn = false;
        mIvSwitch.setSelected(false);
    }

    private void changeColorView() {
        // Packs the reported RGB into one int, e.g. R=255, G=0, B=0 gives Color.RED.
        int color = Color.rgb(mLightAttrBean.getR(), mLightAttrBean.getG(), mLightAttrBean.getB());
        BHLog.d(TAG, "color:" + color + ",mColor:" + mColor);
        int toningColor = LightUtil.getColorPosition(color);
        // The preset highlight follows the report only while the light is on and online; otherwise
        // nothing is highlighted.
        if (mLightAttrBean.isSwitchStatus() && mLightAttrBean.isOnlineStatus()) {
            if (mToningColorPosition != toningColor) {
                mToningColorPosition = toningColor;
            }
        } else {
            mToningColorPosition = -1;
        }

        // Once a white release sets the flag, it survives only while both the report and mColor
        // are pure white; the first non-white report clears it.
        if (mIsUsChangerWhite) {
            mIsUsChangerWhite = color == Color.WHITE && mColor == Color.WHITE;
        }


        if (!mIsUsChangerWhite) {
            mColorWheelView.setColor(mLightAttrBean.getR(), mLightAttrBean.getG(), mLightAttrBean.getB());
            mColor = color;
            // The preview is gray while off and the actual color while on.
            if (isLightOn) {
                mRGBCircleView.setColor(mColor);
            } else {
                mRGBCircleView.setColor(getResources().getColor(R.color.light_gray));
            }
            BHLog.d(TAG, "mColor:" + mColor);
        }
        // Redrawn every time so the stroke follows mToningColorPosition.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void setSwitch() {
        super.setSwitch();
        if (mPresenter != null) {
            // Sends the opposite of the reported state, not of the icon's state.
            mPresenter.setSwitch(roomDevice, !mLightAttrBean.isSwitchStatus());
        }
        // Ten seconds later the icon is reset to whatever mLightAttrBean holds then, so without a
        // newer report it returns to the old state.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                mIvSwitch.setSelected(mLightAttrBean.isSwitchStatus());
            }
        }, 10 * 1000);
    }


    @Override
    public String getLogTag() {
        return LightSetColorFragment.class.getSimpleName();
    }

    @Override
    public void lock() {
        super.lock();
        // After the base lock, also calls lockUi with 5000 ms, one second longer than
        // LOCK_DELAY_TIME.
        this.lockUi(5 * 1000);
    }

    // 取消灯光订阅
    private void cancelLight() {
        if (mLightDisposable != null) {
            mLightDisposable.dispose();
            // Clearing the field after disposing makes repeated calls do nothing.
            mLightDisposable = null;
        }
    }

    // 取消色温订阅
    private void cancelTem() {
        if (mTemDisposable != null) {
            mTemDisposable.dispose();
            mTemDisposable = null;
        }
    }

    // 取消所有订阅
    private void cancel() {
        cancelLight();
        cancelTem();
    }


    @Override
    public void onDestroy() {
        // Subscriptions are disposed before super.onDestroy runs.
        cancel();
        super.onDestroy();
    }


    @Override
    public void doAfterNoSendLock() {
        super.doAfterNoSendLock();
        // Only the color key triggers a redraw from the report. Resetting mColorCommand makes the
        // next run of picks count from zero.
        switch (sendKey) {
            case BULB_MAIN_RGB:
                changeColorView();
                mColorCommand = 0;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sb_temperature || v.getId() == R.id.sb_lightness || v.getId() == R.id.color_view) {
            // Tapping one of these controls while the light is online but off shows a hint; in any
            // other state the tap does nothing here.
            if (mLightAttrBean.isOnlineStatus() && !mLightAttrBean.isSwitchStatus()) {
                ToastUtil.showShort(R.string.please_open_light);
            }
        }
    }

    /**
     * Callback for taps on the blank area around the color layout, set through
     * setOnEmptySpaceClickListener.
     */
    public interface OnEmptySpaceClickListener {
        void onClick(View v);
    }
}
