/*
 * Lets the phone app open device-specific screens without compile-time links to the device
 * modules. Each method resolves a UI builder class name through RemoteDeviceConfig.getUIBuilder
 * from the parent type id and creates a new instance by reflection. It then passes the call on to
 * that IDeviceUIBuilder. The second argument of getUIBuilder is always 0. Any lookup, loading or
 * call failure is logged. The fragment getters then return null, so callers must be ready for
 * null. addDevice routes to a generic guide screen when the builder path does not apply.
 */
package cn.alrebex.it.phone.base.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Brand;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.ProductGuideInfo;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.ui.fragment.BaseDeviceListFragment;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.plugin.IDeviceUIBuilder;

import java.util.ArrayList;

/**
 * @description 远程设备管理
 */
public class RemoteDeviceManager {
    private static final String TAG = RemoteDeviceManager.class.getSimpleName();

    /**
     * 启动业务界面进行添加设备
     */
    public static void startAddDeviceActivity(Activity context, int requestCode, int typeId, RoomInfo mRoomInfo, AddDeviceGuideInfo addDeviceGuideInfo, ArrayList<String> dynamicKeys, RemoteProductModel remoteProductModel){
        // A new builder instance is made on every call, and none is cached between these methods.
        String className = RemoteDeviceConfig.getUIBuilder(typeId, 0);
        if(!TextUtils.isEmpty(className)) {
            try {
                Class clazz = Class.forName(className);
                Object object = clazz.newInstance();
                IDeviceUIBuilder deviceUIBuilder = (IDeviceUIBuilder) object;
                // The same page index 0 goes to hasActivity and to startActivity. When the builder
                // reports no such page, the method ends silently without logging.
                if(null != deviceUIBuilder && deviceUIBuilder.hasActivity(0)) {
                    // 直接打开设备的各个页面进行添加配置
                    deviceUIBuilder.startActivity(context, requestCode, 0, mRoomInfo, addDeviceGuideInfo, (ArrayList) dynamicKeys, remoteProductModel);
                }
            } catch (Exception e) {
                // Besides class-loading and cast errors, exceptions thrown inside the builder's
                // startActivity also end up here.
                BHLog.e(TAG, "Exception:" + e.toString());
            }
        }
    }

    /**
     * 添加设备
     */
    @Deprecated
    public static void addDevice(Context mContext, int typeId, RoomInfo mRoomInfo, RemoteProductModel remoteProductModel, ProductGuideInfo productInfo, Brand brand){
        String className = RemoteDeviceConfig.getUIBuilder(typeId, 0);
        if(!TextUtils.isEmpty(className)) {
            try {
                Class clazz = Class.forName(className);
                Object object = clazz.newInstance();
                IDeviceUIBuilder deviceUIBuilder = (IDeviceUIBuilder) object;
                // If the builder has page 0, the method returns at once and opens nothing. The
                // guide path below runs only when the id is unmapped, loading fails, or the
                // builder lacks that page.
                if(null != deviceUIBuilder && deviceUIBuilder.hasActivity(0)) {
                    return;
                }
            } catch (Exception e) {
                BHLog.e(TAG, "Exception:" + e.toString());
            }
        }

        if(productInfo != null){

            // A missing model is replaced by an empty one that carries only the parent type id. A
            // missing brand likewise becomes an empty Brand, so the route always receives non-null
            // values for both.
            if(remoteProductModel == null){
                remoteProductModel = new RemoteProductModel();
                remoteProductModel.setParent_type_id(typeId);
            }

            if(brand == null){
                brand = new Brand();
            }

            // 打开设备指引界面
            RouteUtil.viewActivity(mContext, "/device/add_device_tips", new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP}, mRoomInfo, remoteProductModel, productInfo, brand);
        } else {
            // With no product guide info, the user gets a "not supported" toast instead of a
            // screen.
            ToastUtil.toastError(R.string.do_not_support_tips);
        }
    }


    /**
     * 获取设备的编辑界面
     */
    public static Fragment getEditFragment(int parentTypeId, RoomDevice roomDevice){
        String className = RemoteDeviceConfig.getUIBuilder(parentTypeId, 0);
        if(!TextUtils.isEmpty(className)) {
            try {
                Class clazz = Class.forName(className);
                Object object = clazz.newInstance();
                IDeviceUIBuilder deviceUIBuilder = (IDeviceUIBuilder) object;
                if(null != deviceUIBuilder) {
                    // Page index 1 is used here, unlike the 0 used by the add paths. The builder's
                    // result, including null, is returned unchanged.
                    return deviceUIBuilder.getFragment(1, roomDevice,null);
                }
            } catch (Exception e) {
                BHLog.e(TAG, "Exception:" + e.toString());
            }
        }

        // Reached for an unmapped id or after any exception.
        return null;
    }

    /**
     * 获取设备的通用界面
     */
    public static BaseDeviceListFragment getMainFragment(int parentTypeId, ArrayList<RoomDevice> roomDevices){
        String className = RemoteDeviceConfig.getUIBuilder(parentTypeId, 0);
        if(!TextUtils.isEmpty(className)) {
            try {
                Class clazz = Class.forName(className);
                Object object = clazz.newInstance();
                IDeviceUIBuilder deviceUIBuilder = (IDeviceUIBuilder) object;
                if(null != deviceUIBuilder) {
                    // 直接设备列表
                    return deviceUIBuilder.getMainFragment(roomDevices);
                }
            } catch (Exception e) {
                BHLog.e(TAG, "Exception:" + e.toString());
            }
        }

        // Reached for an unmapped id or after any exception.
        return null;
    }

    /**
     * 获取设备的Presenter,都是继承自 cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
     */
    public static BasePresenterFragment getPresenterFragment(int parentTypeId, ArrayList<RoomDevice> roomDevices){
        String className = RemoteDeviceConfig.getUIBuilder(parentTypeId, 0);
        if(!TextUtils.isEmpty(className)) {
            try {
                Class clazz = Class.forName(className);
                Object object = clazz.newInstance();
                IDeviceUIBuilder deviceUIBuilder = (IDeviceUIBuilder) object;
                if(null != deviceUIBuilder) {
                    // The fragment type comes from the builder. This method only makes sure it
                    // extends BasePresenterFragment through the return type.
                    return deviceUIBuilder.getPresenterFragment(roomDevices);
                }
            } catch (Exception e) {
                BHLog.e(TAG, "Exception:" + e.toString());
            }
        }

        // Reached for an unmapped id or after any exception.
        return null;
    }

}
