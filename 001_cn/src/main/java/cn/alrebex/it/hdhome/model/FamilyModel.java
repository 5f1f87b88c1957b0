/*
 * Keeps a user's families in step between the remote services and three local stores: greenDAO
 * rows for families and user-to-family links, a per-user record of the last opened family, and
 * JSON member lists in shared preferences. One lazily created instance is shared, and its lock
 * sFmLock wraps the database read-then-write sequences. Most remote wrappers find the current
 * family from the last user id, send a request, and turn errCode 0 into onResponse and any other
 * code into onFailure. init must run once so that pushed sync messages become events for the
 * current family.
 */
package cn.alrebex.it.hdhome.model;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.FamilyEntity;
import cn.alrebex.it.hddatabase.greendao.FamilyEntityDao;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SyncNewMemberEntity;
import cn.alrebex.it.hddatabase.greendao.UserEntity;
import cn.alrebex.it.hddatabase.greendao.UserJoinFamilyEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.FamilyAction;
import cn.alrebex.it.hddatabase.greendao.action.SyncNewMemberEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.UseBehaviorHistoryEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.UserJoinFamilyAction;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.base.network.model.entity.message.MessageNumBean;
import cn.alrebex.it.hdhome.entity.device.common.CommonDeviceBean;
import cn.alrebex.it.hdhome.entity.device.router.PageBean;
import cn.alrebex.it.hdhome.event.JoinFamilyByCodeEvent;
import cn.alrebex.it.hdhome.event.SyncFamilyManageEvent;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.environment.request.GetEnvironmentRoomDetailRequest;
import cn.alrebex.it.hdhome.protocol.environment.request.OptimizeExecuteRequest;
import cn.alrebex.it.hdhome.protocol.environment.request.SetEnvironmentCardRequest;
import cn.alrebex.it.hdhome.protocol.environment.response.EnvironmentOptimizeResponse;
import cn.alrebex.it.hdhome.protocol.environment.response.GetEnvironmentRoomDetailResponse;
import cn.alrebex.it.hdhome.protocol.family.request.DeleteFamilyRequest;
import cn.alrebex.it.hdhome.protocol.family.request.ExitFamilyFromCloudRequest;
import cn.alrebex.it.hdhome.protocol.family.request.GetApplyCodeRequest;
import cn.alrebex.it.hdhome.protocol.family.request.GetFamilyInfoFromNetworkRequest;
import cn.alrebex.it.hdhome.protocol.family.request.GetFamilyListFromCloudRequest;
import cn.alrebex.it.hdhome.protocol.family.request.GetFamilyMemberRequest;
import cn.alrebex.it.hdhome.protocol.family.request.GetFamilyMembersRequest;
import cn.alrebex.it.hdhome.protocol.family.request.GetFamilyMsgNumFromCloudRequest;
import cn.alrebex.it.hdhome.protocol.family.request.RemoveMemberFromCloudRequest;
import cn.alrebex.it.hdhome.protocol.family.request.RemoveMemberFromRouterRequest;
import cn.alrebex.it.hdhome.protocol.family.request.TransferOwnerToCloudRequest;
import cn.alrebex.it.hdhome.protocol.family.request.TransferOwnerToRouterRequest;
import cn.alrebex.it.hdhome.protocol.family.request.UpdateFamilyRequest;
import cn.alrebex.it.hdhome.protocol.family.request.UpdateMemberNickNameRequest;
import cn.alrebex.it.hdhome.protocol.family.response.GetApplyCodeResponse;
import cn.alrebex.it.hdhome.protocol.family.response.GetFamilyListFromCloudResponse;
import cn.alrebex.it.hdhome.protocol.family.response.GetFamilyMembersResponse;
import cn.alrebex.it.hdhome.protocol.family.response.GetFamilyMsgNumFromCloudResponse;
import cn.alrebex.it.hdhome.protocol.family.response.TransferOwnerToCloudResponse;
import cn.alrebex.it.hdhome.protocol.familysafety.request.PullFamilyAlertRecursivelyRequest;
import cn.alrebex.it.hdhome.protocol.familysafety.response.PullFamilyAlertRecursivelyResponse;
import cn.alrebex.it.hdhome.protocol.response.device.GetCommonDeviceListResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.DeviceConfigBean;
import cn.alrebex.it.hdhome.protocol.scene.bean.UpdateSceneOrderBean;
import cn.alrebex.it.hdhome.protocol.scene.request.BindSceneRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.ControlSceneRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.CustomSceneHomePageListRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.CustomSceneHomePageListResponse;
import cn.alrebex.it.hdhome.protocol.scene.request.CustomSceneListRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.GetCommonDevicesRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.GetDeviceBySafetyRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.GetSceneByFamilyRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.GetUserDeviceConfigRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.SetDeviceBySafetyRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.SetSceneByFamilyRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.SetUserDeviceConfigRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.UpdateSceneOrderRequest;
import cn.alrebex.it.hdhome.protocol.scene.response.ControlSceneResponse;
import cn.alrebex.it.hdhome.protocol.scene.response.CustomSceneListResponse;
import cn.alrebex.it.hdhome.protocol.scene.response.GetDeviceBySceneResponse;
import cn.alrebex.it.hdhome.protocol.scene.response.GetSceneByFamilyResponse;
import cn.alrebex.it.hdhome.protocol.scene.response.GetUserDeviceConfigResponse;
import cn.alrebex.it.hdhome.service.DeviceSortBiz;
import cn.alrebex.it.hdhome.service.EnvironmentBiz;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.external.CloudRemoteSettings;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.melvirel.network.policy.AbstractRouteStrategy;
import cn.alrebex.it.hdtoolkits.common.StringUtils;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callers get remote results only through the ModelCallback they pass in. The local cache methods,
 * by contrast, read or write the stores directly and return their result at once.
 */
public class FamilyModel implements IBaseModel {

    /**
     * Shared-preferences file that holds both the cached member list and the single cached member
     * record. It is public, so other code can open the same file.
     */
    public static final String FILE_NAME = "sp_user_info";

    /**
     * Log tag taken from the class's simple name, so it follows the class if it is renamed.
     */
    private static final String TAG = FamilyModel.class.getSimpleName();

    /**
     * Instance lock around database access. Java intrinsic locks are reentrant, so a method that
     * holds it can call getFamilyListFromDb or getFamilyById, which take it again, without
     * deadlocking.
     */
    private final Object sFmLock = new Object();

    /**
     * User model singleton, captured once at construction. It supplies the last user id and looks
     * up UserEntity rows.
     */
    private final UserModel mUrBiz;
    /**
     * Access to the user_join_family link rows that tie a user id to a family id. insertIfNoExist
     * keeps one link per pair however often a family is saved.
     */
    private UserJoinFamilyAction mUfAction;
    /**
     * Access to FamilyEntity rows. deleteByKey is always given a family id here, so that id serves
     * as the row key.
     */
    private FamilyAction mFamilyAction;
    /**
     * Access to SyncNewMemberEntity rows, looked up either by phone or by a user and family id
     * pair.
     */
    private final SyncNewMemberEntityAction mSyncNewMemberAction;
    /**
     * Records which family each user last had open. getLastFamilyId and setLastFamilyId read and
     * write through it, and most remote wrappers depend on it.
     */
    private final UseBehaviorHistoryEntityAction mUseHistoryAction;

    /**
     * Declared volatile so that the double-checked locking in getInstance cannot hand another
     * thread a partly constructed instance.
     */
    private static volatile FamilyModel sInstance;
    /**
     * Listener created in init and registered for three sync categories. It is kept in a field so
     * that the same object serves all of them.
     */
    private RemoteNotifier.OnMdpMsgListener mMdpListener;

    /**
     * Private, so getInstance is the only way to create the model. Each helper action is built
     * once here and reused for the life of the singleton.
     */
    private FamilyModel() {
        mUrBiz = UserModel.getInstance();
        mUfAction = new UserJoinFamilyAction();
        mFamilyAction = new FamilyAction();
        mSyncNewMemberAction = new SyncNewMemberEntityAction();
        mUseHistoryAction = new UseBehaviorHistoryEntityAction();
    }

    /**
     * Double-checked locking. The first null test skips the lock once the instance exists. The
     * second test, made under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static FamilyModel getInstance() {
        if (sInstance == null) {
            synchronized (FamilyModel.class) {
                if (sInstance == null) {
                    sInstance = new FamilyModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds one listener for the member-add, member-exit and family-update push categories and
     * registers it for each. Calling init again builds and registers another listener.
     */
    public void init() {
        BHLog.e(TAG, "init");
        // register listener for mdp message
        mMdpListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String category, String content) {
                BHLog.e(TAG, "mdp msg " + category + " data " + content);

                // The payload is nested. The content argument is JSON whose "content" property is
                // itself a JSON string, so that inner string is pulled out first and then read for
                // user_id and family_id.
                String ctx = GsonUtil.getStrJsonProp("content", content);
                long newUserId = GsonUtil.getLongProp("user_id", ctx);
                long newFamilyId = GsonUtil.getLongProp("family_id", ctx);

                // The current family is looked up again for every message. Switching family
                // between two messages therefore changes which of them are acted on.
                long userId_LastLogin = UserModel.getInstance().getLastUserId();
                long familyId_LastLogin = FamilyModel.getInstance().getLastFamilyId(userId_LastLogin);

                // Only messages for the family last opened by the last user lead to an event; the
                // rest are dropped. Example: with current family 7, a syn_update_family for family
                // 9 posts nothing, and one for family 7 posts SyncFamilyManageEvent(7).
                switch (category) {

                    // A new member produces two events: a family refresh, and a join event that
                    // carries the new member's user id together with the family id.
                    case "syn_add_member":
                        if (familyId_LastLogin == newFamilyId) {
                            EventBusUtils.post(new SyncFamilyManageEvent(newFamilyId));
                            EventBusUtils.post(new JoinFamilyByCodeEvent(newUserId, newFamilyId));
                        }
                        break;

                    // Member exit and family update share one branch, which only asks for the
                    // family to be synced again.
                    case "syn_member_exit":
                    case "syn_update_family":
                        if (familyId_LastLogin == newFamilyId) {
                            EventBusUtils.post(new SyncFamilyManageEvent(newFamilyId));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The same listener instance is registered under all three categories, and its switch
        // tells them apart by the category argument.
        RemoteNotifier.getInstance().registerGeneralMdpListener(
                "syn_add_member", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener(
                "syn_member_exit", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener(
                "syn_update_family", mMdpListener);
    }

    /**
     * 获取上次登陆的家庭id
     *
     * @param userID
     * @return
     */
    public long getLastFamilyId(long userID) {
        // Read straight from the history store, without sFmLock. The value is whatever
        // setLastFamilyId last wrote for this user.
        long familyId = mUseHistoryAction.getLastFamilyId(userID);
        return familyId;
    }

    /**
     * 设置上次登陆的家庭id
     */
    public void setLastFamilyId(long userID, long familyId) {
        // Both steps run under sFmLock. setCurrentRouterId reads the stored FamilyEntity, so the
        // family must already be saved, for example through insertOrUpdateFamilyInDb. Otherwise
        // the router setting stays as it was while the family id is still recorded.
        synchronized (sFmLock) {
            setCurrentRouterId(familyId);
            BHLog.i(TAG, " setLastFamilyId  userID=" + userID + " ,familyId=" + familyId);
            mUseHistoryAction.setLastFamilyId(userID, familyId);
        }

    }

    /**
     * 获取本地缓存的当前的家庭的信息
     *
     * @return
     */
    public FamilyBean getCurrentFamily() {
        // Returns null when no user is logged in (an id of 0 or below) or when the last family id
        // has no stored FamilyEntity row.
        FamilyBean familyEntity = null;
        long userID = mUrBiz.getLastUserId();
        if (userID <= 0) {
            BHLog.e(TAG, "get current family error userId = " + userID);
            return familyEntity;
        }
        // The id lookup and the row fetch share one lock, so a save or a family switch that also
        // takes sFmLock cannot run between them.
        synchronized (sFmLock) {
            long currtFamilyId = getLastFamilyId(userID);
            familyEntity = getFamilyById(currtFamilyId);
        }
        return familyEntity;

    }

    /**
     * 根据当前已保存的家庭信息，判断是否创建家庭成功
     *
     * @return true创建成功，false创建失败
     */
    public boolean isCreateFamily() {
        // True exactly when getCurrentFamily finds a stored row. It is false both when no user is
        // logged in and when the current family's row is absent.
        FamilyBean currentFamily = getCurrentFamily();
        if (currentFamily == null) {
            return false;
        }
        return true;
    }

    /**
     * 读取该用户所有的家庭
     *
     * @param userID
     * @return
     */
    public List<FamilyBean> getFamilyListFromDb(long userID) {
        synchronized (sFmLock) {
            // The list starts empty and is returned as it is when the user row or its family list
            // is missing. Callers therefore always get a list and never null.
            List<FamilyBean> familyList = new ArrayList<>();
            UserEntity userEntity = UserModel.getInstance().queryUserById(userID);
            BHLog.e(TAG, " LoginCenter 66 getFamilyList entity==" + userEntity);
            if (userEntity == null) {
                BHLog.e(TAG, "getFamilyList  UserEntity is null!!!  userId=" + userID);
            } else {
                // The families come through UserEntity.getFamilies() rather than a direct query.
                // They are then turned into new FamilyBean objects by transferFamilyListE2B.
                List<FamilyEntity> familyEntities = userEntity.getFamilies();
                if (familyEntities != null && familyEntities.size() > 0) {
                    familyList = transferFamilyListE2B(familyEntities);
                } else {
                    BHLog.e(TAG, "getFamilyList familyEntities is null!!!  userId=" + userID);
                }
            }
            return familyList;
        }
    }

    /**
     * 根据family_id从数据库中读取家庭信息
     *
     * @param familyId
     * @return
     */
    public FamilyBean getFamilyById(long familyId) {
        synchronized (sFmLock) {
            // Queries FamilyEntity by Family_id. greenDAO's unique() yields null when nothing
            // matches, and that becomes the null result of this method.
            FamilyEntityDao familyEntityDao = GreendaoFactory.getDaoSession().getFamilyEntityDao();
            FamilyEntity unique = familyEntityDao.queryBuilder()
                    .where(FamilyEntityDao.Properties.Family_id.eq(familyId)).build().unique();
            FamilyBean familyBean = null;
            if (unique == null) {
                return null;
            }
            // The caller receives a separate FamilyBean. Edits to it reach the database only when
            // it is passed back, for instance to insertOrUpdateFamilyInDb.
            familyBean = transferFamilyE2B(unique);
            return familyBean;
        }
    }

    /**
     * 功能描述：根据family_id从数据库中更新家庭的绑定关系和绑定的中控id
     *
     * @param family_id        家庭id
     * @param router_id，　当前绑定的中控id
     * @param type，　解绑还是绑定，绑定时等于"bind"
     */
    @Deprecated
    public void updateFamilyBindRouterID(long family_id, long router_id, String type) {
        // Binding appends the router id and makes it current. Any other type removes it and falls
        // back to the last remaining router, or to 0 when none remain. Example: with list [3, 5],
        // unbinding 5 leaves [3] with router_id 3, and then unbinding 3 leaves [] with router_id
        // 0.
        BHLog.i(TAG, "updateFamilyBindRouterID family_id=" + family_id + ",routerId=" + router_id);
        synchronized (sFmLock) {
            FamilyEntityDao familyEntityDao = GreendaoFactory.getDaoSession().getFamilyEntityDao();
            FamilyEntity unique = familyEntityDao.queryBuilder()
                    .where(FamilyEntityDao.Properties.Family_id.eq(family_id)).build().unique();
            if (unique != null) {
                List<Long> router_list = unique.getRouter_list();
                if (router_list == null) {
                    router_list = new ArrayList<>();
                }

                // type is compared with TextUtils.equals, so a null type follows the unbind
                // branch.
                if (TextUtils.equals(type, "bind")) {
                    unique.setRouter_id(router_id);
                    // Binding the same id twice adds a second entry, and each unbind call removes
                    // only one entry.
                    router_list.add(router_id);
                    unique.setRouter_list(router_list);
                } else {
                    // router_id is a primitive long. Java therefore picks List.remove(Object) with
                    // a boxed Long, which removes the first equal value rather than treating the
                    // number as an index.
                    router_list.remove(router_id);
                    unique.setRouter_list(router_list);
                    if (router_list.size() > 0) {
                        unique.setRouter_id(router_list.get(router_list.size() - 1));
                    } else {
                        unique.setRouter_id(0);
                    }
                }

                // update writes the changed row back. When no row has this family_id, the method
                // writes nothing at all.
                familyEntityDao.update(unique);
            }
        }
    }

    /**
     * 删除一个家庭
     */
    public void delFamilyFromList(long familyId) {
        synchronized (sFmLock) {
            // Removes the family row and its link rows together under the lock, so no reader sees
            // one without the other.
            deleteFamilyFromDb(familyId);
        }
    }

    /**
     * 保存一个家庭信息到数据库
     */
    public void insertOrUpdateFamilyInDb(long userID, FamilyBean familyIfo) {
        // familyIfo must not be null, because its id is read for the log line before the
        // conversion.
        BHLog.i(TAG, "insertOrUpdateFamilyInDb  begin" + " userID=" + userID + " ,familyId=" + familyIfo.getFamily_id());
        // 保存该家庭信息
        FamilyEntity familyEntity = transferFamilyB2E(familyIfo);
        synchronized (sFmLock) {
            // insertOrReplace overwrites any row with the same key, so a newer copy replaces the
            // stored one. The link row is added only when it is missing, so repeated saves never
            // duplicate it.
            mFamilyAction.insertOrReplace(familyEntity);
            //user_join_family关系表中没有再创建该用户和家庭的管理联系
            mUfAction.insertIfNoExist(userID, familyIfo.getFamily_id());
        }
        BHLog.i(TAG, "insertOrUpdateFamilyInDb  end");
    }

    /**
     * 保存该用户所有的家庭
     *
     * @param newList
     */
    public void saveFamilyList(long userId, List<FamilyBean> newList) {
        BHLog.i(TAG, "saveFamilyList begin userId=" + userId);
        // Nothing happens for a userId of 0 or below, or for a null list. An empty list, by
        // contrast, clears every family of the user.
        if (userId > 0 && newList != null) {
            BHLog.i(TAG, "saveFamilyList begin newList size=" + newList.size());
            synchronized (sFmLock) {
                if (newList.size() == 0) {
                    deleteAllByUserID(userId);
                } else {
                    // 删除已经不再拥有的家庭
                    List<FamilyBean> listFromDb = getFamilyListFromDb(userId);
                    for (FamilyBean familyBean : listFromDb) {
                        // containsFamily is a linear scan, so this loop costs roughly the stored
                        // count times the new count.
                        if (!containsFamily(newList, familyBean.getFamily_id())) {
                            deleteFamilyFromDb(familyBean.getFamily_id());
                        }
                    }
                    updateFamilyListInDb(userId, newList);
                }
            }
        }

        BHLog.i(TAG, "saveFamilyList end ");
    }

    public void setCurrentRouterId(long familyId) {
        // Takes router_id from the first FamilyEntity with this family id and hands it to
        // CloudRemoteSettings. If no row matches, the setting is left untouched. The method takes
        // no lock itself; setLastFamilyId calls it while holding sFmLock.
        FamilyEntity familyEntity = null;
        List<FamilyEntity> familyEntityList = mFamilyAction.dump().
                eq(FamilyEntityDao.Properties.Family_id, familyId).
                queryAnd();
        if (familyEntityList != null && familyEntityList.size() > 0) {
            familyEntity = familyEntityList.get(0);
        }
        if (familyEntity != null) {
            long routerId = familyEntity.getRouter_id();
            BHLog.i(TAG, "setCurrentRouterId" + "   ,familyId=" + familyId + ",routerId=" + routerId);

            CloudRemoteSettings.setRouterId(routerId);
        }
    }

    /**
     * 获取已绑定中控的第一个家庭，没有中控,就用第一个家庭
     *
     * @param familyList
     */
    public FamilyBean getFirstBindRouterFamily(List<FamilyBean> familyList) {
        // Returns the first family whose router_list has at least one entry, otherwise the first
        // family, and null for a null or empty list. Example: for [A without routers, B with [4],
        // C with [6]] the result is B, and for [A, D], both without routers, it is A.
        if (familyList != null && familyList.size() > 0) {
            for (FamilyBean familyBean : familyList) {
                if (familyBean.getRouter_list() != null && familyBean.getRouter_list().size() > 0) {
                    return familyBean;
                }
            }
            //都没有中控，就显示第一个家庭
            return familyList.get(0);
        } else {
            return null;
        }
    }

    /**
     * 判断某个family_id是否在现有的家庭里
     */
    public boolean containsFamily(List<FamilyBean> familyList, long fid) {
        // Scans the list by family id, and a null list gives false. res is never reassigned, so
        // the result after the loop is false.
        boolean res = false;
        if (familyList != null) {
            for (FamilyBean fm : familyList) {
                if (fm.getFamily_id() == fid) {
                    return true;
                }
            }
        }
        return res;
    }

    /**
     * saveFamilyList calls this while holding sFmLock. The families are read before the links are
     * removed, so the ids to delete are known first. Then every link of this user is deleted, and
     * then each family row by its id.
     */
    private void deleteAllByUserID(long userID) {
        BHLog.i(TAG, "deleteAllByUserID enter userID=" + userID);
        List<FamilyBean> familyEntityList = getFamilyListFromDb(userID);

        // 删除用户和家庭的关系
        mUfAction.eq(UserJoinFamilyEntityDao.Properties.UserId,
                userID).deleteAll();
        // 删除家庭
        for (FamilyBean familyInfo : familyEntityList) {
            mFamilyAction.dump().deleteByKey(familyInfo.getFamily_id());
        }
        BHLog.i(TAG, "deleteAllByUserID leave");
    }

    /**
     * Returns early for a user id of 0 or below or a null list. All rows are written in one
     * insertOrReplaceInTx call, and the links are then added one at a time.
     */
    private void updateFamilyListInDb(long userID, List<FamilyBean> familyList) {
        BHLog.i(TAG, "updateFamilyListInDb enter");
        if (userID <= 0 || familyList == null) {
            return;
        }

        List<FamilyEntity> familyEntityList = transferFamilyListB2E(familyList);
        // 保存该家庭信息
        mFamilyAction.insertOrReplaceInTx(familyEntityList);
        // 建立该用户和家庭的关系
        for (FamilyBean family : familyList) {
            mUfAction.insertIfNoExist(userID, family.getFamily_id());
        }
        BHLog.i(TAG, "updateFamilyListInDb leave");
    }

    /**
     * Deletes the family row by key, then the link rows through deleteUserJoinFamilyEntity, which
     * is given only the family id.
     */
    private void deleteFamilyFromDb(long fid) {
        // 删除家庭
        mFamilyAction.dump().deleteByKey(fid);
        BHLog.i(TAG, "deleteFamilyFromDb  familyId=" + fid);
        // 删除用户和家庭的关系
        mUfAction.deleteUserJoinFamilyEntity(fid);
    }

    /**
     * 获取当前用户下所有家庭数量
     *
     * @return
     */
    public long getFamilyDBCount() {
        //根据用户Id获取用户下所有的家庭
        UserEntity userEntity = mUrBiz.queryUserById(
                mUrBiz.getLastUserId());
        // Counts the families attached to the last user's UserEntity, and gives 0 when the user
        // row or its family list is absent. It takes no lock.
        return userEntity == null || userEntity.getFamilies() == null
                ? 0 : userEntity.getFamilies().size();

    }

    /**
     * Maps each bean through transferFamilyB2E in order. The input list must not be null.
     */
    private List<FamilyEntity> transferFamilyListB2E(List<FamilyBean> familyList) {
        List<FamilyEntity> familyEntityList = new ArrayList<>();
        for (FamilyBean familyInfo : familyList) {
            familyEntityList.add(transferFamilyB2E(familyInfo));
        }
        return familyEntityList;
    }

    /**
     * Maps each stored entity through transferFamilyE2B in order, giving beans that callers can
     * change without touching the rows.
     */
    private List<FamilyBean> transferFamilyListE2B(List<FamilyEntity> familyEntityList) {
        List<FamilyBean> familyList = new ArrayList<>();
        for (FamilyEntity entity : familyEntityList) {
            familyList.add(transferFamilyE2B(entity));
        }
        return familyList;
    }

    /**
     * Copies the fields one by one into a new entity. transferFamilyE2B mirrors it, so a field
     * added to only one of the two is lost on a save-then-read round trip.
     */
    private FamilyEntity transferFamilyB2E(FamilyBean familyBean) {
        FamilyEntity entity = new FamilyEntity();
        entity.setFamily_id(familyBean.getFamily_id());
        entity.setFamily_name(familyBean.getFamily_name());
        entity.setFamily_avatar(familyBean.getFamily_avatar());
        entity.setFamily_background(familyBean.getFamily_background());
        entity.setRouter_id(familyBean.getRouter_id());
        entity.setOwner_id(familyBean.getOwner_id());
        entity.setOwner_name(familyBean.getOwner_name());
        entity.setOwner_phone(familyBean.getOwner_phone());
        entity.setCreated_at(familyBean.getCreated_at());
        entity.setUpdated_at(familyBean.getUpdated_at());
        entity.setRouter_list(familyBean.getRouter_list());
        entity.setHas_new_router(familyBean.getHas_new_router());
        entity.setProvince_name(familyBean.getProvince_name());
        entity.setCity_name(familyBean.getCity_name());
        entity.setCounty_name(familyBean.getCounty_name());
        entity.setMember_num(familyBean.getMember_num());
        entity.setRoom_num(familyBean.getRoom_num());
        return entity;
    }

    /**
     * The reverse of transferFamilyB2E, with the same field list. The two must be changed
     * together.
     */
    private FamilyBean transferFamilyE2B(FamilyEntity familyEntity) {
        FamilyBean familyBean = new FamilyBean();
        familyBean.setFamily_id(familyEntity.getFamily_id());
        familyBean.setFamily_name(familyEntity.getFamily_name());
        familyBean.setFamily_avatar(familyEntity.getFamily_avatar());
        familyBean.setFamily_background(familyEntity.getFamily_background());
        familyBean.setRouter_id(familyEntity.getRouter_id());
        familyBean.setOwner_id(familyEntity.getOwner_id());
        familyBean.setOwner_name(familyEntity.getOwner_name());
        familyBean.setOwner_phone(familyEntity.getOwner_phone());
        familyBean.setCreated_at(familyEntity.getCreated_at());
        familyBean.setUpdated_at(familyEntity.getUpdated_at());
        familyBean.setRouter_list(familyEntity.getRouter_list());
        familyBean.setHas_new_router(familyEntity.getHas_new_router());
        familyBean.setProvince_name(familyEntity.getProvince_name());
        familyBean.setCity_name(familyEntity.getCity_name());
        familyBean.setCounty_name(familyEntity.getCounty_name());
        familyBean.setMember_num(familyEntity.getMember_num());
        familyBean.setRoom_num(familyEntity.getRoom_num());
        return familyBean;
    }

    /**
     * 打印绑定关系信息
     *
     * @param family_id
     * @param router_uuid
     */
    public void saveBindRouterInfo(long family_id,
                                   String router_uuid,
                                   String randomCode,
                                   long bind_time) {
        // Only logs the binding details; nothing is stored.
        BHLog.i(TAG, "saveBindRouterInfo family_id=" + family_id +
                ",router_uuid=" + router_uuid + ",randomCode" + randomCode
                + ",bind_time=" + bind_time);
    }

    public List<SyncNewMemberEntity> getSyncNewMemberInfo(String phone) {
        // A null or empty phone returns null without a query. Otherwise the list from the sync
        // store is returned as it is.
        List<SyncNewMemberEntity> syncEntityList = null;
        if (TextUtils.isEmpty(phone)) {
            BHLog.e(TAG, "getSyncNewMemberInfo phone is empty");
            return syncEntityList;
        }

        syncEntityList = mSyncNewMemberAction.getSyncNewMemberInfoList(phone);

        return syncEntityList;
    }

    public void deleteSyncNewMemberInfo(long userId, long family_id) {
        // Looks up the one record for this user and family pair and deletes it by its own row id.
        // When no record exists, nothing happens.
        SyncNewMemberEntity syncEntity = mSyncNewMemberAction.getSyncNewMemberInfo(userId, family_id);
        if (syncEntity != null) {
            mSyncNewMemberAction.deleteByKey(syncEntity.getId());
        }
    }

    /**
     * On success the cloud list replaces the stored families through saveFamilyList, and only then
     * is the callback told. On failure the callback gets the error code and message, and the
     * database is left untouched.
     */
    public void getFamilyListFromCloud(final long userId, final ModelCallback<List<FamilyBean>> callback) {
        BHLog.i(TAG, "getFamilyListFromCloud....userId=" + userId);
        final GetFamilyListFromCloudRequest request = new GetFamilyListFromCloudRequest();
        new GetFamilyListFromCloudRequest.QueryAction().start(request,
                new IModCallback<GetFamilyListFromCloudResponse>() {
                    @Override
                    public void onResult(int errCode, String msg, GetFamilyListFromCloudResponse response) {
                        if (errCode == 0 && response != null) {
                            final List<FamilyBean> list = response.getList();
                            BHLog.i(TAG, "getFamilyListFromCloud onSuccess：" + list.toString());

                            // The save runs in doWork and the callback is called from onComplete,
                            // so the caller gets the list after the save has been tried.
                            RxTaskScheduler.postIoMainTask(new RxTaskCallBack<Boolean>() {
                                @Override
                                public Boolean doWork() throws Exception {
                                    // Save errors are caught and only logged, so the caller still
                                    // gets the cloud list when the database update fails. A userId
                                    // of 0 or below skips the save but the list is still reported.
                                    try {
                                        if (userId > 0) {
                                            FamilyModel.getInstance().saveFamilyList(userId, list);
                                        } else {
                                            BHLog.e(TAG, "getFamilyListFromCloud Success!  but userId="
                                                    + userId);
                                        }
                                    } catch (Exception e) {
                                        BHLog.e(TAG, "getFamilyListFromCloud，"
                                                + " userId=" + userId
                                                + ", Exception=" + e.toString());
                                    }
                                    return true;
                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    super.onSuccess(aBoolean);
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    callback.onResponse(request.getRequestMethod(), list);
                                }
                            });
                        } else {
                            BHLog.e(TAG, "getFamilyListFromCloud onError errorCode=" + errCode);
                            callback.onFailure(request.getRequestMethod(), errCode, msg);
                        }
                    }
                });
    }

    /**
     * Builds the request from all four arguments and passes the response list back unchanged.
     * Nothing is cached.
     */
    public void getFamilyMsgNumFromCloud(final long userId, long familyId, int msg_state, long timestamp,
                                         final ModelCallback<List<MessageNumBean>> callback) {
        BHLog.i(TAG, "getFamilyMsgNumFromCloud userId " + userId
                + " familyId " + familyId + " msgState " + msg_state);
        final GetFamilyMsgNumFromCloudRequest request = new GetFamilyMsgNumFromCloudRequest();
        request.setUser_id(userId);
        request.setFamily_id(familyId);
        request.setMsg_state(msg_state);
        request.setTimestamp(timestamp);
        new GetFamilyMsgNumFromCloudRequest.QueryAction().start(
                1, request,
                new IModCallback<GetFamilyMsgNumFromCloudResponse>() {
                    @Override
                    public void onResult(int errCode, String msg, GetFamilyMsgNumFromCloudResponse response) {
                        if (errCode == 0 && response != null) {
                            List<MessageNumBean> list = response.getList();
                            BHLog.i(TAG, "getFamilyMsgNumFromCloud onSuccess");
                            callback.onResponse(request.getRequestMethod(), list);
                        } else {
                            BHLog.e(TAG, "getFamilyMsgNumFromCloud onError errorCode=" + errCode);
                            callback.onFailure(request.getRequestMethod(), errCode, msg);
                        }

                    }
                });
    }

    /**
     * Sends only the remote exit request. Local family rows and links stay as they are, and
     * success carries a null payload.
     */
    public void exitFamilyFromCloud(long familyId, final ModelCallback callback) {
        final ExitFamilyFromCloudRequest request = new ExitFamilyFromCloudRequest();
        request.setFamily_id(familyId);
        new ExitFamilyFromCloudRequest.QueryAction().start(1,
                request, new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errCode, String msg, NoMsgResponse response) {
                        if (errCode == 0) {
                            BHLog.i(TAG, "exitFamilyFromCloud onSuccess");
                            callback.onResponse(request.getRequestMethod(), null);
                        } else {
                            BHLog.e(TAG, "exitFamilyFromCloud onError errorCode=" + errCode);
                            callback.onFailure(request.getRequestMethod(), errCode, msg);
                        }
                    }
                });
    }

    /**
     * The target passed to start comes from AbstractRouteStrategy.getTarget(msgType), so the
     * caller's message type decides where the query goes. On success the bean is stored for userId
     * through insertOrUpdateFamilyInDb before the callback receives it.
     */
    public void getFamilyInfoFromNetwork(final NetworkMsg.MSG_TYPE msgType, final long userId, long familyId,
                                         final ModelCallback<FamilyBean> callback) {
        BHLog.i(TAG, "getFamilyInfoFromNetwork start  msgType " + msgType + " family_id " + familyId);
        final GetFamilyInfoFromNetworkRequest request = new GetFamilyInfoFromNetworkRequest();
        request.setFamily_id(familyId);
        int trmark = AbstractRouteStrategy.getTarget(msgType);
        new GetFamilyInfoFromNetworkRequest.QueryAction().start(trmark, request,
                new IModCallback<FamilyBean>() {
                    @Override
                    public void onResult(int errCode, String msg, final FamilyBean familyBean) {
                        if (errCode == 0 && familyBean != null) {
                            BHLog.i(TAG, "getFamilyInfoFromNetwork onSuccess familyBean " + familyBean);
                            RxTaskScheduler.postIoMainTask(new RxTaskCallBack<Boolean>() {
                                @Override
                                public Boolean doWork() {
                                    insertOrUpdateFamilyInDb(userId, familyBean);
                                    return true;
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    BHLog.i(TAG, "getFamilyInfoFromNetwork onSuccess familyBean " + familyBean);
                                    callback.onResponse(request.getRequestMethod(), familyBean);
                                }
                            });

                        } else {
                            BHLog.e(TAG, "getFamilyInfoFromNetwork onError errorCode "  + errCode);
                            callback.onFailure(request.getRequestMethod(), errCode, msg);
                        }

                    }
                });
    }

    /**
     * 更新当前家庭缓存
     *
     * @param family
     */
    public void updateCacheFamily(FamilyBean family) {
        // Saves only while a user is logged in, meaning an id above 0. Otherwise the call does
        // nothing.
        long userId = mUrBiz.getLastUserId();
        if (userId > 0) {
            //本地缓存更新，UI levels更新家庭信息

            insertOrUpdateFamilyInDb(userId, family);
        }

    }


    /**
     * Shared-preferences key in FILE_NAME that holds the cached member list as a JSON array.
     */
    private static final String KEY_MEMBERS_LIST = "members_list";//家庭全部成员信息

    /**
     * 查询自定义场景列表
     *
     * @param callback
     */

    public void getSceneList(final ModelCallback<CustomSceneListResponse> callback) {
        // Uses scene type 3 by default and hands off to the int overload.
        getSceneList(3, callback);
    }

    /**
     * Always queries the current family of the last user. PageBean(100, 0) follows the (size,
     * begin) order used in getFamilyAlertList, so it asks for up to 100 scenes from the start.
     * With a null callback the result is dropped after a log line.
     */
    public void getSceneList(final int sceneType, final ModelCallback<CustomSceneListResponse> callback) {
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        CustomSceneListRequest request = new CustomSceneListRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setScene_type(sceneType);
        request.setPage(new PageBean(100, 0));
        new CustomSceneListRequest.QueryAction().start(request, new IModCallback<CustomSceneListResponse>() {
            @Override
            public void onResult(int errCode, String msg, CustomSceneListResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "getCustomSceneList callback null !");
                    return;
                }
                if (errCode == 0) {
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }

    /**
     * 查询首页自定义场景列表
     *
     * @param callback
     */
    public void getPanelSceneList(final ModelCallback<List<SceneInfoEntity>> callback) {
        // "0,2" is a single comma-separated string. It covers both types that getManualSceneList
        // ("0") and getSafetySceneList ("2") ask for one at a time.
        getSceneList("0,2", callback);
    }

    /**
     * 查询安全布防场景列表
     *
     * @param callback
     */
    public void getSafetySceneList(final ModelCallback<List<SceneInfoEntity>> callback) {
        getSceneList("2", callback);
    }

    /**
     * 查询手动执行场景列表
     *
     * @param callback
     */
    public void getManualSceneList(final ModelCallback<List<SceneInfoEntity>> callback) {
        getSceneList("0", callback);
    }

    /**
     * Takes the scene types as a string, unlike the int overload; Java picks the overload by
     * argument type. It asks for is_display 0 with PageBean(0, 0) and hands back only the
     * response's scene list.
     */
    public void getSceneList(String sceneType, final ModelCallback<List<SceneInfoEntity>> callback) {
        final CustomSceneHomePageListRequest request = new CustomSceneHomePageListRequest();
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setIs_display(0);
        request.setScene_types(sceneType);
        request.setPage(new PageBean(0, 0));
        new CustomSceneHomePageListRequest.QueryAction().start(request,
                new IModCallback<CustomSceneHomePageListResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, CustomSceneHomePageListResponse response) {
                        if (callback == null) {
                            BHLog.e(TAG, "getHomePageCustomSceneList callback null !");
                            return;
                        }
                        if (errorCode == 0) {
                            callback.onResponse(request.getRequestMethod(), response.getScene_list());
                        } else {
                            callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 根据家庭ID获取场景关联关系
     *
     * @param callback
     */
    public void getSceneListByFamilyId(final ModelCallback<GetSceneByFamilyResponse> callback) {
        // Reads the scene links of the current family. A null response is reported through
        // onFailure, the same way as a nonzero error code.
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        GetSceneByFamilyRequest request = new GetSceneByFamilyRequest();
        request.setFamily_id(familyId);
        new GetSceneByFamilyRequest.QueryAction().start(request, new IModCallback<GetSceneByFamilyResponse>() {
            @Override
            public void onResult(int errCode, String msg, GetSceneByFamilyResponse response) {
                if (errCode == 0 && response != null) {
                    BHLog.i(TAG, "getSceneListByFamilyId onSuccess familyId=" + familyId);
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    BHLog.e(TAG, "getSceneListByFamilyId onError errorCode=" + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }

    /**
     * 绑定场景到家
     *
     * @param callback
     */
    public void bindScene(List<BindSceneRequest.BindScene> bindSceneList, final ModelCallback<NoMsgResponse> callback) {
        // Sends the given bind list for the current family and passes the raw response through to
        // the caller.
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        BindSceneRequest request = new BindSceneRequest();
        request.setFamily_id(familyId);
        request.setList(bindSceneList);
        new BindSceneRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "bindScene onSuccess familyId=" + familyId);
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    BHLog.e(TAG, "bindScene onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 根据家庭ID设置场景关联关系
     *
     * @param selectList
     * @param unSelectList
     * @param callback
     */
    public void setSceneListByFamilyId(List<Integer> selectList, List<Integer> unSelectList, final ModelCallback<NoMsgResponse> callback) {
        // Both lists are turned into Integer arrays with toArray, so neither may be null. Empty
        // lists send empty arrays.
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        SetSceneByFamilyRequest request = new SetSceneByFamilyRequest();
        request.setFamily_id(familyId);
        request.setSelect_list(selectList.toArray(new Integer[]{}));
        request.setUnselect_list(unSelectList.toArray(new Integer[]{}));
        new SetSceneByFamilyRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "setSceneListByFamilyId onSuccess familyId=" + familyId);
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    BHLog.e(TAG, "setSceneListByFamilyId onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取该家庭的安全布放场景下的设备
     *
     * @param callback   返回包含的布放设备列表和非布放设备列表
     */
    public void getDeviceBySafety(int sceneId, List<Integer> list, final ModelCallback<GetDeviceBySceneResponse> callback) {
        // Sends the scene id and the id list for the current family. A null response is treated
        // like an error code.
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        GetDeviceBySafetyRequest request = new GetDeviceBySafetyRequest();
        request.setFamily_id(familyId);
        request.setScene_id(sceneId);
        request.setList(list);
        new GetDeviceBySafetyRequest.QueryAction().start(request, new IModCallback<GetDeviceBySceneResponse>() {
            @Override
            public void onResult(int errCode, String msg, GetDeviceBySceneResponse response) {
                if (errCode == 0 && response != null) {
                    BHLog.i(TAG, "getDeviceByScene onSuccess familyId=" + familyId);
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    BHLog.e(TAG, "getDeviceByScene onError errorCode=" + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }

    /**
     * 设置该家庭的安全布放场景下的设备
     *
     * @param sceneId
     * @param device_list 要布防的设备ID
     * @param callback
     */
    public void setDeviceBySafety(int sceneId, List<String> device_list, final ModelCallback<NoMsgResponse> callback) {
        // Sends the scene id and the device ids for the current family. Success passes the
        // response through, and no local state changes.
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        SetDeviceBySafetyRequest request = new SetDeviceBySafetyRequest();
        request.setFamily_id(familyId);
        request.setScene_id(sceneId);
        request.setDevice_list(device_list);
        new SetDeviceBySafetyRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errCode, String msg, NoMsgResponse response) {
                if (errCode == 0) {
                    BHLog.i(TAG, "setDeviceByScene onSuccess familyId=" + familyId);
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    BHLog.e(TAG, "setDeviceByScene onError errorCode=" + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }

    /**
     * Sends the new scene order for the current family. The callback receives the raw response, or
     * the error code and message.
     */
    public void updateSceneOrder(List<UpdateSceneOrderBean> list, final ModelCallback<NoMsgResponse> callback) {
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        UpdateSceneOrderRequest request = new UpdateSceneOrderRequest();
        request.setFamily_id(familyId);
        request.setList(list);
        new UpdateSceneOrderRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "updateSceneOrder onSuccess familyId=" + familyId);
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    BHLog.e(TAG, "updateSceneOrder onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 更新当前家庭名称缓存
     *
     * @param family_id
     * @param family_name
     */
    public void updateCacheFamilyName(long family_id, String family_name) {
        // Renames only a family that is already stored. If getFamilyById finds nothing, or no user
        // is logged in, the new name is not saved anywhere.
        FamilyBean familyBean = getFamilyById(family_id);
        if (familyBean != null) {
            familyBean.setFamily_name(family_name);
        }
        long userId = mUrBiz.getLastUserId();
        if (userId > 0 && familyBean != null) {
            //本地缓存更新，UI levels更新家庭信息
            insertOrUpdateFamilyInDb(userId, familyBean);
        }
    }

    /**
     * 获取已绑定中控的第一个家庭，没有中控,就用第一个家庭
     */
    public FamilyBean getFirstBindRouterFamily() {
        // Applies the same choice as the list overload to the last user's stored families. Returns
        // null when no user is logged in or no family is stored.
        FamilyBean firstBindFamily = null;
        long userId = mUrBiz.getLastUserId();
        if (userId > 0) {
            //获取用户的所有家庭
            List<FamilyBean> familyList = getFamilyListFromDb(userId);
            //获取已绑定中控的第一个家庭，没有中控,就用第一个家庭
            firstBindFamily = getFirstBindRouterFamily(familyList);
        }
        return firstBindFamily;
    }

    /**
     * 更新成员信息
     *
     * @param userId
     * @param newNickName
     */
    public void updateCacheMemberNickeName(long userId, String newNickName) {

        // Sets the remark name on every cached member whose user id matches, then rewrites the
        // whole cached list. With no cached list it returns without writing.
        List<MemberBean> memberList = getMemberList();
        if (memberList == null) {
            return;
        }
        for (MemberBean member : memberList) {
            if (userId == member.getUser_id()) {
                member.setRemark_name(newNickName);
            }
        }
        saveMemberList(memberList);
    }

    public void saveMemberList(List<MemberBean> memberList) {
        // A null list is written as the JSON text null, which getMemberList later reads back as a
        // null list.
        Gson gson = new Gson();
        String members = gson.toJson(memberList);
        BHLog.i(TAG, "saveMemberList members=" + members);
        if (members != null) {
            SPUtils.put(FILE_NAME, KEY_MEMBERS_LIST, members);
        }
    }

    /**
     * Returns null when nothing is stored or the stored text does not parse; parse errors are
     * logged, not thrown. The TypeToken subclass gives Gson the generic List<MemberBean> type,
     * which a plain List.class could not.
     */
    public List<MemberBean> getMemberList() {
        String membersStr = SPUtils.getString(FILE_NAME,
                KEY_MEMBERS_LIST, "");
        List<MemberBean> members = null;
        if (!StringUtils.isEmpty(membersStr)) {
            try {
                Gson gson = new Gson();
                members = gson.fromJson(membersStr,
                        new TypeToken<List<MemberBean>>() {
                        }.getType());
            } catch (Exception e) {
                BHLog.i(TAG, "getMemberList Exception:" + e.toString());
            }
        } else {
            BHLog.i(TAG, "membersStr:" + membersStr);
        }

        return members;
    }


    /**
     * Separate key for one member record, written when getFamilyMember succeeds.
     */
    private static final String KEY_MEMBER_OWNER = "member_owner";
    /**
     * A null bean leaves the stored value unchanged.
     */
    public void saveMember(MemberBean bean) {
        Gson gson = new Gson();
        if (bean != null) {
            String string = gson.toJson(bean);
            SPUtils.put(FILE_NAME, KEY_MEMBER_OWNER, string);
        }
    }

    /**
     * Follows the same rules as getMemberList: null for data that is missing or does not parse.
     */
    public MemberBean getMember() {
        String membersStr = SPUtils.getString(FILE_NAME,
                KEY_MEMBER_OWNER, "");
        MemberBean member = null;
        if (!StringUtils.isEmpty(membersStr)) {
            try {
                Gson gson = new Gson();
                member = gson.fromJson(membersStr, MemberBean.class);
            } catch (Exception e) {
                BHLog.i(TAG, "getMember Exception:" + e.toString());
            }
        } else {
            BHLog.i(TAG, "membersStr:" + membersStr);
        }

        return member;
    }

    /**
     * Keys in the separate sp_sync_to_router file. Each holds a single long value.
     */
    private static final String KEY_SYNC_DELETE_MMBER_UMID = "delete_member_to_router_userId";
    private static final String KEY_SYNC_DELETE_MMBER_FMID = "delete_member_to_router_familyId";

    /**
     * Each call overwrites both keys, so only the latest user and family pair is kept.
     */
    public void saveDeleteMemberToRouterInfo(long target_user_id, long family_id) {
        SPUtils.put("sp_sync_to_router", KEY_SYNC_DELETE_MMBER_UMID, Long.valueOf(target_user_id));
        SPUtils.put("sp_sync_to_router", KEY_SYNC_DELETE_MMBER_FMID, Long.valueOf(family_id));
    }

    /**
     * Changes the passed bean, so the caller's object also shows the new owner, and then stores it
     * through updateCacheFamily. family must not be null.
     */
    public void updateFamilyOwnerIdWhenTransferOwner(FamilyBean family, long newOwnerId) {
        // 修改缓存中家庭表中家庭owner
        family.setOwner_id(newOwnerId);
        updateCacheFamily(family);
    }

    /**
     * Gives role 1 to the member whose id equals newOwnerId and role 0 to every other cached
     * member, the previous owner included. Example: members 5 (role 1) and 8 (role 0) with new
     * owner 8 end up with 5 at role 0 and 8 at role 1. With no cached list nothing is written.
     */
    public void updateMemberRoleWhenTransferOwner(long newOwnerId) {
        // 修改缓存中成员表中成员角色
        List<MemberBean> memberBeanList = getMemberList();
        if (memberBeanList == null) {
            return;
        }
        // The iterator is used only to walk the list; nothing is removed from it.
        Iterator<MemberBean> iterator = memberBeanList.iterator();
        while (iterator.hasNext()) {
            MemberBean memberBean = iterator.next();
            if (newOwnerId == memberBean.getUser_id()) {
                memberBean.setRole(1);
            } else {
                memberBean.setRole(0);
            }
        }
        saveMemberList(memberBeanList);
    }

    /**
     * Sends the delete to the remote side only, and local rows are left as they are;
     * delFamilyFromList is what clears them. Success carries a null payload.
     */
    public void deleteFamily(long familyId, final ModelCallback callback) {
        BHLog.i(TAG, " deleteFamily start");
        final DeleteFamilyRequest request = new DeleteFamilyRequest();
        request.setFamily_id(familyId);
        new DeleteFamilyRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errCode, String msg, NoMsgResponse noMsgResponse) {
                if (errCode == 0) {
                    BHLog.i(TAG, "deleteFamily onSuccess");
                    callback.onResponse(request.getRequestMethod(), null);
                } else {
                    BHLog.e(TAG, "deleteFamily onError errorCode=" + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }

    /**
     * On success hands back a three-element array in a fixed order: the code, then the creation
     * and expiry times as decimal strings. Example: code "AB12", create_at 100 and expire_at 400
     * give {"AB12", "100", "400"}.
     */
    public void getApplyCode(long familyId, final ModelCallback<String[]> callback) {
        BHLog.i(TAG, " getApplyCode start familyId " + familyId);
        final GetApplyCodeRequest request = new GetApplyCodeRequest();
        request.setFamily_id(familyId);
        new GetApplyCodeRequest.QueryAction().start(request, new IModCallback<GetApplyCodeResponse>() {
            @Override
            public void onResult(int errCode, String msg, GetApplyCodeResponse getApplyCodeResponse) {
                if (errCode == 0 && getApplyCodeResponse != null) {
                    BHLog.i(TAG, "getApplyCode onSuccess");
                    final String applyCode = getApplyCodeResponse.getCode();
                    final long createAt = getApplyCodeResponse.getCreate_at();
                    final long expireAt = getApplyCodeResponse.getExpire_at();
                    String[] params = new String[]{applyCode, String.valueOf(createAt), String.valueOf(expireAt)};
                    callback.onResponse(request.getRequestMethod(), params);
                } else {
                    BHLog.e(TAG, "getApplyCode errorCode " + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }

            }
        });
    }


    /**
     * A successful fetch overwrites the cached member list before the callback sees it, so
     * getMemberList afterwards matches the reply.
     */
    public void getFamilyMembers(long familyId, final ModelCallback<List<MemberBean>> callback) {
        BHLog.i(TAG, "begin to fetch family members by family_id=" + familyId);
        GetFamilyMembersRequest request = new GetFamilyMembersRequest();
        request.setFamily_id(familyId);
        new GetFamilyMembersRequest.QueryAction().start(request, new IModCallback<GetFamilyMembersResponse>() {
            @Override
            public void onResult(int errCode, String msg, GetFamilyMembersResponse getFamilyMembersResponse) {
                if (errCode == 0 && getFamilyMembersResponse != null) {
                    BHLog.i(TAG, "getFamilyMembers onSuccess");
                    List<MemberBean> memberList = getFamilyMembersResponse.getList();
                    saveMemberList(memberList);
                    callback.onResponse(request.getRequestMethod(), memberList);
                } else {
                    BHLog.e(TAG, "getFamilyMembers onError errorCode=" + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }

    /**
     * The fetched member replaces the single record under KEY_MEMBER_OWNER, whatever that member's
     * role is.
     */
    public void getFamilyMember(long familyId, long userId, final ModelCallback<MemberBean> callback) {
        BHLog.i(TAG, "begin to fetch family members by family_id=" + familyId);
        GetFamilyMemberRequest request = new GetFamilyMemberRequest();
        request.setFamily_id(familyId);
        request.setTarget_user_id(userId);
        new GetFamilyMemberRequest.QueryAction().start(request, new IModCallback<MemberBean>() {
            @Override
            public void onResult(int errCode, String msg, MemberBean bean) {
                if (errCode == 0 && bean != null) {
                    BHLog.i(TAG, "getFamilyMember onSuccess");
                    saveMember(bean);
                    callback.onResponse(request.getRequestMethod(), bean);
                } else {
                    BHLog.e(TAG, "getFamilyMember onError errorCode=" + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }

    /**
     * Pairs with removeMemberFromRouter. The two differ only in request type and in the number
     * passed first to start. Neither changes the cached members.
     */
    public void removeMemberFromCloud(long targetUserId, long familyId, final ModelCallback callback) {
        BHLog.i(TAG, "removeMemberFromCloud targetUserId " + targetUserId + " familyId " + familyId);
        RemoveMemberFromCloudRequest request = new RemoveMemberFromCloudRequest();
        request.setTarget_user_id(targetUserId);
        request.setFamily_id(familyId);
        new RemoveMemberFromCloudRequest.QueryAction().start(1,
                request, new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errCode, String msg, NoMsgResponse noMsgResponse) {
                        if (errCode == 0) {
                            BHLog.i(TAG, "removeMemberFromCloud onSuccess");
                            callback.onResponse(request.getRequestMethod(), null);
                        } else {
                            BHLog.e(TAG, "removeMemberFromCloud onError errorCode=" + errCode);
                            callback.onFailure(request.getRequestMethod(), errCode, msg);
                        }
                    }
                });
    }

    /**
     * Same shape as removeMemberFromCloud but with its own request type. Success carries a null
     * payload.
     */
    public void removeMemberFromRouter(long targetUserId, long familyId, final ModelCallback callback) {
        BHLog.i(TAG, "removeMemberFromRouter targetUserId " + targetUserId + " familyId " + familyId);
        RemoveMemberFromRouterRequest request = new RemoveMemberFromRouterRequest();
        request.setTarget_user_id(targetUserId);
        request.setFamily_id(familyId);
        new RemoveMemberFromRouterRequest.QueryAction().start(2,
                request, new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errCode, String msg, NoMsgResponse noMsgResponse) {
                        if (errCode == 0) {
                            BHLog.i(TAG, "removeMemberFromRouter onSuccess");
                            callback.onResponse(request.getRequestMethod(), null);
                        } else {
                            BHLog.e(TAG, "removeMemberFromRouter onError errorCode=" + errCode);
                            callback.onFailure(request.getRequestMethod(), errCode, msg);
                        }
                    }
                });

    }

    /**
     * Builds the body by hand so that only non-null fields are sent, with family_id always
     * included. Example: (5, "Home", null, null) sends an object holding just family_id 5 and
     * family_name "Home".
     */
    public void updateFamily(long family_id, String family_name, String family_avatar,
                             String family_backgroud, final ModelCallback callback) {
        BHLog.i(TAG, "updateFamily start");
        JsonObject paramsJsonObj = new JsonObject();
        paramsJsonObj.addProperty("family_id", family_id);
        if (family_name != null) {
            paramsJsonObj.addProperty("family_name", family_name);
        }
        if (family_avatar != null) {
            paramsJsonObj.addProperty("family_avatar", family_avatar);
        }
        if (family_backgroud != null) {
            paramsJsonObj.addProperty("family_background", family_backgroud);
        }
        final String paramsJson = GsonUtil.jsonObj2Str(paramsJsonObj);
        BHLog.i(TAG, "updateFamily paramsJson " + paramsJson);
        // This request object is never sent. start receives the JSON string instead, and the
        // object only supplies the method name given to the callback.
        final UpdateFamilyRequest request = new UpdateFamilyRequest();
        new UpdateFamilyRequest.QueryAction().start(-1, paramsJson,
                new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errCode, String msg, NoMsgResponse response) {
                        if (errCode == 0) {
                            BHLog.i(TAG, "updateFamily onSuccess");
                            callback.onResponse(request.getRequestMethod(), null);
                        } else {
                            BHLog.e(TAG, "updateFamily onError errorCode=" + errCode);
                            callback.onFailure(request.getRequestMethod(), errCode, msg);
                        }
                    }
                });
    }

    /**
     * Renames the member on the remote side only. The cached member list changes separately,
     * through updateCacheMemberNickeName.
     */
    public void updateMemberNickName(final String userName, final long userId,
                                     long familyId, final ModelCallback callback) {
        BHLog.i(TAG, "updateMemberNickName userName " + userName + " userId " + userId + " familyId " + familyId);
        final UpdateMemberNickNameRequest request = new UpdateMemberNickNameRequest();
        request.setUser_name(userName);
        request.setTarget_user_id(userId);
        request.setFamily_id(familyId);
        new UpdateMemberNickNameRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errCode, String msg, NoMsgResponse noMsgResponse) {
                if (errCode == 0) {
                    BHLog.i(TAG, "updateMemberNickName onSuccess");
                    callback.onResponse(request.getRequestMethod(), null);
                } else {
                    BHLog.e(TAG, "updateMemberNickName onError errorCode=" + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }


    public void transferOwnerToCloud(long newOwnerId, long familyId, final ModelCallback<String> callback) {
        BHLog.i(TAG, "transferOwnerToCloud newOwnerId " + newOwnerId + " familyId " + familyId);
        // The current family is captured before the request. The owner change is therefore written
        // to the family that was current at call time, even if the familyId argument names another
        // family.
        final FamilyBean family = FamilyModel.getInstance().getCurrentFamily();
        final TransferOwnerToCloudRequest request = new TransferOwnerToCloudRequest();
        request.setNew_owner_id(newOwnerId);
        request.setFamily_id(familyId);
        new TransferOwnerToCloudRequest.QueryAction().start(1,
                request, new IModCallback<TransferOwnerToCloudResponse>() {
                    @Override
                    public void onResult(int errCode, String msg, TransferOwnerToCloudResponse response) {
                        // On success the local owner and the member roles are updated before the
                        // caller gets the token. On failure no cache is touched.
                        if (errCode == 0 && response != null) {
                            BHLog.i(TAG, "transferOwnerToCloud onSuccess ownerToken=" + response.getToken());
                            // 修改缓存中家庭表中家庭owner
                            FamilyModel.getInstance().updateFamilyOwnerIdWhenTransferOwner(family, newOwnerId);
                            // 修改缓存中成员表中成员角色
                            FamilyModel.getInstance().updateMemberRoleWhenTransferOwner(newOwnerId);
                            callback.onResponse(request.getRequestMethod(), response.getToken());
                        } else {
                            BHLog.e(TAG, "transferOwnerToCloud onError errorCode=" + errCode);
                            callback.onFailure(request.getRequestMethod(), errCode, msg);
                        }
                    }
                });
    }

    /**
     * Sends the given owner token. Success carries a null payload, and nothing local changes.
     */
    public void transferOwnerToRouter(String ownerToken, final ModelCallback callback) {
        BHLog.i(TAG, "transferOwnerToRouter ownerToken " + ownerToken);
        final TransferOwnerToRouterRequest request = new TransferOwnerToRouterRequest();
        request.setOwner_token(ownerToken);
        new TransferOwnerToRouterRequest.QueryAction().start(2,
                request, new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errCode, String msg, NoMsgResponse noMsgResponse) {
                        if (errCode == 0) {
                            BHLog.i(TAG, "transferOwnerToRouter onSuccess");
                            callback.onResponse(request.getRequestMethod(), null);
                        } else {
                            BHLog.e(TAG, "transferOwnerToRouter onError errorCode=" + errCode);
                            callback.onFailure(request.getRequestMethod(), errCode, msg);
                        }
                    }
                });

    }

    /**
     * 根据中控列表判断当前家庭的中控类型
     * 规则：没有中控或当前家庭不存在时返回-1，否则返回has_new_router
     */
    public int getCurrentFamilyCentralType() {
        // Returns -1 when the current family has no stored row or has a null or empty router list.
        // Otherwise it returns has_new_router. The query runs under sFmLock.
        long userID = UserModel.getInstance().getLastUserId();
        synchronized (sFmLock) {
            FamilyEntityDao familyEntityDao =
                    GreendaoFactory.getDaoSession().getFamilyEntityDao();
            FamilyEntity currentFamily = familyEntityDao.queryBuilder().
                    where(FamilyEntityDao.Properties.Family_id.eq(getLastFamilyId(userID))).
                    build().unique();
            if (currentFamily != null) {
                // The starting 0 is always overwritten, because each branch sets its own value.
                int centralType = 0;
                if (currentFamily.getRouter_list() == null ||
                        currentFamily.getRouter_list().size() == 0) {
                    //没有中控没办法区别中更新
                    centralType = -1;
                } else {
                    centralType = currentFamily.getHas_new_router();
                }
                return centralType;
            } else {
                BHLog.e(TAG, "isPadCentral  error :currentFamily is null!");
            }
            return -1;
        }
    }


    //添加场景Model

    public void getCommonDevices(final ModelCallback<List<CommonDeviceBean>> callback) {
        // Asks for the current family's common devices and passes the response's device list
        // through unchanged.
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        GetCommonDevicesRequest request = new GetCommonDevicesRequest();
        request.setFamily_id(familyId);
        new GetCommonDevicesRequest.QueryAction().start(request, new IModCallback<GetCommonDeviceListResponse>() {
            @Override
            public void onResult(int errCode, String msg, GetCommonDeviceListResponse response) {
                if (errCode == 0) {
                    BHLog.i(TAG, "getCommonDevices onSuccess familyId=" + familyId);
                    callback.onResponse(request.getRequestMethod(), response.getList());
                } else {
                    BHLog.e(TAG, "getCommonDevices onError errorCode=" + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }

    /**
     * Sends the config list tagged with the current family and the last user. The raw response is
     * passed through.
     */
    public void setUserDeviceConfig(List<DeviceConfigBean> configBeanList, final ModelCallback<NoMsgResponse> callback) {
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        SetUserDeviceConfigRequest request = new SetUserDeviceConfigRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setList(configBeanList);
        new SetUserDeviceConfigRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errCode, String msg, NoMsgResponse response) {
                if (errCode == 0) {
                    BHLog.i(TAG, "getCommonDevices onSuccess familyId=" + familyId);
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    BHLog.e(TAG, "getCommonDevices onError errorCode=" + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }

    /**
     * On success the list is stored through DeviceSortBiz before the callback. The callback may be
     * null, in which case only the store happens.
     */
    public void getDeviceConfig(final ModelCallback<List<DeviceConfigBean>> callback) {
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        GetUserDeviceConfigRequest request = new GetUserDeviceConfigRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        new GetUserDeviceConfigRequest.QueryAction().start(request, new IModCallback<GetUserDeviceConfigResponse>() {
            @Override
            public void onResult(int errCode, String msg, GetUserDeviceConfigResponse response) {
                if (errCode == 0) {
                    BHLog.i(TAG, "getDeviceConfig onSuccess userId = " + userId + " familyId: " + familyId);
                    DeviceSortBiz bll = new DeviceSortBiz();
                    bll.insertDeviceConfigList(response.getList());
                    if (callback != null) {
                        callback.onResponse(request.getRequestMethod(), response.getList());
                    }
                } else {
                    BHLog.e(TAG, "getDeviceConfig onError errorCode=" + errCode);
                    if (callback != null) {
                        callback.onFailure(request.getRequestMethod(), errCode, msg);
                    }
                }
            }
        });
    }


    /**
     * 该接口用来获取安全中心中的设备告警列表
     *
     * @param begin
     * @param size
     */
    public void getFamilyAlertList(int begin, int size,
                                   final ModelCallback<PullFamilyAlertRecursivelyResponse> modelCallback) {
        // PageBean takes (size, begin). Example: begin 20 and size 10 give PageBean(10, 20). Both
        // outcomes report the fixed name "dr_get_dev_status_list", and a failure's message comes
        // from RemoteProxyHelper.getErrorMsg(errCode) instead of the server's msg.
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        PullFamilyAlertRecursivelyRequest request = new PullFamilyAlertRecursivelyRequest();
        request.setFamily_id(familyId);
        request.setPage(new PageBean(size, begin));
        new PullFamilyAlertRecursivelyRequest.QueryAction().start(request, new IModCallback<PullFamilyAlertRecursivelyResponse>() {
            @Override
            public void onResult(int errCode, String msg, PullFamilyAlertRecursivelyResponse deviceJson) {
                if (errCode == 0) {
                    BHLog.i(TAG, "getFamilyAlertList onSuccess!  deviceJson=" + deviceJson);
                    modelCallback.onResponse("dr_get_dev_status_list", deviceJson);
                } else {
                    BHLog.e(TAG, "getFamilyAlertList onFailed! errorCode=" + errCode + ",errorMsg=" + msg);
                    modelCallback.onFailure("dr_get_dev_status_list", errCode, RemoteProxyHelper.getErrorMsg(errCode));
                }
            }
        });
    }

    /**
     * 获取家庭内房间当前数据明细列表
     *
     * @param room_id_list
     * @param modelCallback
     */
    public void getFamilyEnvironmentDetailList(final List<Long> room_id_list,
                                               final ModelCallback<GetEnvironmentRoomDetailResponse> modelCallback) {
        // A null room list queries the whole family, and that result is stored through
        // EnvironmentBiz. A given list is only reported, not stored. Failure text comes from
        // RemoteProxyHelper.getErrorMsg.
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        GetEnvironmentRoomDetailRequest request = new GetEnvironmentRoomDetailRequest();
        request.setFamily_id(familyId);
        request.setRoom_id_list(room_id_list);
        new GetEnvironmentRoomDetailRequest.QueryAction().start(request, new IModCallback<GetEnvironmentRoomDetailResponse>() {
            @Override
            public void onResult(int errCode, String msg, final GetEnvironmentRoomDetailResponse response) {
                if (errCode == 0) {
                    BHLog.i(TAG, "getFamilyEnvironmentDetailList onSuccess!  response=" + response);
                    if (room_id_list == null) {
                        EnvironmentBiz environmentBiz = new EnvironmentBiz();
                        environmentBiz.insertList(response.getList());
                    }
                    modelCallback.onResponse("ev_roomenv_detail", response);
                } else {
                    BHLog.e(TAG, "getFamilyEnvironmentDetailList onFailed! errorCode=" + errCode + ",errorMsg=" + msg);
                    modelCallback.onFailure("ev_roomenv_detail", errCode, RemoteProxyHelper.getErrorMsg(errCode));
                }
            }
        });
    }

    /**
     * 执行环境优化功能
     *
     * @param roomId
     * @param optimizeOption
     * @param modelCallback
     */
    public void optimizeExecute(long roomId, int optimizeOption,
                                final ModelCallback<EnvironmentOptimizeResponse> modelCallback) {
        // Sends the room id and option for the current family and reports under the fixed name
        // "ev_optimize_execute". A failure's message is looked up from the error code.
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        OptimizeExecuteRequest request = new OptimizeExecuteRequest();
        request.setFamily_id(familyId);
        request.setRoom_id(roomId);
        request.setOption(optimizeOption);
        new OptimizeExecuteRequest.QueryAction().start(request, new IModCallback<EnvironmentOptimizeResponse>() {
            @Override
            public void onResult(int errCode, String msg, final EnvironmentOptimizeResponse response) {
                if (errCode == 0) {
                    BHLog.i(TAG, "optimizeExecute onSuccess!  response=" + response);
                    modelCallback.onResponse("ev_optimize_execute", response);
                } else {
                    BHLog.e(TAG, "optimizeExecute onFailed! errorCode=" + errCode + ",errorMsg=" + msg);
                    modelCallback.onFailure("ev_optimize_execute", errCode, RemoteProxyHelper.getErrorMsg(errCode));
                }
            }
        });
    }

    /**
     * 设置首页和环境页的数据卡片
     *
     * @param main_page_list
     * @param env_page_list
     * @param modelCallback
     */
    public void setEnvironmentCard(List<Long> main_page_list, List<Long> env_page_list,
                                   final ModelCallback<NoMsgResponse> modelCallback) {
        // Sends the main-page and environment-page id lists for the current family under the fixed
        // name "ev_roomenv_set_card". Failure text comes from RemoteProxyHelper.getErrorMsg.
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        SetEnvironmentCardRequest request = new SetEnvironmentCardRequest();
        request.setFamily_id(familyId);
        request.setMain_page_list(main_page_list);
        request.setEnv_page_list(env_page_list);
        new SetEnvironmentCardRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errCode, String msg, final NoMsgResponse response) {
                if (errCode == 0) {
                    BHLog.i(TAG, "SetEnvironmentCard onSuccess!  response=" + response);
                    modelCallback.onResponse("ev_roomenv_set_card", response);
                } else {
                    BHLog.e(TAG, "SetEnvironmentCard onFailed! errorCode=" + errCode + ",errorMsg=" + msg);
                    modelCallback.onFailure("ev_roomenv_set_card", errCode, RemoteProxyHelper.getErrorMsg(errCode));
                }
            }
        });
    }

    /**
     * Sends the scene id, control state, type and user name for the current family. The raw
     * response goes to the callback, or the error code and message on failure.
     */
    public void controlScene(int sceneId, int control_state, int type, String user_name, final ModelCallback<ControlSceneResponse> callback) {
        long userId = UserModel.getInstance().getLastUserId();
        final long familyId = getLastFamilyId(userId);
        ControlSceneRequest request = new ControlSceneRequest();
        request.setFamily_id(familyId);
        request.setScene_id(sceneId);
        request.setControl_state(control_state);
        request.setType(type);
        request.setUser_name(user_name);
        new ControlSceneRequest.QueryAction().start(request, new IModCallback<ControlSceneResponse>() {
            @Override
            public void onResult(int errCode, String msg, ControlSceneResponse response) {
                if (errCode == 0) {
                    BHLog.i(TAG, "controlScene onSuccess familyId=" + familyId);
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    BHLog.e(TAG, "controlScene onError errorCode=" + errCode);
                    callback.onFailure(request.getRequestMethod(), errCode, msg);
                }
            }
        });
    }
}
