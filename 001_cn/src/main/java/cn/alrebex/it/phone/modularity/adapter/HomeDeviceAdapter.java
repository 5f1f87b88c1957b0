/*
 * Drives a multi-type list of HomeItemBean rows for the home and room pages, mapping each row to a
 * view type whose registered delegate builds and binds its card. The constructor registers child
 * view ids for click handling and one delegate per view type, passing most of them the page type
 * and many of them the package flag. getItemViewType sets header and footer rows apart. On
 * non-package pages it then finds the title row that opens the device section and passes the index
 * after it to the delegate manager. isSmallCard repeats that title search to turn a position into
 * an index within the device section.
 */
package cn.alrebex.it.phone.modularity.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.delegate.AirCleanerItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.AirConditionItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.AudioItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.BodySensorItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.CameraItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.ClothesHangerItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.CommonSmallDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.CurtainItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.DefaultItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.EmptyDevItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.EmptyEnvironmentItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.EmptyHeaderItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.EnvironmentItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.LightBrightItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.LightColorItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.LightItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.LightTempColorItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.LightTemperatureItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.NewWindSwitchViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.SceneItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.SmartBedItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.SmartBleLinkItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.SmartPillowItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.SmartToWarmItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.SocketItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.SweepRobotViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.TemperatureSensorViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.TitleItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.WaterHeaterViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.FolderAirConditionViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.FolderCommonSmallDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.FolderCurtainViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.FolderLightBrightItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.FolderLightColorItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.FolderLightItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.FolderLightTempColorItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.FolderLightTempItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.FolderPusherWindowViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.listener.SceneItemClickListener;
import cn.alrebex.it.phone.view.dragLayout.NewLauncherView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.List;

public class HomeDeviceAdapter extends MultiItemTypeAdapter<HomeItemBean> {

    private static final String TAG = HomeDeviceAdapter.class.getSimpleName();

    protected Context mContext;
    /**
     * This is the page type given to the delegates. isBelongRoom treats every value except
     * "type_home" as a room page.
     */
    protected String mPageType;

    /**
     * When true, getItemViewType skips the device-title search and types rows with no section
     * offset. Many delegates also receive this flag.
     */
    protected boolean mIsPackage;

    /**
     * 设备item布局位于<HomeItemBean>collects 的位置 添加item的type
     *
     * @param context    context
     * @param collects   Collects
     * @param pageType   type
     * @param isPackage  boolean
     * @param launchView launchView
     */
    public HomeDeviceAdapter(Context context, List<HomeItemBean> collects,
                             String pageType, boolean isPackage, NewLauncherView launchView) {
        super(context, collects);
        mContext = context;
        mPageType = pageType;
        mIsPackage = isPackage;

        // These child ids are registered with the base adapter before any delegate is added. A
        // clickable view added to a card layout needs its id registered here as well.
        addChildClickViewIds(R.id.iv_arrow);
        addChildClickViewIds(R.id.iv_detail);
        addChildClickViewIds(R.id.layout_add_dev);
        addChildClickViewIds(R.id.point_card_device);
        addChildClickViewIds(R.id.point_card_top_left);
        addChildClickViewIds(R.id.point_card_top_right);
        addChildClickViewIds(R.id.point_card_bottom_left);
        addChildClickViewIds(R.id.point_card_bottom_right);
        addChildClickViewIds(R.id.point_card_center_top);
        addChildClickViewIds(R.id.point_card_center_bottom);
        addChildClickViewIds(R.id.point_card_rg_left);
        addChildClickViewIds(R.id.point_card_rg_right);
        addChildClickViewIds(R.id.point_card_bottom_left_corner);
        addChildClickViewIds(R.id.point_card_safety);
        addChildClickViewIds(R.id.point_environment_view_optimize);
        addChildClickViewIds(R.id.point_environment_view_arrow);


        // The folder light delegate is keyed by the literal 7, which equals
        // VIEW_TYPE_FOLDER_LIGHT_SWITCH. Changing that constant won't move this registration.
        addItemViewDelegate(7, new FolderLightItemViewDelegateImpl(mContext, R.layout.collapse_light_item, pageType));

        // The folder light variants are keyed in the 7000s, apart from the plain light types
        // 35-39. Each key selects exactly one delegate, so keys must stay unique.
        addItemViewDelegate(VIEW_TYPE_FOLDER_LIGHT_BRIGHTNESS, new FolderLightBrightItemViewDelegateImpl(mContext, R.layout.light_folder_brightness_item, pageType));

        addItemViewDelegate(VIEW_TYPE_FOLDER_LIGHT_TEMPERATURE, new FolderLightTempItemViewDelegateImpl(mContext, R.layout.light_folder_temperature_item, pageType));

        addItemViewDelegate(VIEW_TYPE_FOLDER_LIGHT_COLOR, new FolderLightColorItemViewDelegateImpl(mContext, R.layout.light_folder_color_item, pageType));

        addItemViewDelegate(VIEW_TYPE_FOLDER_LIGHT_TEMP_AND_COLOR, new FolderLightTempColorItemViewDelegateImpl(mContext, R.layout.light_folder_temp_color_item, pageType));


        addItemViewDelegate(VIEW_TYPE_FOLDER_AIRCONDITION, new FolderAirConditionViewDelegateImpl(mContext, R.layout.collapse_air_item, pageType));

        // Curtain and roller folders get separate instances of the same delegate class. Each is
        // built from mIsPackage instead of a layout id.
        addItemViewDelegate(VIEW_TYPE_FOLDER_CURTAIN, new FolderCurtainViewDelegateImpl(mContext, mIsPackage, pageType));

        addItemViewDelegate(VIEW_TYPE_FOLDER_ROLLER, new FolderCurtainViewDelegateImpl(mContext, mIsPackage, pageType));

        addItemViewDelegate(VIEW_TYPE_FOLDER_PUSHER_WINDOW, new FolderPusherWindowViewDelegateImpl(mContext, mIsPackage, pageType));

        addItemViewDelegate(VIEW_TYPE_FOLDER_COMMON_SMALL, new FolderCommonSmallDelegateImpl(mContext, mIsPackage, pageType));

        // The plain light, air-condition, curtain and small-card delegates take mIsPackage and the
        // page type but no layout id.
        addItemViewDelegate(VIEW_TYPE_LIGHT_SWITCH, new LightItemViewDelegateImpl(mContext, mIsPackage, pageType));

        addItemViewDelegate(VIEW_TYPE_LIGHT_BRIGHTNESS, new LightBrightItemViewDelegateImpl(mContext, mIsPackage, pageType));

        addItemViewDelegate(VIEW_TYPE_LIGHT_TEMPERATURE, new LightTemperatureItemViewDelegateImpl(mContext, mIsPackage, pageType));

        addItemViewDelegate(VIEW_TYPE_LIGHT_COLOR, new LightColorItemViewDelegateImpl(mContext, mIsPackage, pageType));

        addItemViewDelegate(VIEW_TYPE_LIGHT_TEMP_AND_COLOR, new LightTempColorItemViewDelegateImpl(mContext, mIsPackage, pageType));

        addItemViewDelegate(VIEW_TYPE_AIRCONDITION, new AirConditionItemViewDelegateImpl(mContext, mIsPackage, pageType));

        addItemViewDelegate(VIEW_TYPE_CURTAIN, new CurtainItemViewDelegateImpl(mContext, mIsPackage, pageType));

        addItemViewDelegate(VIEW_TYPE_COMMON_SMALL, new CommonSmallDelegateImpl(mContext, mIsPackage, pageType));

        // From the audio card on, each delegate is given a fixed collapse_* layout instead of
        // mIsPackage.
        addItemViewDelegate(VIEW_TYPE_AUDIO, new AudioItemViewDelegateImpl(mContext, R.layout.collapse_audio_item, pageType));

        addItemViewDelegate(VIEW_TYPE_CAMERA, new CameraItemViewDelegateImpl(mContext, R.layout.collapse_camera_item, pageType));

        addItemViewDelegate(VIEW_TYPE_WATER_HEATER, new WaterHeaterViewDelegateImpl(mContext, R.layout.collapse_water_heater_item, pageType));

        addItemViewDelegate(VIEW_TYPE_TEMPTERATURE_SENSOR, new TemperatureSensorViewDelegateImpl(mContext, R.layout.collapse_tempterature_sensor_item, pageType));

        addItemViewDelegate(VIEW_TYPE_CLOTHES_HANGER, new ClothesHangerItemViewDelegateImpl(mContext, R.layout.collapse_clothes_hanger_item, pageType));

        addItemViewDelegate(VIEW_TYPE_SOCKET, new SocketItemViewDelegateImpl(mContext, R.layout.collapse_socket_item, pageType));

        addItemViewDelegate(VIEW_TYPE_AIR_CLEANER, new AirCleanerItemViewDelegateImpl(mContext, R.layout.collapse_air_cleaner_item, pageType));

        addItemViewDelegate(VIEW_TYPE_TO_WARM, new SmartToWarmItemViewDelegateImpl(mContext, R.layout.collapse_to_warm_item, pageType));

        addItemViewDelegate(VIEW_TYPE_NEW_WIND_SWITCH, new NewWindSwitchViewDelegateImpl(mContext, R.layout.collapse_new_wind_switch_item, pageType));

        addItemViewDelegate(VIEW_TYPE_SWEEP_ROBOT, new SweepRobotViewDelegateImpl(mContext, R.layout.collapse_sweep_robot_item, pageType));

        addItemViewDelegate(VIEW_TYPE_SMART_BED, new SmartBedItemViewDelegateImpl(mContext, R.layout.collapse_smartbed_item, pageType));

        addItemViewDelegate(VIEW_TYPE_SMARTBLELINK, new SmartBleLinkItemViewDelegateImpl(mContext, R.layout.collapse_smartblelink_item, pageType));

        addItemViewDelegate(VIEW_TYPE_SMART_PILLOW, new SmartPillowItemViewDelegateImpl(mContext, R.layout.collapse_smartpillow_item, pageType));

        // The generic card is keyed by -333, not by VIEW_TYPE_DEFAULT. The delegate manager must
        // return -333 for a row to reach this delegate.
        addItemViewDelegate(-333, new DefaultItemViewDelegateImpl(mContext, R.layout.collapse_common_item, pageType));


        // The empty-device, title, empty-header and empty-environment delegates take only a
        // context and a layout. The scene delegate receives launchView in place of the page type.
        addItemViewDelegate(VIEW_TYPE_EMPTY_DEV, new EmptyDevItemViewDelegateImpl(mContext, R.layout.collapse_empty_dev_item));
        addItemViewDelegate(VIEW_TYPE_TITLE, new TitleItemViewDelegateImpl(mContext, R.layout.collapse_title_item));

        addItemViewDelegate(VIEW_TYPE_EMPTY_HEADER, new EmptyHeaderItemViewDelegateImpl(mContext, R.layout.collapse_empty_header_item));
        addItemViewDelegate(VIEW_TYPE_FAMILY_ENVIRONMENT, new EnvironmentItemViewDelegateImpl(mContext, R.layout.collapse_environment_item, pageType));
        addItemViewDelegate(VIEW_TYPE_EMPTY_ENVIRONMENT, new EmptyEnvironmentItemViewDelegateImpl(mContext, R.layout.collapse_empty_env_item));
        addItemViewDelegate(VIEW_TYPE_SCENE_ITEM, new SceneItemViewDelegateImpl(mContext, R.layout.collapse_scenes_item,launchView));
        addItemViewDelegate(VIEW_TYPE_BODY_SOMATOSENSATION, new BodySensorItemViewDelegateImpl(mContext, R.layout.collapse_body_sensor_item,pageType));

    }

    @Override
    public int getItemViewType(int position) {

        //分别为Viewtype_header、VIEW_TYPE_FOOTER、数据可见总数、position范围内
        if (isHeaderType(position)) {
            // Header rows get 1001 and footer rows 1002. No key registered in the constructor uses
            // these values, and new view type constants must avoid them too.
            return 1001;
        } else if (getFootersCount() != 0 && position == getItemCount() - 1) {
            return 1002;
        } else if (getItemCount() > 0 && position < getItemCount() && position >= 0) {

            // size counts data rows only, so the title search below works on data indices.
            int size = getDatas().size();
            //全景房时 设备item布局不会动态添加title
            if (!mIsPackage) {
                // devIndex stays 0 when no device title exists, and the manager then receives 1.
                // For example, rows [environment title, environment card, device title, lamp,
                // curtain] give devIndex 2 and pass 3, the data index of the first device card.
                int devIndex = 0;
                // The scan repeats on every call, so typing n rows costs up to n² title checks.
                for (int i = 0; i < size; i++) {
                    HomeItemBean allBean = getItem(i);
                    if (allBean.isTitle()) {
                        String itemTitle = allBean.getTitle();
                        // Either of two string resources marks the device section, and the first
                        // matching title wins.
                        if (TextUtils.equals(itemTitle, mContext.getString(R.string.common_dev)) ||
                                TextUtils.equals(itemTitle, mContext.getString(R.string.device))) {
                            devIndex = i;
                            break;
                        }
                    }
                }
                // The data row is found by subtracting the header count, while the unadjusted
                // adapter position is passed alongside it.
                int devType = mItemViewDelegateManager.getItemViewType(getItem(position - getHeadersCount()), position, (devIndex + 1));
                return devType;

            } else {

                // Package pages use the two-argument lookup, which has no device-section start.
                return mItemViewDelegateManager.getItemViewType(getItem(position - getHeadersCount()), position);

            }
        }

        // Positions outside the item range fall back to the base adapter's type.
        return super.getItemViewType(position);
    }

    /**
     * 两边是否是小卡片
     *
     * @param pos pos
     * @return true //小卡片
     */
    public boolean isSmallCard(int pos) {

        // This repeats getItemViewType's title search. pos is used against data indices with no
        // header adjustment.
        int size = getDatas().size();
        int devIndex = 0;
        for (int i = 0; i < size; i++) {
            HomeItemBean allBean = getItem(i);
            if (allBean.isTitle()) {
                String itemTitle = allBean.getTitle();
                if (TextUtils.equals(itemTitle, mContext.getString(R.string.common_dev)) ||
                        TextUtils.equals(itemTitle, mContext.getString(R.string.device))) {
                    devIndex = i;
                    break;
                }
            }
        }

        // Converts pos to its index inside the device section. With devIndex 2, pos 5 gives 2, the
        // third device card. With no device title, devIndex 0 gives pos - 1.
        int dexIndex = pos - devIndex - 1;

        return isSmallCardPos(dexIndex);
    }


    public boolean isSmallCardPos(int devIndex) {

        // The small-card rule comes from DeviceStatusUtil and depends only on this
        // section-relative index.
        return DeviceStatusUtil.isSmallCardPos(devIndex);
    }

    public boolean isBelongRoom() {
        // Any page type other than "type_home", including null, counts as a room page.
        boolean isBelongRoom = !TextUtils.equals(mPageType, "type_home");

        return isBelongRoom;
    }

    public void setSceneItemClickListener(SceneItemClickListener listener) {

        // The cast holds because the constructor registers a SceneItemViewDelegateImpl under
        // VIEW_TYPE_SCENE_ITEM. Registering a different delegate class there would make this cast
        // throw ClassCastException.
        SceneItemViewDelegateImpl delegateImpl= (SceneItemViewDelegateImpl) getItemViewDelegate(VIEW_TYPE_SCENE_ITEM);
        delegateImpl.setSceneItemClickListener(listener);
    }



    public static final int TYPE_ADD = 0;

    /**
     * These constants are delegate keys. Values must stay unique across this block and must not
     * equal 1001 or 1002, which getItemViewType returns for headers and footers.
     */
    public static final int VIEW_TYPE_LIGHT = 11;
    public static final int VIEW_TYPE_AIRCONDITION = 13;    //空调
    public static final int VIEW_TYPE_CURTAIN = 14;     //窗帘
    public static final int VIEW_TYPE_AUDIO = 15;       //背景音乐
    public static final int VIEW_TYPE_DEFAULT = 17;
    public static final int VIEW_TYPE_EMPTY_DEV = 18; //空设备

    public static final int VIEW_TYPE_CAMERA = 23;  //摄像头
    public static final int VIEW_TYPE_WATER_HEATER = 24;  //热水器
    public static final int VIEW_TYPE_TEMPTERATURE_SENSOR = 25;  //温湿度传感器
    public static final int VIEW_TYPE_SOMATOSENSATION = 26;  //人体感应
    public static final int VIEW_TYPE_CLOTHES_HANGER = 28;     //智能晾衣架
    public static final int VIEW_TYPE_SOCKET = 29;      //智能插座
    public static final int VIEW_TYPE_AIR_CLEANER = 30; //空气净化器
    public static final int VIEW_TYPE_LAMP_BELT_PAK = 31; //灯带
    public static final int VIEW_TYPE_LAMP_BELT_HY = 32;  //灯带
    public static final int VIEW_TYPE_NEW_WIND_SWITCH = 33; //风机
    public static final int VIEW_TYPE_SWEEP_ROBOT = 34; //扫地机器人

    public static final int VIEW_TYPE_LIGHT_SWITCH = 35; //开关
    public static final int VIEW_TYPE_LIGHT_BRIGHTNESS = 36; //普通灯带
    public static final int VIEW_TYPE_LIGHT_TEMPERATURE = 37; //色温灯
    public static final int VIEW_TYPE_LIGHT_COLOR = 38; //彩色灯
    public static final int VIEW_TYPE_LIGHT_TEMP_AND_COLOR = 39; //色温灯和彩色灯

    public static final int VIEW_TYPE_SMART_BED = 41; //智能床垫
    public static final int VIEW_TYPE_SMARTBLELINK = 42; //智能抽屉
    public static final int VIEW_TYPE_SMART_PILLOW = 43;
    public static final int VIEW_TYPE_BODY_SOMATOSENSATION = 44; //GRANDEA人体感应

    public static final int VIEW_TYPE_MAIRUI_SOMATOSENSATION = 45; //麦睿人体感应
    public static final int VIEW_TYPE_TO_WARM = 46; //回家暖

    /**
     * These are the folder (expanded) variants. Light folders use 7 and 7002-7005, rollers use
     * 8001 and push windows use 4000, all apart from the plain card keys.
     */
    public static final int VIEW_TYPE_FOLDER_AIRCONDITION = 9; //展开模式空调
    public static final int VIEW_TYPE_FOLDER_CURTAIN = 8; //展开模式窗帘
    public static final int VIEW_TYPE_FOLDER_LIGHT_SWITCH = 7; //展开模式灯
    public static final int VIEW_TYPE_FOLDER_LIGHT_BRIGHTNESS = 7002; //展开模式灯光-普通灯带
    public static final int VIEW_TYPE_FOLDER_LIGHT_TEMPERATURE = 7003; //展开模式灯光-色温灯
    public static final int VIEW_TYPE_FOLDER_LIGHT_COLOR = 7004; //展开模式灯光-彩色灯
    public static final int VIEW_TYPE_FOLDER_LIGHT_TEMP_AND_COLOR = 7005; //展开模式灯光-色温灯和彩色灯
    public static final int VIEW_TYPE_FOLDER_ROLLER = 8001; //卷帘
    public static final int VIEW_TYPE_FOLDER_PUSHER_WINDOW = 4000; //电动推窗器
    public static final int VIEW_TYPE_FOLDER_COMMON_SMALL = 67; //通用小卡片

    // 家居-环境检测
    public static final int VIEW_TYPE_TITLE = 19;
    public static final int VIEW_TYPE_EMPTY_HEADER = 62;
    public static final int VIEW_TYPE_FAMILY_ENVIRONMENT = 64;
    public static final int VIEW_TYPE_FAMILY_SAFETY = 63;

    public static final int VIEW_TYPE_EMPTY_ENVIRONMENT = 65;

    /**
     * There are two small-card keys: 66 for the plain card and 67, above, for the folder form.
     */
    public static final int VIEW_TYPE_COMMON_SMALL = 66;    // 统一的小卡片
    public static final int VIEW_TYPE_SCENE_ITEM = 60;

}
