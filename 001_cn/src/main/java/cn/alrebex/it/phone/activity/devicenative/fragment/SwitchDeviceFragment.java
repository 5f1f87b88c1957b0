/*
 * Shows a wall switch with one, two, three or four channels, lets the user toggle each channel,
 * and turns all channels on or off together. initView decodes the switch attributes from
 * roomDevice, picks the layout for the channel count, and fills four parallel lists (container,
 * status image, status icon, name label) so that one channel index addresses the same position in
 * each. A tap flips the channel's views at once, sends the change through the presenter, reverts
 * them on failure, and starts a five second lock during which updateDevice does not overwrite the
 * selection. Channel labels come from the device, or, when the device has no name, the layout text
 * is sent back to it as the channel remark.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.EditDialog;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.ChannelBean;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchAttrBean;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.SwitchDevicePresenter;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

/**
 * Acts as both the fragment and the presenter's view, so rename results come back through
 * onUpdateSwitchAttrSuccess and onUpdateSwitchAttrFailed.
 */
public class SwitchDeviceFragment extends BaseDeviceNativeFragment<SwitchDevicePresenter, SwitchDevicePresenter.ISwitchView> implements SwitchDevicePresenter.ISwitchView {

    /**
     * One container per layout; initView shows only one of the four, and shows rl_switch_all (the
     * all-on/all-off row) only with the four-channel layout.
     */
    private RelativeLayout rl_switch_one;
    private RelativeLayout rl_switch_two;
    private RelativeLayout rl_switch_three;
    private RelativeLayout rl_switch_four;
    private RelativeLayout rl_switch_all;

    private RelativeLayout rl_switch_two_left;
    private RelativeLayout rl_switch_two_right;

    private RelativeLayout rl_switch_three_left;
    private RelativeLayout rl_switch_three_middle;
    private RelativeLayout rl_switch_three_right;

    private RelativeLayout rl_switch_four_top_left;
    private RelativeLayout rl_switch_four_top_right;
    private RelativeLayout rl_switch_four_bottom_left;
    private RelativeLayout rl_switch_four_bottom_right;


    /**
     * The container's selected state is the reference state of a channel: setSelected reads it to
     * decide the flip, and setClick keeps it as the value to restore on failure.
     */
    private List<RelativeLayout> rlList = new ArrayList<>();
    private ImageView iv_status_1;
    private ImageView iv_status_2;
    private ImageView iv_status_3;
    private ImageView iv_status_4;
    private ImageView iv_status_5;
    private ImageView iv_status_6;
    private ImageView iv_status_7;
    private ImageView iv_status_8;
    private ImageView iv_status_9;
    private ImageView iv_status_10;
    /**
     * Filled by initList in step with rlList; the four lists must keep the same length and order,
     * indexed like channelList.
     */
    private List<ImageView> ivList = new ArrayList<>();
    private RoundIconView ivStatus1;
    private RoundIconView iv_switch_status_2;
    private RoundIconView iv_switch_status_3;
    private RoundIconView iv_switch_status_4;
    private RoundIconView iv_switch_status_5;
    private RoundIconView iv_switch_status_6;
    private RoundIconView iv_switch_status_7;
    private RoundIconView iv_switch_status_8;
    private RoundIconView iv_switch_status_9;
    private RoundIconView iv_switch_status_10;
    private List<RoundIconView> ivStatusList = new ArrayList<>();
    private TextView tv_name_1;
    private TextView tv_name_2;
    private TextView tv_name_3;
    private TextView tv_name_4;
    private TextView tv_name_5;
    private TextView tv_name_6;
    private TextView tv_name_7;
    private TextView tv_name_8;
    private TextView tv_name_9;
    private TextView tv_name_10;
    private List<TextView> tvList = new ArrayList<>();
    private LinearLayout ll_all_open;
    private LinearLayout ll_all_close;
    private ImageView iv_open_all;
    private ImageView iv_close_all;
    private SwitchAttrBean switchBean;
    private List<ChannelBean> channelList = new ArrayList<>();
    /**
     * Built lazily by showEditDialog and then reused.
     */
    private EditDialog mEditDialog;

    @Override
    public String getLogTag() {
        return SwitchDeviceFragment.class.getSimpleName();
    }

    @Override
    protected SwitchDevicePresenter initPresenter() {
        return new SwitchDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_switch_native;
    }

    /**
     * Re-decodes the attributes on each device update but keeps the layout and lists chosen in
     * initView; selection goes through setList and is skipped while the lock is active, whereas
     * names are applied regardless.
     */
    @Override
    public void updateDevice() {
        switchBean = roomDevice.decodeAttributeAlways(SwitchAttrBean.class);
        channelList = switchBean.getList();
        for (ChannelBean bean : channelList) {
            int index = channelList.indexOf(bean);
            boolean isOpen = mPresenter.isOpen(channelList, index);
            setList(index, isOpen);
            // An empty name leaves the label as it is; unlike initListData, no remark is sent
            // here.
            if (!TextUtils.isEmpty(bean.getChan_name())) {
                tvList.get(index).setText(bean.getChan_name());
            }
        }
    }

    @Override
    public void updateRoomDevice(RoomDevice roomDevice) {
        super.updateRoomDevice(roomDevice);
    }


    /**
     * Creates the fragment without arguments; roomDevice is an inherited field that initView
     * dereferences, so it must be set before the view is built.
     */
    public static Fragment getInstance() {
        SwitchDeviceFragment instance = new SwitchDeviceFragment();
        return instance;
    }

    @Override
    protected void initView(View content) {
        super.initView(content);

        // Views must be bound before initList copies them into the lists.
        init(content);

        switchBean = roomDevice.decodeAttributeAlways(SwitchAttrBean.class);
        // The channel count only selects the layout; channelList is iterated separately, so every
        // channel index must fall within the lists initList builds.
        int switch_num = switchBean.getChan_num();
        channelList = switchBean.getList();

        initList(switch_num);

        // Any count other than 1, 2 or 3 falls to the four-channel layout together with the
        // all-on/all-off row.
        if (switch_num == 1) {
            rl_switch_one.setVisibility(View.VISIBLE);
            rl_switch_two.setVisibility(View.GONE);
            rl_switch_three.setVisibility(View.GONE);
            rl_switch_four.setVisibility(View.GONE);
            rl_switch_all.setVisibility(View.GONE);
        } else if (switch_num == 2) {
            rl_switch_one.setVisibility(View.GONE);
            rl_switch_two.setVisibility(View.VISIBLE);
            rl_switch_three.setVisibility(View.GONE);
            rl_switch_four.setVisibility(View.GONE);
            rl_switch_all.setVisibility(View.GONE);
        } else if (switch_num == 3) {
            rl_switch_one.setVisibility(View.GONE);
            rl_switch_two.setVisibility(View.GONE);
            rl_switch_three.setVisibility(View.VISIBLE);
            rl_switch_four.setVisibility(View.GONE);
            rl_switch_all.setVisibility(View.GONE);
        } else {
            rl_switch_one.setVisibility(View.GONE);
            rl_switch_two.setVisibility(View.GONE);
            rl_switch_three.setVisibility(View.GONE);
            rl_switch_four.setVisibility(View.VISIBLE);
            rl_switch_all.setVisibility(View.VISIBLE);
        }
        //先禁用点击事件
        for (RoundIconView roundIconView : ivStatusList) {
            roundIconView.setClickable(false);
        }
        // initListData must run after initList, since its listeners index into those lists.
        initClick();
        initListData();
    }


    /**
     * Binds the views of all four layouts whatever the channel count; initList then picks the
     * subset in use.
     */
    private void init(View content) {
        rl_switch_one = content.findViewById(R.id.rl_switch_one);
        rl_switch_two = content.findViewById(R.id.rl_switch_two);
        rl_switch_three = content.findViewById(R.id.rl_switch_three);
        rl_switch_four = content.findViewById(R.id.rl_switch_four);
        rl_switch_all = content.findViewById(R.id.rl_all);

        rl_switch_two_left = content.findViewById(R.id.rl_switch_two_left);
        rl_switch_two_right = content.findViewById(R.id.rl_switch_two_right);

        rl_switch_three_left = content.findViewById(R.id.rl_switch_three_left);
        rl_switch_three_middle = content.findViewById(R.id.rl_switch_three_middle);
        rl_switch_three_right = content.findViewById(R.id.rl_switch_three_right);

        rl_switch_four_top_left = content.findViewById(R.id.rl_switch_four_top_left);
        rl_switch_four_top_right = content.findViewById(R.id.rl_switch_four_top_right);
        rl_switch_four_bottom_left = content.findViewById(R.id.rl_switch_four_bottom_left);
        rl_switch_four_bottom_right = content.findViewById(R.id.rl_switch_four_bottom_right);


        iv_status_1 = content.findViewById(R.id.iv_status_1);
        iv_status_2 = content.findViewById(R.id.iv_status_2);
        iv_status_3 = content.findViewById(R.id.iv_status_3);
        iv_status_4 = content.findViewById(R.id.iv_status_4);
        iv_status_5 = content.findViewById(R.id.iv_status_5);
        iv_status_6 = content.findViewById(R.id.iv_status_6);
        iv_status_7 = content.findViewById(R.id.iv_status_7);
        iv_status_8 = content.findViewById(R.id.iv_status_8);
        iv_status_9 = content.findViewById(R.id.iv_status_9);
        iv_status_10 = content.findViewById(R.id.iv_status_10);

        ivStatus1 = content.findViewById(R.id.iv_switch_status_1);
        iv_switch_status_2 = content.findViewById(R.id.iv_switch_status_2);
        iv_switch_status_3 = content.findViewById(R.id.iv_switch_status_3);
        iv_switch_status_4 = content.findViewById(R.id.iv_switch_status_4);
        iv_switch_status_5 = content.findViewById(R.id.iv_switch_status_5);
        iv_switch_status_6 = content.findViewById(R.id.iv_switch_status_6);
        iv_switch_status_7 = content.findViewById(R.id.iv_switch_status_7);
        iv_switch_status_8 = content.findViewById(R.id.iv_switch_status_8);
        iv_switch_status_9 = content.findViewById(R.id.iv_switch_status_9);
        iv_switch_status_10 = content.findViewById(R.id.iv_switch_status_10);

        tv_name_1 = content.findViewById(R.id.tv_name_1);
        tv_name_2 = content.findViewById(R.id.tv_name_2);
        tv_name_3 = content.findViewById(R.id.tv_name_3);
        tv_name_4 = content.findViewById(R.id.tv_name_4);
        tv_name_5 = content.findViewById(R.id.tv_name_5);
        tv_name_6 = content.findViewById(R.id.tv_name_6);
        tv_name_7 = content.findViewById(R.id.tv_name_7);
        tv_name_8 = content.findViewById(R.id.tv_name_8);
        tv_name_9 = content.findViewById(R.id.tv_name_9);
        tv_name_10 = content.findViewById(R.id.tv_name_10);

        ll_all_open = content.findViewById(R.id.ll_all_open);
        ll_all_close = content.findViewById(R.id.ll_all_close);
        iv_open_all = content.findViewById(R.id.iv_open_all);
        iv_close_all = content.findViewById(R.id.iv_close_all);

    }

    /**
     * Clears first so that a second call does not append another set; afterwards each list holds
     * num entries for num 1 to 4 and stays empty for other values. Example: num 2 maps index 0 to
     * two_left with the _2 views and index 1 to two_right with the _3 views.
     */
    private void initList(int num) {
        rlList.clear();
        ivList.clear();
        ivStatusList.clear();
        tvList.clear();
        if (num == 1) {
            rlList.add(rl_switch_one);
            ivList.add(iv_status_1);
            ivStatusList.add(ivStatus1);
            tvList.add(tv_name_1);
        } else if (num == 2) {
            rlList.add(rl_switch_two_left);
            rlList.add(rl_switch_two_right);
            ivList.add(iv_status_2);
            ivList.add(iv_status_3);
            ivStatusList.add(iv_switch_status_2);
            ivStatusList.add(iv_switch_status_3);
            tvList.add(tv_name_2);
            tvList.add(tv_name_3);
        } else if (num == 3) {
            rlList.add(rl_switch_three_left);
            rlList.add(rl_switch_three_middle);
            rlList.add(rl_switch_three_right);
            ivList.add(iv_status_4);
            ivList.add(iv_status_5);
            ivList.add(iv_status_6);
            ivStatusList.add(iv_switch_status_4);
            ivStatusList.add(iv_switch_status_5);
            ivStatusList.add(iv_switch_status_6);
            tvList.add(tv_name_4);
            tvList.add(tv_name_5);
            tvList.add(tv_name_6);
        } else if (num == 4) {
            // Four-channel order is bottom-left, top-left, top-right, bottom-right, so channel 0
            // is the bottom-left key.
            rlList.add(rl_switch_four_bottom_left);
            rlList.add(rl_switch_four_top_left);
            rlList.add(rl_switch_four_top_right);
            rlList.add(rl_switch_four_bottom_right);
            ivList.add(iv_status_7);
            ivList.add(iv_status_8);
            ivList.add(iv_status_9);
            ivList.add(iv_status_10);
            ivStatusList.add(iv_switch_status_7);
            ivStatusList.add(iv_switch_status_8);
            ivStatusList.add(iv_switch_status_9);
            ivStatusList.add(iv_switch_status_10);
            tvList.add(tv_name_7);
            tvList.add(tv_name_8);
            tvList.add(tv_name_9);
            tvList.add(tv_name_10);
        }
    }

    /**
     * Both rows send one command for the whole device; they have no online check here, and
     * updateOffline disables them instead.
     */
    private void initClick() {
        ll_all_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrator();
                MarshallDeviceUtil.closeOrOpen(roomDevice, true);
            }
        });
        ll_all_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrator();
                MarshallDeviceUtil.closeOrOpen(roomDevice, false);
            }
        });
    }

    private void setClick(final int index) {
        // A long press returns false, so the framework still delivers a click on release; this
        // branch swallows that one click and clears the flag.
        if (isLongClick) {
            isLongClick = false;
        } else {
            if (!isOnline()) {
                BHLog.i(getLogTag(), "device offline!");
                return;
            }
            setVibrator();

            // Captured before the flip, passed to setSwitch and restored on failure. Example: a
            // channel shown as on is flipped to off in the UI while setSwitch receives true.
            final boolean isSelected = rlList.get(index).isSelected();
            setSelected(index);

            ivStatusList.get(index).startAnim(true);

            // onResponse leaves the views as flipped; only a failure changes them back.
            mPresenter.setSwitch(roomDevice, index, isSelected, new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String s) {
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    // Restores all three views to the pre-tap state; the lock is not cancelled, so
                    // device updates stay ignored until its five seconds end.
                    rlList.get(index).setSelected(isSelected);
                    ivList.get(index).setSelected(isSelected);
                    ivStatusList.get(index).setSelected(isSelected);
                    ToastUtil.toastError(msg);
                }
            });
            // Started after the request so that device updates within the next five seconds cannot
            // undo the flipped state through setList.
            lockSwitchRefresh();
        }
    }

    private void initListData() {
        for (ChannelBean bean : channelList) {
            // indexOf finds the channel by equality, so the index is the position of the first
            // equal bean; the final copy is what both listeners capture.
            final int index = channelList.indexOf(bean);
            final boolean isOpen = mPresenter.isOpen(channelList, index);
            setList(index, isOpen);

            if (!TextUtils.isEmpty(bean.getChan_name())) {
                tvList.get(index).setText(bean.getChan_name());
            } else {
                // When the device reports no name, the label's current layout text is sent as the
                // channel remark.
                mPresenter.updateSwitchKeyRemark(roomDevice, index, tvList.get(index).getText().toString());
            }
            rlList.get(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setClick(index);
                }
            });
            rlList.get(index).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The flag makes setClick ignore the click that follows this long press.
                    isLongClick = true;
                    ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.only_home_administrator_can_do);
                    // Returning false leaves the long press unconsumed, which is why the click
                    // listener above still fires afterwards.
                    return false;
                }
            });
        }
    }

    private boolean isLongClick = false;//长按后，点击失效
    /**
     * Non-null while the lock from lockSwitchRefresh runs; setList checks it to skip device-driven
     * changes.
     */
    private Subscription mSubscriptionLock;

    /**
     * Applies device state to a channel's three views only when no lock is active. Example: a tap
     * at 0 s turns a channel on, and a device report at 2 s still saying off is ignored.
     */
    private void setList(int index, boolean isOpen) {
        if (mSubscriptionLock == null) {
            rlList.get(index).setSelected(isOpen);
            ivList.get(index).setSelected(isOpen);
            ivStatusList.get(index).setSelected(isOpen);
        }
    }

    /**
     * Inverts the container's state and copies the result to the image and icon, keeping the three
     * views in agreement.
     */
    private void setSelected(int index) {
        boolean isSelected = rlList.get(index).isSelected();
        rlList.get(index).setSelected(!isSelected);
        ivList.get(index).setSelected(!isSelected);
        ivStatusList.get(index).setSelected(!isSelected);
    }

    /**
     * The dialog is built on the first call only; later calls reuse it unchanged, including its
     * first content and the index its listener captured.
     */
    private void showEditDialog(final int index) {
        if (mEditDialog == null) {
            // The filter pattern matches any character that is not an ASCII digit or a CJK
            // ideograph between U+4E00 and U+9FA5.
            mEditDialog = new EditDialog(getActivity())
                    .setTitle(getString(R.string.button_remark))
                    .setContentHint("")
                    .setContentNum(10)
                    .setConfirmBtnText(getString(R.string.save_action))
                    .setContent(tvList.get(index).getText().toString())
                    .setFilterSpeChat("[^0-9\u4e00-\u9fa5]")
                    .setResultListener(new EditDialog.ResultListener() {
                        @Override
                        public void confirm(String content) {
                            // Checks stop at the first failure without sending anything; the
                            // length check below uses the untrimmed text, so a space followed by
                            // one character has length 2 and passes it.
                            if (TextUtils.isEmpty(content.trim())) {
                                ToastUtil.toastError(R.string.switch_name_cannot__empty);
                                return;
                            }
                            if (content.length() < 2) {
                                ToastUtil.toastError(R.string.at_least_2_char);
                                return;
                            }
                            if (!RegexUtils.isNUM_ZH(content)) {
                                ToastUtil.toastNormal(R.string.only_input_chinese_number);
                                return;
                            }

                            // The label changes only when the presenter reports back through
                            // onUpdateSwitchAttrSuccess.
                            mPresenter.updateSwitchKeyRemark(roomDevice, index, content);
                        }
                    });
        }
        if (!mEditDialog.isShowing()) {
            mEditDialog.show();
        }
    }

    @Override
    public void onUpdateSwitchAttrSuccess(int index, String name) {
        //Success
        tvList.get(index).setText(name);
    }

    /**
     * A failed rename leaves the label unchanged and shows no message.
     */
    @Override
    public void onUpdateSwitchAttrFailed(String msg) {
        //Failed
    }


    /**
     * Enables or disables the all-on/all-off rows and the status icons; the channel containers
     * stay enabled, and setClick makes its own online check.
     */
    @Override
    public void updateOffline() {
        super.updateOffline();
        if (!isOnline()) {
            BHLog.i(getLogTag(), "device offline!");
            ll_all_open.setEnabled(false);
            ll_all_close.setEnabled(false);
            for (RoundIconView roundIconView : ivStatusList) {
                roundIconView.setEnabled(false);
            }
        } else {
            BHLog.i(getLogTag(), "device online!");
            ll_all_open.setEnabled(true);
            ll_all_close.setEnabled(true);
            for (RoundIconView roundIconView : ivStatusList) {
                roundIconView.setEnabled(true);
            }
        }
    }


    /**
     * Cancels any earlier lock first, so each call starts a fresh five second window. Example:
     * taps at 0 s and 3 s keep the lock until 8 s.
     */
    @SuppressLint("CheckResult")
    public void lockSwitchRefresh() {
        cancelSubscriptionLock();
        Flowable.just("").delay(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        // Set when the subscription starts, before the delay, so setList sees a
                        // non-null lock for the whole window.
                        mSubscriptionLock = subscription;
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String value) {
                // Runs on the main thread after five seconds and clears the lock; device state is
                // not re-read here, so the next update applies it.
                cancelSubscriptionLock();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending delayed emission, so its callback does not run after the
        // fragment is destroyed.
        cancelSubscriptionLock();
    }

    /**
     * Cancel and clear together so that a null field always means no lock is running.
     */
    private void cancelSubscriptionLock() {
        if (mSubscriptionLock != null) {
            mSubscriptionLock.cancel();
            mSubscriptionLock = null;
        }
    }

}
