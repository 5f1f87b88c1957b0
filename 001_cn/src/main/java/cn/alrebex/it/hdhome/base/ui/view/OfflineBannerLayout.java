/*
 * Shows a dismissible banner explaining why a device, the router or the phone's connection is
 * offline, and reacts to taps on it. A caller stores the device with setRoomDevice, then passes a
 * status string, category code and id to setOfflineBannerStatus, which picks the icon, the text
 * and which child views are visible. The banner's click handler, the touch filter on the blank
 * area and the water-heater protection check all read the same stored status, category and device,
 * so each acts on whatever was set last. The child views are looked up in onFinishInflate, which
 * the framework calls when this view is inflated from layout XML, and the setters that touch views
 * depend on that having happened.
 */
package cn.alrebex.it.hdhome.base.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterHeaterAttrBean;
import cn.alrebex.it.hdhome.base.ui.dialog.BottomOfflineDialog;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;

/**
 * 离线状态横幅布局。
 */

public class OfflineBannerLayout extends FrameLayout implements View.OnTouchListener {

    private static final String TAG = "OfflineBannerLayout";

    private String mDeviceName;
    private int mIcon;

    /**
     * The child views below are found in onFinishInflate and stay null until then.
     */
    private TextView mTvBannerContent;
    private RelativeLayout mRlBanner;
    private TextView mTvHelp;
    private View mViewBlank;
    private View mDelImageView;
    /**
     * Last status string from setOfflineBannerStatus; it is compared with fixed literals, so an
     * unknown or null value takes the fallback branches.
     */
    private String mOfflineStatus;
    /**
     * Category code compared against literals that match DeviceCategoryType, such as 22 for the AI
     * router and 25 for the water heater.
     */
    private int mDeviceCategoryType;
    private String mDeviceUUID;
    /**
     * Source of the water-heater attributes for isProtected and the device handed to the bottom
     * offline dialog; may be null, in which case isProtected returns false.
     */
    private RoomDevice mRoomDevice;

    public OfflineBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public OfflineBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfflineBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly to this FrameLayout.
        inflate(getContext(), R.layout.offline_banner_layout, this);
    }

    public void setDeviceNameAndId(String deviceName, int id) {
        mDeviceName = deviceName;
        mIcon = id;
    }

    /**
     * Only stores the device and does not refresh the banner, so call this before
     * setOfflineBannerStatus if the protection check should see it.
     */
    public void setRoomDevice(RoomDevice roomDevice) {
        mRoomDevice = roomDevice;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mRlBanner = (RelativeLayout) findViewById(R.id.rl_banner);
        // The action is chosen from mOfflineStatus at click time, so it follows the most recent
        // setOfflineBannerStatus call.
        mRlBanner.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                BHLog.i(TAG, "on click rl_banner");
                // A disconnected router cable has no screen to open, so the tap is only logged.
                if ("router_cable_disconnected".equals(mOfflineStatus)) {
                    BHLog.i(TAG, "on click: router wan cable is disconnected");
                } else if ("router_is_unconfiged".equals(mOfflineStatus)) {
                    RouteUtil.viewActivity(getContext(), "/router/router_waiting");
                } else if ("router_network_error".equals(mOfflineStatus)) {
                    RouteUtil.routerPwdAction(getContext(), "router_password_action_input");
                } else if ("network_offline".equals(mOfflineStatus)) {
                    // When the phone itself has no network, the tap opens the system Wi-Fi
                    // settings screen.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    getContext().startActivity(intent);
                } else if ("none_family_wifi".equals(mOfflineStatus)) {
                    BHLog.i(TAG, "on click: NONE_FAMILY_WIFI");
                } else {
                    // Every other status, including null, offline, router_offline and online,
                    // opens the bottom offline dialog, except while the water heater is in its
                    // protected state.
                    if (!isProtected()) {
                        BottomOfflineDialog bomOfflineDialog = new BottomOfflineDialog(getContext(), mRoomDevice);
                        bomOfflineDialog.show();
                    }
                }
            }
        });
        mTvBannerContent = (TextView) findViewById(R.id.tv_bannner_content);
        mTvHelp = (TextView) findViewById(R.id.tv_view_help);
        mViewBlank = findViewById(R.id.view_blank);
        mDelImageView = findViewById(R.id.delete_banner_btn);

        // Dismissing only changes visibility and leaves the stored status in place, so the next
        // setOfflineBannerStatus call can show the banner again.
        mDelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBanner();
            }
        });
    }

    /**
     * Stores all three values before redrawing because updateOfflineBanner, the click handler and
     * needTouchEvent read them from the fields. Example: (router_network_error, 22) shows the
     * router network text with help visible; the same status with category 5 matches none of the
     * banner branches, so the banner is hidden.
     */
    public void setOfflineBannerStatus(String networkStatus, int deviceCategoryType, String deviceUuid) {
        BHLog.i(TAG, " setOfflineBannerStatus enter networkStatus=" + networkStatus + " deviceCategoryType=" + deviceCategoryType);
        mOfflineStatus = networkStatus;
        mDeviceCategoryType = deviceCategoryType;
        mDeviceUUID = deviceUuid;
        updateOfflineBanner();
    }

    /**
     * Branches are tested in order and the first match wins; the three router statuses only count
     * for category 22. The delete button is made visible only in those router branches, and the
     * later branches leave its visibility as it was.
     */
    private void updateOfflineBanner() {
        //路由线被拔掉（22-AI路由器）
        if ("router_cable_disconnected".equals(mOfflineStatus) && mDeviceCategoryType == 22) {
            mRlBanner.setVisibility(VISIBLE);
            mTvHelp.setVisibility(View.GONE);
            mDelImageView.setVisibility(VISIBLE);
            Drawable offlineDrawable = getContext().getResources().getDrawable(R.drawable.ic_hd_home_tv_lixian, null);
            // setCompoundDrawables draws nothing unless bounds are set, so they are taken from the
            // drawable's intrinsic width and minimum height.
            offlineDrawable.setBounds(0, 0, offlineDrawable.getIntrinsicWidth(), offlineDrawable.getMinimumHeight());
            mTvBannerContent.setCompoundDrawables(offlineDrawable, null, null, null);
            mTvBannerContent.setText(R.string.router_cable_disconnect);
            // Routes touches on the blank area to onTouch, which decides whether they are
            // swallowed.
            mViewBlank.setOnTouchListener(this);
        } else if ("router_is_unconfiged".equals(mOfflineStatus) && mDeviceCategoryType == 22) {
            //路由器未配置
            mRlBanner.setVisibility(VISIBLE);
            // The help text appears for router not configured, router network error and device or
            // router offline, but not for a pulled cable, no phone network or a non-home Wi-Fi.
            mTvHelp.setVisibility(View.VISIBLE);
            mDelImageView.setVisibility(VISIBLE);

            Drawable offlineDrawable;
            offlineDrawable = getContext().getResources().getDrawable(R.drawable.ic_hd_home_tv_lixian, null);
            offlineDrawable.setBounds(0, 0, offlineDrawable.getIntrinsicWidth(), offlineDrawable.getMinimumHeight());
            mTvBannerContent.setCompoundDrawables(offlineDrawable, null, null, null);

            mTvBannerContent.setText(R.string.router_unconfiged);
            mViewBlank.setOnTouchListener(this);

        } else if ("router_network_error".equals(mOfflineStatus) && mDeviceCategoryType == 22) {
            //因网络原因路由器未连接上互联网
            mRlBanner.setVisibility(VISIBLE);
            mTvHelp.setVisibility(View.VISIBLE);
            mDelImageView.setVisibility(VISIBLE);
            Drawable offlineDrawable = getContext().getResources().getDrawable(R.drawable.ic_hd_home_tv_lixian, null);
            offlineDrawable.setBounds(0, 0, offlineDrawable.getIntrinsicWidth(), offlineDrawable.getMinimumHeight());
            mTvBannerContent.setCompoundDrawables(offlineDrawable, null, null, null);
            mTvBannerContent.setText(R.string.router_network_error);
            mViewBlank.setOnTouchListener(this);

        } else if ("network_offline".equals(mOfflineStatus)) {
            //手机无网络
            mRlBanner.setVisibility(VISIBLE);
            mTvHelp.setVisibility(View.GONE);
            // Problems on the phone side use the no-Wi-Fi icon instead of the offline icon.
            Drawable offlineDrawable = getContext().getResources().getDrawable(R.drawable.ic_hd_home_tv_icn_tips_nowifi, null);
            offlineDrawable.setBounds(0, 0, offlineDrawable.getIntrinsicWidth(), offlineDrawable.getMinimumHeight());
            mTvBannerContent.setCompoundDrawables(offlineDrawable, null, null, null);
            mTvBannerContent.setText(R.string.no_network_tips_new);
            mViewBlank.setOnTouchListener(this);

        } else if ("none_family_wifi".equals(mOfflineStatus)) {
            //当前wifi非家庭wifi，切换wifi
            mRlBanner.setVisibility(VISIBLE);
            mTvHelp.setVisibility(View.GONE);
            Drawable offlineDrawable = getContext().getResources().getDrawable(R.drawable.ic_hd_home_tv_icn_tips_nowifi, null);
            offlineDrawable.setBounds(0, 0, offlineDrawable.getIntrinsicWidth(), offlineDrawable.getMinimumHeight());
            mTvBannerContent.setCompoundDrawables(offlineDrawable, null, null, null);
            mTvBannerContent.setText(R.string.please_connect_home_wifi);
            mViewBlank.setOnTouchListener(this);

        } else if ("router_offline".equals(mOfflineStatus) || "offline".equals(mOfflineStatus)) {
            //设备离线或者路由器离线
            mRlBanner.setVisibility(VISIBLE);
            mTvHelp.setVisibility(View.VISIBLE);
            Drawable offlineDrawable;
            offlineDrawable = getContext().getResources().getDrawable(R.drawable.ic_hd_home_tv_lixian, null);
            offlineDrawable.setBounds(0, 0, offlineDrawable.getIntrinsicWidth(), offlineDrawable.getMinimumHeight());
            mTvBannerContent.setCompoundDrawables(offlineDrawable, null, null, null);

            mTvBannerContent.setText(R.string.devices_offline_new);
            mViewBlank.setOnTouchListener(this);

        } else {
            // Hides everything first, then shows the banner again with the timeout text only when
            // the water heater is protected; help and delete stay hidden, and this branch does not
            // attach the blank-area listener.
            hideBanner();
            if (isProtected()) {
                mRlBanner.setVisibility(VISIBLE);
                mTvHelp.setVisibility(View.GONE);
                Drawable offlineDrawable;
                offlineDrawable = getContext().getResources().getDrawable(R.drawable.ic_hd_home_tv_lixian, null);
                offlineDrawable.setBounds(0, 0, offlineDrawable.getIntrinsicWidth(), offlineDrawable.getMinimumHeight());
                mTvBannerContent.setCompoundDrawables(offlineDrawable, null, null, null);
                mTvBannerContent.setText(R.string.over_time);
            }
        }
    }

    /**
     * 电热水器（25）错误码为 128 时视为处于保护状态
     */
    private boolean isProtected() {
        // Returns false when there is no device or its attributes decode to null, so the error
        // code is only read from a non-null result.
        if (mRoomDevice == null || mRoomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class) == null) {
            return false;
        }
        // Example: category 25 with error code 128 gives true; category 25 with code 0, or any
        // other category with code 128, gives false.
        return (mDeviceCategoryType == 25 &&
                mRoomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class).getErrCode() == 128);
    }

    /**
     * 隐藏离线状态横幅
     */
    private void hideBanner() {
        // Hides only the container, the help text and the delete button; the text and icon already
        // set on the banner content are left as they are.
        mRlBanner.setVisibility(View.GONE);
        mTvHelp.setVisibility(View.GONE);
        mDelImageView.setVisibility(GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch so it stops at the blank view, while false lets it
        // pass on; views other than view_blank never consume.
        return (R.id.view_blank == v.getId()) ? needTouchEvent() : false;
    }

    /**
     * Starts as true and turns false for television (3), background audio (15) or AI router (22),
     * or when the status is online or one of the three router statuses. Example: category 5 with
     * status offline returns true; category 22 returns false for any status.
     */
    private boolean needTouchEvent() {
        boolean result = true;

        //3-电视 || 15-背景音乐 || 22-AI路由器 || online 或路由器相关状态 不需要触发点击事件
        if (3 == mDeviceCategoryType ||
                15 == mDeviceCategoryType ||
                22 == mDeviceCategoryType ||
                "online".equals(mOfflineStatus) ||
                "router_is_unconfiged".equals(mOfflineStatus) ||
                "router_network_error".equals(mOfflineStatus) ||
                "router_cable_disconnected".equals(mOfflineStatus)) {
            result = false;
        }

        return result;
    }

    public void setBannerBackground(Drawable background) {
        // Needs mRlBanner, so call this only after onFinishInflate has run.
        mRlBanner.setBackground(background);

    }
}
