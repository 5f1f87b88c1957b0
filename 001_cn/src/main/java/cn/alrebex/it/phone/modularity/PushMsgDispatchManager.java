/*
 * Turns a tapped push notification into navigation. The notification's JSON extras name a method,
 * and procPushMsg handles two of them: a firmware update for the devices of one product, and a
 * door alert that shows a picture or a lock log. Both paths compare the push's family with the
 * user's last family, switch to the pushed family when they differ, and then open the matching
 * screen through RouteUtil.
 */
package cn.alrebex.it.phone.modularity;

import android.content.Context;
import android.os.Handler;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.devicenative.bean.DeviceUpdatePushAttrBean;
import cn.alrebex.it.phone.activity.devicenative.bean.TuyaAIdoorPushAttrBean;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.bus.AIDoorPicEvent;
import cn.alrebex.it.phone.util.JPushUtils;
import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgDispatchManager {

    private static final String TAG = "PushMsgDispatchManager";

    private static volatile PushMsgDispatchManager sInstance;

    public static PushMsgDispatchManager getInstance() {
        if (sInstance == null) {
            synchronized (PushMsgDispatchManager.class) {
                if (sInstance == null) {
                    sInstance = new PushMsgDispatchManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Missing or malformed extras, including a missing "method" key, raise a JSONException that is
     * caught and only logged; the switch has no default, so unknown methods are ignored.
     */
    public void procPushMsg(final Context context, NotificationMessage notificationMessage){

        String notificationExtras = notificationMessage.notificationExtras;

        try {
            JSONObject nodejsObject = new JSONObject(notificationExtras);
            String notifyMethodType = nodejsObject.getString("method");
                switch (notifyMethodType){
                    case "syn_update_version":
                        // A null decode result skips the case. Devices are looked up by the push's
                        // own family id and product id before any family switch, so the list does
                        // not depend on which family is current.
                        DeviceUpdatePushAttrBean decodeBeanUpdate=JPushUtils.decodeDeviceUpdatePushAttrBean(notificationExtras);
                        if (decodeBeanUpdate !=null){
                            List<RoomDevice>  list = new DeviceManager().getDevicesByProductId(Long.parseLong(decodeBeanUpdate.getFamilyId()),decodeBeanUpdate.getProductId());
                            long curFamilyId = FamilyModel.getInstance().
                                    getLastFamilyId(UserModel.getInstance().getLastUserId());
                            // Family ids arrive as strings and are parsed for the comparison: a
                            // push for family 12 while the last family is 7 switches to family 12
                            // first.
                            if(Long.parseLong(decodeBeanUpdate.getFamilyId()) != curFamilyId){
                                FamilyBean familyBean = FamilyModel.getInstance().
                                        getFamilyById(Long.parseLong(decodeBeanUpdate.getFamilyId()));
                                FamilyUtil.switchFamily(familyBean);
                            }

                            // Two or more matching devices open the OTA list, exactly one opens
                            // its OTA screen directly, and none opens nothing.
                            if (list.size()>1){
                                RouteUtil.gotoLockOtaListActivity(context, (ArrayList<RoomDevice>) list);
                            }else if(list.size()==1){
                                RouteUtil.gotoLockOtaActivity(context, list.get(0));
                            }

                        }
                        break;
                    case "da_sync_dev_alert":
                        // The attribute's file type picks the target: "1" opens the device page
                        // with a picture, "2" opens the lock log, and any other value does
                        // nothing.
                        final TuyaAIdoorPushAttrBean decodeBeanAlert=JPushUtils.decodeTuyaAIdoorPushAttrBean(notificationExtras);
                        if (decodeBeanAlert !=null){
                             long curFamilyId = FamilyModel.getInstance().
                                    getLastFamilyId(UserModel.getInstance().getLastUserId());
                            if(Long.parseLong(decodeBeanAlert.getFamilyId()) != curFamilyId){
                                    FamilyBean familyBean = FamilyModel.getInstance().
                                    getFamilyById(Long.parseLong(decodeBeanAlert.getFamilyId()));
                                    FamilyUtil.switchFamily(familyBean);
                                    // After a family switch, navigation waits 2000 ms. The Handler
                                    // binds to the calling thread's Looper, so that thread must
                                    // have one. decodeBeanAlert and context are final so the
                                    // Runnable can capture them.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(decodeBeanAlert.getAttribute().getFileType().equals("1")){
                                                // Leftover sticky picture events are checked first.
                                                // The new event is posted sticky, so the device page
                                                // can still receive the URL after it is created.
                                                EventBusUtils.checkSticky(AIDoorPicEvent.class);
                                                RouteUtil.goToDeviceActivity(context, decodeBeanAlert.getDeviceUuid(),Long.parseLong(decodeBeanAlert.getRoomId()));
                                                EventBusUtils.postSticky( new AIDoorPicEvent(decodeBeanAlert.getAttribute().getUrl()));
                                            }else if(decodeBeanAlert.getAttribute().getFileType().equals("2")){
                                                RouteUtil.gotoLockActivity(context, "/lock/lock_log",
                                                        new DeviceManager().getDeviceByUUID(decodeBeanAlert.getDeviceUuid()),0);
                                            }
                                        }
                                    },2000);
                                }else {
                                    // When the family already matches, the same two file-type
                                    // branches run at once, without the delay.
                                    if(decodeBeanAlert.getAttribute().getFileType().equals("1")){
                                        EventBusUtils.checkSticky(AIDoorPicEvent.class);
                                        RouteUtil.goToDeviceActivity(context, decodeBeanAlert.getDeviceUuid(),Long.parseLong(decodeBeanAlert.getRoomId()));
                                        EventBusUtils.postSticky( new AIDoorPicEvent(decodeBeanAlert.getAttribute().getUrl()));
                                    }else if(decodeBeanAlert.getAttribute().getFileType().equals("2")){
                                        RouteUtil.gotoLockActivity(context, "/lock/lock_log",
                                                new DeviceManager().getDeviceByUUID(decodeBeanAlert.getDeviceUuid()),0);
                                    }
                                }
                        }
                        break;
                }
        } catch (JSONException e) {
            BHLog.i(TAG,"JSONException");
            e.printStackTrace();
        }


    }


}
