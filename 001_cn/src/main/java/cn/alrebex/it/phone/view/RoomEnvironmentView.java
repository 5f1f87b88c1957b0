/*
 * Shows one room's environment as a compound view: room name, a score with its colour, a
 * background image and colour, a three-column grid of environment readings and a five-column grid
 * of devices, plus an optimize toggle. The constructor inflates the layout, binds the children and
 * sets up both adapters. Callers then configure the view through chainable setters that return
 * this, and push data through the two refresh methods. The room id from setRoomId is shared by the
 * optimize click handler and restoreAnim, which both read whatever id was set last, or 0 if none
 * was.
 */
package cn.alrebex.it.phone.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentDeviceBean;
import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentTypeBean;
import cn.alrebex.it.hdhome.base.ui.view.DividerGridItemDecoration;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.environment.response.EnvironmentOptimizeResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.EnvironmentHelper;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.widget.EnvironmentOptimizeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomEnvironmentView extends ConstraintLayout {

    private Context mContext;

    private TextView mTvRoomName;

    private TextView mTvScore;

    private TextView mTvScoreUnit;

    private RecyclerView mRecycleView;

    private RecyclerView mDeviceRecycleView;

    private CommonAdapter<EnvironmentTypeBean> mAdapter;

    private CommonAdapter<EnvironmentDeviceBean> mDeviceAdapter;

    private EnvironmentOptimizeView mOptimizeView;

    /**
     * Maps an environment type and level to an icon resource, and an open flag to a status string
     * resource, for the two adapters.
     */
    private EnvironmentHelper mEnvironmentHelper;

    private ImageView mImageView;

    /**
     * Stays 0 until setRoomId is called; it is read when the optimize toggle is clicked and in
     * restoreAnim.
     */
    private long mRoomId;

    private ViewGroup mRootView;

    /**
     * Visible only while the device grid has no items; refreshDeviceAdapter switches it.
     */
    private TextView mTvNoDevice;

    private View mLine;

    /**
     * Both shorter constructors chain to the three-argument one, so inflation and binding happen
     * once whichever is used.
     */
    public RoomEnvironmentView(Context context) {
        this(context, null);
    }

    public RoomEnvironmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomEnvironmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mEnvironmentHelper = new EnvironmentHelper();
        // Children are inflated into this view and the fields are bound right after, so the
        // setters work whether this view is created in code or inflated from a layout.
        inflate(mContext, R.layout.layout_room_environment, this);
        initView();
    }

    /**
     * The lookups must run before any setter or refresh method, because those dereference these
     * fields without null checks.
     */
    private void initView() {
        mTvRoomName = (TextView) findViewById(R.id.tv_room_name);
        mTvScore = (TextView) findViewById(R.id.tv_score);
        mTvScoreUnit = (TextView) findViewById(R.id.tv_score_unit);
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_view);
        mDeviceRecycleView = (RecyclerView) findViewById(R.id.recycle_view_device);
        mOptimizeView = (EnvironmentOptimizeView) findViewById(R.id.view_optimize);
        mImageView = (ImageView) findViewById(R.id.iv_bg);
        mRootView = (ViewGroup) findViewById(R.id.layout_room_environment);
        mTvNoDevice = (TextView) findViewById(R.id.tv_no_optimize_device);
        mLine = (View) findViewById(R.id.line);
        mOptimizeView.setOnClickListener(new EnvironmentOptimizeView.OnOptimizeClickListener() {
            @Override
            public void onClick() {
                // Sends status 2 when the optimize view reports it has started and 3 otherwise;
                // the same status also goes to the bury-point call in optimizeExecute.
                int status = mOptimizeView.isStart() ? 2 : 3;
                optimizeExecute(mRoomId, status);
            }
        });
        initData();
    }

    private void initData() {
        // Name and score show the placeholder string until setRoomName and setScore replace them.
        mTvRoomName.setText(R.string.environment_value_default);
        mTvScore.setText(R.string.environment_value_default);
        mRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<? extends RecyclerView.ItemDecoration> decorations = buildItemDecorations();
        if (decorations != null && decorations.size() > 0) {
            for (RecyclerView.ItemDecoration itemDecoration : buildItemDecorations()) {
                mRecycleView.addItemDecoration(itemDecoration);
            }
        }
        // Each reading cell shows title, human text and the value joined directly to its unit with
        // no separator.
        mAdapter = new CommonAdapter<EnvironmentTypeBean>(mContext, R.layout.item_type_environment) {

            @Override
            protected void convert(ViewHolder holder, EnvironmentTypeBean bean, int position) {
                if (bean != null) {
                    holder.setText(R.id.tv_title, bean.getTitle());
                    holder.setText(R.id.tv_human, bean.getHuman());
                    holder.setText(R.id.tv_value, bean.getValue() + bean.getUnit());
                    // setCompoundDrawables draws a drawable at its own bounds, so bounds are set
                    // to the intrinsic size first; without this the icon would have zero size.
                    Drawable drawable = mContext.getDrawable(mEnvironmentHelper.getTypeIcon(bean.getEnv_type(), bean.getLevel()));
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        holder.setCompoundDrawables(R.id.tv_human, drawable, null, null, null);
                    }
                }

            }
        };
        mRecycleView.setAdapter(mAdapter);

        mDeviceRecycleView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mDeviceAdapter = new CommonAdapter<EnvironmentDeviceBean>(mContext, R.layout.item_device_environment) {

            @Override
            protected void convert(ViewHolder holder, EnvironmentDeviceBean bean, int position) {
                if (bean != null) {
                    // The device is looked up by uuid on every bind; if no device matches, this
                    // cell's views are left unchanged.
                    RoomDevice roomDevice = new DeviceManager().getDeviceByUUID(bean.getDevice_uuid());
                    if (roomDevice != null) {
                        String name = "";
                        // Only categories 1, 18 and 203 get a display name. Any other category
                        // keeps an empty name, so the text starts with the newline, for example
                        // "\nOffline".
                        switch (roomDevice.getDevice_category_id()) {
                            //空调
                            case 1:
                                name = mContext.getString(R.string.dev_air_conditioning);
                                break;
                            //空气净化器
                            case 18:
                                name = mContext.getString(R.string.dev_air_purifier);
                                break;
                            //加湿器
                            case 203:
                                name = mContext.getString(R.string.dev_humidifier);
                                break;
                            default:
                                break;
                        }

                        // Offline devices show the offline icon and the word offline on the second
                        // line, and always hide the status icon.
                        if (DeviceUtil.deviceOffline(roomDevice)) {
                            holder.setImageResource(R.id.iv_device, DeviceStatusUtil.getDeviceIconsOffline(roomDevice, 1));
                            holder.setText(R.id.tv_device_content, name + "\n" + mContext.getString(R.string.offline));
                            holder.setVisible(R.id.iv_status, false);
                        } else {
                            // Online devices show the status icon only when open, and the second
                            // line comes from the helper's open or closed string.
                            boolean isOpen = DeviceUtil.isOpen(roomDevice);
                            holder.setImageResource(R.id.iv_device, DeviceStatusUtil.getAllDeviceIcon(roomDevice));
                            holder.setVisible(R.id.iv_status, isOpen);
                            holder.setText(R.id.tv_device_content, name + "\n" + mContext.getString(mEnvironmentHelper.getDeviceStatus(isOpen)));
                        }
                    }
                }

            }
        };
        mDeviceRecycleView.setAdapter(mDeviceAdapter);
    }

    /**
     * A null or empty name leaves the current text, at first the placeholder, in place.
     */
    public RoomEnvironmentView setRoomName(String name) {
        if (!TextUtils.isEmpty(name)) {
            mTvRoomName.setText(name);
        }
        return this;
    }

    public RoomEnvironmentView setRoomId(long roomId) {
        mRoomId = roomId;
        return this;
    }

    /**
     * The score text is always replaced. The colour must be a string Color.parseColor accepts,
     * such as "#FF8800"; an unparsable string is logged and the previous colours of score and unit
     * are kept.
     */
    public RoomEnvironmentView setScore(int score, String color) {
        mTvScore.setText(String.valueOf(score));
        if (!TextUtils.isEmpty(color)) {
            try {
                int colorId = Color.parseColor(color);
                mTvScore.setTextColor(colorId);
                mTvScoreUnit.setTextColor(colorId);
            } catch (IllegalArgumentException e) {
                BHLog.i("setScore", "color illegal");
            }
        }
        return this;
    }

    /**
     * The drawable is resolved by resource name through getIconId, which falls back to a default
     * drawable when the name is empty or unknown.
     */
    public RoomEnvironmentView setImgPath(String imgPath) {
        mImageView.setBackgroundResource(getIconId(mContext, imgPath));
        return this;
    }

    /**
     * A null or empty colour leaves the background untouched. If parsing fails, the new drawable
     * is still set, but without a fill colour or rounded corners.
     */
    public RoomEnvironmentView setBgColor(String bgColor) {
        if (!TextUtils.isEmpty(bgColor)) {
            GradientDrawable drawable = new GradientDrawable();
            //shape的四个角的弧度
            float radius[] = new float[]{10, 10, 10, 10, 10, 10, 10, 10};
            if (!TextUtils.isEmpty(bgColor)) {
                try {
                    drawable.setColor(Color.parseColor(bgColor));
                    drawable.setCornerRadii(radius);
                } catch (IllegalArgumentException e) {
                    BHLog.i("setBgColor", "bgColor illegal");
                }
            }
            mRootView.setBackground(drawable);
        }
        return this;
    }

    public RoomEnvironmentView setLine(boolean visibility) {
        // GONE rather than INVISIBLE, so a hidden line also gives up its space in the layout.
        mLine.setVisibility(visibility ? VISIBLE : GONE);
        return this;
    }

    /**
     * Keeps only readings whose device uuid is non-empty; for example, three readings with one
     * empty uuid show two cells. The list itself must not be null, because the loop iterates it
     * directly.
     */
    public RoomEnvironmentView refreshAdapter(List<EnvironmentTypeBean> list) {
        List<EnvironmentTypeBean> newList = new ArrayList<>();
        for (EnvironmentTypeBean bean : list) {
            if (!TextUtils.isEmpty(bean.getDevice_uuid())) {
                newList.add(bean);
            }
        }
        mAdapter.setNewData(newList);
        return this;
    }

    public RoomEnvironmentView refreshDeviceAdapter(List<EnvironmentDeviceBean> list) {
        // A null or empty list clears the grid with a fresh empty list and shows the no-device
        // hint instead.
        if (list != null && list.size() != 0) {
            mTvNoDevice.setVisibility(GONE);
            mDeviceAdapter.setNewData(list);
        } else {
            mTvNoDevice.setVisibility(VISIBLE);
            mDeviceAdapter.setNewData(new ArrayList<EnvironmentDeviceBean>());
        }
        return this;
    }

    /**
     * Binds the current room id to the optimize view before restoring its animation state, so
     * setRoomId should come first.
     */
    public void restoreAnim(boolean isStart) {
        mOptimizeView.bindRoomId(mRoomId).restoreAnim(isStart);
    }

    /**
     * 一键优化或退出优化
     */
    private void optimizeExecute(long roomId, int status) {
        // The bury point records the field mRoomId while the request uses the roomId argument; the
        // only caller passes mRoomId, so both are the same.
        DataBuryPointUtil.onEnvironmentDetailOptimizeExecute(mContext, mRoomId, status);
        FamilyModel.getInstance().optimizeExecute(roomId, status, new ModelCallback<EnvironmentOptimizeResponse>() {
            @Override
            public void onResponse(String method, EnvironmentOptimizeResponse result) {
                if (result != null) {
                    result.getTips_list();
                    int exec_type = result.getExec_type();
                    // Exec type 1 shows the no-device hint and calls delayedClick on the optimize
                    // view; any other exec type, or a null result, gives no feedback.
                    if (exec_type == 1) {
                        ToastUtil.showShort(R.string.no_dev_optimizing_hint);

                        if (mOptimizeView != null) {
                            mOptimizeView.delayedClick();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String errorMsg) {
                // The toast text falls back in order: the error tips for the code, then the error
                // message for the code, then the errorMsg passed in.
                String toast = RemoteProxyHelper.getErrorTips(errorCode);
                if (toast == null) {
                    toast = RemoteProxyHelper.getErrorMsg(errorCode);
                }
                if (toast == null) {
                    toast = errorMsg;
                }
                ToastUtil.toastError(toast);
            }
        });
    }

    /**
     * Returns 0 if the resources are null or a lookup throws. Otherwise it returns the named
     * drawable, or bg_moren_430 when the name is empty or unknown, since getIdentifier returns 0
     * for names it cannot find.
     */
    private int getIconId(Context context, String image) {
        int res = 0;
        if (context.getResources() != null) {
            try {
                if (!TextUtils.isEmpty(image)) {
                    int localId = context.getResources().getIdentifier(image, "drawable", context.getPackageName());
                    if (localId > 0) {
                        res = localId;
                    }
                }

                if (res <= 0) {
                    res = context.getResources().getIdentifier("bg_moren_430", "drawable", context.getPackageName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * Item 的 ItemDecorations。默认实现为DividerGridItemDecoration
     */
    protected List<? extends RecyclerView.ItemDecoration> buildItemDecorations() {
        int colorSpace = getResources().getColor(R.color.transparent);
        return Collections.singletonList(new DividerGridItemDecoration(mContext, Color.TRANSPARENT, 12, colorSpace) {

            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {

                boolean[] booleans = new boolean[4];
                booleans[0] = false;
                booleans[1] = false;
                booleans[2] = false;
                booleans[3] = false;
                // The flags depend on the item's column in the three-column grid. Position 0 gives
                // (0+1)%3 = 1, which sets flags 2 and 3; position 1 gives 2, which sets flags 0, 2
                // and 3; position 2 gives 0, which sets flags 0 and 3.
                switch ((itemPosition + 1) % 3) {
                    case 0:
                        booleans[0] = true;
                        booleans[3] = true;
                        break;
                    case 1:
                        booleans[2] = true;
                        booleans[3] = true;
                        break;
                    case 2:
                        booleans[0] = true;
                        booleans[2] = true;
                        booleans[3] = true;
                        break;
                    default:
                        break;
                }
                // Positions 6 and 7 have flag 3 cleared whatever their column.
                if (itemPosition == 6 || itemPosition == 7) {
                    booleans[3] = false;
                }
                return booleans;
            }
        });
    }


}
