/*
 * Keeps the signed-in user's local state and wraps the user-account server calls in one lazily
 * created singleton. The current user is whoever the last-user id in shared preferences names. The
 * user row in the greenDAO database and the token handed to RemoteProxy are tied to that id, so
 * updateUserToken has to run before getCurrentUser or clearUserToken can find anything. Remembered
 * login phones, per-union login data and the account token are stored in shared preferences, and
 * last-room ids go through the behavior-history action. Each network method builds a request,
 * starts its QueryAction and reports to a ModelCallback: onResponse when the error code is 0 (some
 * methods also need a non-null body), otherwise onFailure with the server's code and message.
 */
package cn.alrebex.it.hdhome.model;

import android.os.Build;
import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.UserEntity;
import cn.alrebex.it.hddatabase.greendao.UserEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.UseBehaviorHistoryEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.UserAction;
import cn.alrebex.it.hdhome.base.logincenter.api.ErrorMsg;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.network.model.protocal.response.UmGetOtherLoginClientBean;
import cn.alrebex.it.hdhome.entity.user.HomeLoginData;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.protocol.auto.bean.SocialBean;
import cn.alrebex.it.hdhome.protocol.auto.request.GetUserScenseConfigRequest;
import cn.alrebex.it.hdhome.protocol.auto.request.SetUserScenseConfigRequest;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.user.request.CheckPhoneCodeRequest;
import cn.alrebex.it.hdhome.protocol.user.request.GetOtherLoginClientsRequest;
import cn.alrebex.it.hdhome.protocol.user.request.GetPhoneRequest;
import cn.alrebex.it.hdhome.protocol.user.request.GetUserAccountRequest;
import cn.alrebex.it.hdhome.protocol.user.request.GetUserProfileRequest;
import cn.alrebex.it.hdhome.protocol.user.request.KickOffRequest;
import cn.alrebex.it.hdhome.protocol.user.request.RegistUserRequest;
import cn.alrebex.it.hdhome.protocol.user.request.ResetPasswordRequest;
import cn.alrebex.it.hdhome.protocol.user.request.UnRegistUserRequest;
import cn.alrebex.it.hdhome.protocol.user.request.UpdatePasswordRequest;
import cn.alrebex.it.hdhome.protocol.user.request.UpdateUserProfileRequest;
import cn.alrebex.it.hdhome.protocol.user.response.CheckPhoneCodeResponse;
import cn.alrebex.it.hdhome.protocol.user.response.GetOtherLoginClientResponse;
import cn.alrebex.it.hdhome.protocol.user.response.GetUserAccountResponse;
import cn.alrebex.it.hdhome.protocol.user.response.ResetPasswordResponse;
import cn.alrebex.it.hdhome.protocol.user.response.UpdatePasswordResponse;
import cn.alrebex.it.hdhome.temp.LogoutWrapper;
import cn.alrebex.it.hdhome.util.device.LoginUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.CommonContentRes;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.melvirel.network.policy.AbstractRouteStrategy;
import cn.alrebex.it.melvirel.protocol.Protocal;
import cn.alrebex.it.hdtoolkits.app.AppInfoUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息相关方法
 */
public class UserModel implements IBaseModel {

    /**
     * Volatile so that a thread that reads a non-null reference in the unlocked check of
     * getInstance also sees a fully constructed object.
     */
    private static volatile UserModel sInstance;
    private static final String TAG = UserModel.class.getSimpleName();
    /**
     * Held only in memory, so it starts at 0 again in each new process. Nothing here reads it
     * except the getter.
     */
    private int lastPageCursor = 0;

    /**
     * Key inside the "sp_user_info" preference file. setUserAccountToken writes it, and
     * getUserAccount writes it again whenever the server returns a token.
     */
    public static final String KEY_USER_ACCOUNT_TOKEN = "user_account_token";
    /**
     * Performs the insert and update writes for user rows. Reads go through queryUserById instead.
     */
    private UserAction mUserAction = new UserAction();
    /**
     * Stores the last-visited room for each pair of user id and family id.
     */
    private final UseBehaviorHistoryEntityAction mUseHistoryAction = new UseBehaviorHistoryEntityAction();

    private UserModel() {
    }

    public static UserModel getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, keeps two threads that both saw null from each creating their own instance.
        if(sInstance == null){
            synchronized (UserModel.class) {
                if(sInstance == null) {
                    sInstance = new UserModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * In-memory flag with no persistence. It is false after every process start until
     * setSwitchFamily changes it.
     */
    private boolean isSwitchFamily = false;

    public boolean isSwitchFamily() {
        return isSwitchFamily;
    }

    public void setSwitchFamily(final boolean switchFamily) {
        isSwitchFamily = switchFamily;
    }

    public int getLastPageCursor() {
        return lastPageCursor;
    }

    public void setLastPageCursor(final int lastPageCursor) {
        this.lastPageCursor = lastPageCursor;
    }
    public long getLastUserId() {
        // Returns -1 when no user has ever been stored. updateUserToken never stores a
        // non-positive id, and judgeCurrUserRole treats a non-positive id as no user, so -1
        // reliably means nobody is signed in.
        return SPUtils.getLong("sp_last_login_status", "last_user_id", -1l);
    }

    public void setLastUserId(final long userId) {
        SPUtils.put("sp_last_login_status", "last_user_id", userId);
    }

    public String getCurrentPhone() {
        // The newest account is used because addAccount always inserts at index 0. The result is
        // null when the cached list is null or empty.
        List<String> accounts = UserModel.getInstance().getCacheAccount();
        if (accounts != null && accounts.size() > 0) {
            return accounts.get(0);
        } else {
            return null;
        }
    }

    /**
     * Kept only in memory, so it is lost on restart.
     */
    private String union_avater;

    public String getUnion_avater() {
        return union_avater;
    }

    public void setUnion_avater(final String union_avater) {
        this.union_avater = union_avater;
    }

    public List<String> getCacheAccount() {
        // Reads the JSON array saved by addAccount, with "" as the default when nothing has been
        // saved yet. The parsed list can be null, which is why addAccount and getCurrentPhone both
        // check for it.
        String accountJson = SPUtils.getString("smart_sp_file", "login_account_list", "");
        TypeToken<ArrayList<String>> typeToken = new TypeToken<ArrayList<String>>() {
        };
        List<String> accounts = GsonUtil.jsonToListObject(accountJson, typeToken);
        return accounts;
    }

    /**
     * Moves the account to the front of the remembered list. For example, ["a","b","c"] with "b"
     * added becomes ["b","a","c"], and then adding "d" gives ["d","b","a","c"]. The list has no
     * size limit.
     */
    public void addAccount(final String account) {
        String accountJson =  SPUtils.getString("smart_sp_file", "login_account_list", "");
        TypeToken<ArrayList<String>> typeToken = new TypeToken<ArrayList<String>>() {
        };
        List<String> accounts = GsonUtil.jsonToListObject(accountJson, typeToken);
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        // Removing the account first keeps each account in the list only once. List.remove(Object)
        // drops the first equal entry, and since there is never more than one, that clears it
        // completely.
        if (accounts.contains(account)) {
            accounts.remove(account);
        }
        accounts.add(0, account);
        String saveJson = GsonUtil.listObjToJson(accounts);
        SPUtils.put("smart_sp_file", "login_account_list", saveJson);
    }

    /********************************************************************/
    /**保存用户上次访问的房间ID**/
    /********************************************************************/
    public void setLastRoomId(final long userId, final long familyId, final long el_room_id) {
        // Both methods pass straight through to the history action, so the stored room belongs to
        // one user in one family at a time.
        mUseHistoryAction.setLastRoomId(userId, familyId, el_room_id);
    }

    public long getLastRoomId(final long userId, final long familyId) {
        long roomId = mUseHistoryAction.getLastRoomId(userId, familyId);
        return roomId;
    }


    /**
     * Prefix for the per-union keys in "sp_user_info". Union id 12 gives the key
     * "shell_login_data12".
     */
    private static final String LOGIN_DATA = "shell_login_data";
    /**
     * 将登录数据存入本地SP
     */
    public static void saveLoginData(long union_id, HomeLoginData loginData) {
        // A null loginData writes an empty string rather than removing the key. The long and
        // String overloads build the same key for the same digits: 12L and "12" both become
        // "shell_login_data12".
        if (loginData != null) {
            SPUtils.put("sp_user_info", LOGIN_DATA + union_id, new Gson().toJson(loginData));
        } else {
            SPUtils.put("sp_user_info", LOGIN_DATA + union_id, "");
        }
    }

    public static void saveLoginData(String union_id, HomeLoginData loginData) {
        if (loginData != null) {
            SPUtils.put("sp_user_info", LOGIN_DATA + union_id, new Gson().toJson(loginData));
        } else {
            SPUtils.put("sp_user_info", LOGIN_DATA + union_id, "");
        }
    }


    public static HomeLoginData getLoginData(String union_id) {
        // Reads from the same file and key that saveLoginData writes, and parses the stored JSON
        // back into HomeLoginData with Gson.
        String data = SPUtils.getString("sp_user_info", LOGIN_DATA + union_id, "");
        return new Gson().fromJson(data, HomeLoginData.class);
    }

    /**
     * 获取当前用户信息
     *
     * @return 当前用户Bean
     */
    public UserBean getCurrentUser() {
        // Uses the last-user id from preferences to find the row. It returns null when there is no
        // row for that id, including when the id is -1.
        long userId = getLastUserId();
        UserEntity entity = queryUserById(userId);
        BHLog.e(TAG, " LoginCenter 44 getCurrentUser entity==" + entity);
        if (entity == null) {
            return null;
        } else {
            UserBean userBean = transferEntityToBean(entity);
            return userBean;
        }
    }

    /**
     * Copies exactly these ten fields into a new bean. Any other UserBean field keeps its default
     * value.
     */
    private UserBean transferEntityToBean(final UserEntity entity) {
        UserBean user = new UserBean();
        user.setUser_id(entity.getUser_id());
        user.setToken(entity.getToken());
        user.setPhone(entity.getPhone());
        user.setAvatar(entity.getAvatar());
        user.setBirthday(entity.getBirthday());
        user.setGender(entity.getGender());
        user.setLast_family_id(entity.getLast_family_id());
        user.setName(entity.getName());
        user.setNick(entity.getNick());
        user.setLast_login_time(entity.getLast_login_time());
        return user;
    }

    /**
     * 清除用户Token值
     */
    public void clearUserToken() {
        // Clears the token both in the stored row and in RemoteProxy, but keeps the last-user id.
        // Afterwards getCurrentUser still returns the row, now with a null token. RemoteProxy is
        // updated even when no row exists.
        UserEntity entity = queryUserById(getLastUserId());
        BHLog.w(TAG, " LoginCenter 55 clearUserToken entity==" + entity);
        if (entity != null) {
            entity.setToken(null);
            mUserAction.update(entity);
        }
        RemoteProxy.getInstance().updateUser(getLastUserId(), null);
    }



    /**
     * 更新User Token
     */
    public void updateUserToken(long userId, final String userToken) {
        // Rejects non-positive ids before anything is written, so a bad id never becomes the last
        // user.
        if (userId <= 0) {
            BHLog.e(TAG, " LoginCenter updateUserProfile  -> !!!!!!! Big Error!!!!!!!!! userId ==" + userId);
            return;
        }
        // The last-user id is saved first, then the database row, then RemoteProxy. Each later
        // step can therefore rely on the user already being marked as current.
        setLastUserId(userId);
        updateTokenToDb(userId, userToken);
        RemoteProxy.getInstance().updateUser(userId, userToken);
    }

    /**
     * Inserts the row if it is missing and updates it otherwise, keyed by userId.
     */
    private void updateTokenToDb(long userId, final String userToken) {

        UserEntity entity = queryUserById(userId);
        BHLog.e(TAG, " LoginCenter updateUserToken entity==" + entity);

        // Records whether the query found a row, which decides between insert and update at the
        // end.
        boolean exits;
        if (entity == null) {
            entity = new UserEntity();
            exits = false;
        } else {
            exits = true;
        }

        // The phone is taken from the token and only overwrites the stored one when it is
        // non-empty. A token that yields no phone leaves an existing phone as it was.
        final String phone = LoginUtils.getPhoneFromToken(userToken);
        if (!TextUtils.isEmpty(phone)) {
            entity.setPhone(phone);
        }
        entity.setToken(userToken);
        entity.setUser_id(userId);

        if (!exits) {
            mUserAction.insert(entity);
        } else {
            mUserAction.update(entity);
        }
        BHLog.e(TAG, " LoginCenter updateUserToken entity==" + entity + ",exits=" + exits);

    }


    /**
     * 更新用户信息到数据库
     *
     * @param userBean 用户最新信息Bean
     */
    public void updateUserProfileFromDb(final UserBean userBean) {
        // Copies the bean's profile fields onto the row that already exists for that user. It
        // never creates a row, so it does nothing for a user whose token was never stored through
        // updateUserToken. The token and user id stay unchanged.
        if (userBean == null || userBean.getUser_id() <= 0) {
            BHLog.e(TAG, " LoginCenter updateUserProfile  userBean == null");
            return;
        }
        UserEntity entity = queryUserById(userBean.getUser_id());
        BHLog.e(TAG, " LoginCenter 22 updateUserProfile entity==" + entity);

        if (entity == null) {
            BHLog.e(TAG, " LoginCenter updateUserProfile  queryUserById == null");
            return;
        }

        // These eight fields are mirrored in transferEntityToBean, minus user id and token. A new
        // profile field needs adding in both places to round-trip.
        entity.setPhone(userBean.getPhone());
        entity.setAvatar(userBean.getAvatar());
        entity.setBirthday(userBean.getBirthday());
        entity.setGender(userBean.getGender());
        entity.setLast_family_id(userBean.getLast_family_id());
        entity.setName(userBean.getName());
        entity.setNick(userBean.getNick());
        entity.setLast_login_time(userBean.getLast_login_time());

        mUserAction.update(entity);
    }


    /**
     * 根据用户ID查询用户信息
     *
     * @param userId 用户ID
     * @return 用户信息Entity
     */
    public UserEntity queryUserById(long userId) {
        UserEntity entity;
        // Returns null when the DAO session is unavailable, the same result as when no row
        // matches, so callers cannot tell the two cases apart.
        final DaoSession daoSession = GreendaoFactory.getDaoSession();
        if (daoSession == null) {
            BHLog.e(TAG, " queryUserById daoSession == null");
            entity = null;
        } else {
            // Clearing the session's identity scope makes the query below read from the database
            // rather than hand back an object cached earlier in the session. Without it, changes
            // made through another session could go unseen. unique() returns null when no row
            // matches and throws if more than one row has this user id.
            daoSession.clear();
            final UserEntityDao dao = daoSession.getUserEntityDao();

            //@formatter:off
            entity = dao.queryBuilder()
                    .where(UserEntityDao.Properties.User_id.eq(userId))
                    .build()
                    .unique();
            //@formatter:on
        }
        return entity;
    }


    /**********************************************************************************************/
    // <获取用户信息并更新到DB> start
    /**
     * <获取用户信息>
     *
     * @param callback
     */
    /**********************************************************************************************/
    public void getUserProfile(NetworkMsg.MSG_TYPE msgType, final long userId, final ModelCallback<UserBean> callback) {
        BHLog.i(TAG, " getUserProfile msgType " + msgType + " userId "+userId);

        // The route target comes from the message type and is passed to start. The other calls
        // here either use a fixed target or use the overload that takes no target.
        int target = AbstractRouteStrategy.getTarget(msgType);
        final GetUserProfileRequest request = new GetUserProfileRequest();
        request.setUser_id(userId);
        new GetUserProfileRequest.QueryAction().start(target, request, new IModCallback<UserBean>() {
            @Override
            public void onResult(final int errorCode, final String errorMsg, final UserBean user) {
                // The fetched profile is written to the database before the callback runs, so code
                // in the callback that reads the row already sees the new values. The write only
                // happens if a row for that user already exists.
                if (errorCode == 0 && user != null) {
                    BHLog.i(TAG, "getUserProfile onSuccess");
                    //将请求到的用户数据更新到数据库
                    updateUserProfileFromDb(user);
                    callback.onResponse(request.getRequestMethod(), user);
                } else {
                    BHLog.e(TAG, "getUserProfile errorCode " + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }
    /**********************************************************************************************/
    // <获取用户信息并更新到DB> end
    /**********************************************************************************************/


    public void setUserAccountToken(String account_token) {
        // Written to the same key that getUserAccount refreshes after a successful call.
        SPUtils.put("sp_user_info", KEY_USER_ACCOUNT_TOKEN, account_token);
    }


    /**
     * <事件相关接口回调>
     */
    public interface Callback {
        void onSuccess(boolean isSuccess);

        void onFailed(int network, String errorMsg);
    }

    public Role judgeCurrUserRole() {
        // Both overloads look up a family and then defer to the FamilyBean version, so the role
        // rules live in one place.
        FamilyBean family = FamilyModel.getInstance().getCurrentFamily();
        return judgeCurrUserRole(family);
    }

    public Role judgeCurrUserRole(long family_id) {
        FamilyBean family = FamilyModel.getInstance().getFamilyById(family_id);
        return judgeCurrUserRole(family);
    }

    public Role judgeCurrUserRole(final FamilyBean family) {
        // Role rules: a null family gives DEFAULT; a positive user id equal to a positive owner id
        // gives HOUSEHOLDER; positive but different ids give MEMBER; anything else gives DEFAULT.
        // For example, user 7 with owner 7 is HOUSEHOLDER, user 7 with owner 9 is MEMBER, and user
        // -1 is DEFAULT.
        if (family == null) {
            BHLog.e(TAG, "judgeCurrUserRole ,family=" + family);
            return Role.DEFAULT;
        }

        final long userId = UserModel.getInstance().getLastUserId();
        final long ownerId = family.getOwner_id();
        BHLog.i(TAG, "judgeCurrUserRole userId=" + userId + ",ownerId=" + ownerId);
        if (userId > 0 && ownerId > 0) {
            if (userId == ownerId) {
                return Role.HOUSEHOLDER;
            } else {
                return Role.MEMBER;
            }
        } else {
            return Role.DEFAULT;
        }
    }


    /**
     * <保存Sync_bind信息>
     *
     * @param resultJson 待解析串
     */
    public void saveBinSyncInfo(final String resultJson) {
        // Expects a JSON object with family_id at the top level and a nested bind_sync object
        // carrying status, bind_time, uuid and code. Only status 1 leads to a call to FamilyModel.
        try {
            if (TextUtils.isEmpty(resultJson)) {
                BHLog.i(TAG, " LoginCenter saveBindSyncInfo  resultJson is empty!");
            } else {
                final String bindSyncJson = GsonUtil.getStrJsonProp("bind_sync", resultJson);
                if (TextUtils.isEmpty(bindSyncJson)) {
                    BHLog.i(TAG, " LoginCenter saveBinSyncInfo  bindSyncJson is empty!");
                } else {
                    // Read from the outer JSON, not from bind_sync.
                    final int familyId = GsonUtil.getIntProp("family_id", resultJson);
                    // Any status other than 1 is skipped. The log line says 0, but the check
                    // covers every other value too.
                    if (GsonUtil.getIntProp("status", bindSyncJson) == 1) {
                        final long bind_time = GsonUtil.getLongProp("bind_time", bindSyncJson);
                        final String routerUUID = GsonUtil.getStringProp("uuid", bindSyncJson);
                        final String routerCode = GsonUtil.getStringProp("code", bindSyncJson);
                        FamilyModel.getInstance().saveBindRouterInfo(familyId, routerUUID, routerCode, bind_time);
                    } else {
                        BHLog.i(TAG, " LoginCenter saveBinSyncInfo  status == 0 !");
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors are printed and swallowed, so the caller gets no signal either way.
            e.printStackTrace();
        }

    }

    /**********************************************************************************************/
    // <获取手机验证码> start
    /**
     * <获取手机验证码>
     *
     * @param phone    手机号
     * @param type     验证码业务类型
     * @param callback 回调
     */
    /**********************************************************************************************/
    public void getPhoneCode(final String phone, Protocal.PHONE_CODE_TYPE type, final ModelCallback<UserBean> callback) {
        // type must be non-null, because name() is called on it before any request is built.
        BHLog.i(TAG, "getPhoneCode phone " + phone + " type " + type.name());

        final GetPhoneRequest request = new GetPhoneRequest();
        request.setPhone(phone);
        // The type is sent as its enum ordinal. Reordering or inserting PHONE_CODE_TYPE constants
        // changes the number the server receives.
        request.setType(type.ordinal());
        new GetPhoneRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "getPhoneCode onSuccess");
                    // Success carries no data: the callback receives null even though it is typed
                    // for UserBean.
                    callback.onResponse(request.getRequestMethod(), null);
                } else {
                    BHLog.e(TAG, "getPhoneCode onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }
    /**********************************************************************************************/
    // <获取手机验证码> end
    /**********************************************************************************************/


    /**********************************************************************************************/
    // <校验手机验证码> start
    /**
     * <校验手机验证码>
     *
     * @param phone    手机号
     * @param type     验证码业务类型
     * @param code     手机验证码
     * @param callback 回调
     */
    /**********************************************************************************************/
    public void checkPhoneCode(final String phone, Protocal.PHONE_CODE_TYPE type, String code, final ModelCallback<String> callback) {
        BHLog.i(TAG, "checkPhoneCode phone " + phone + " type " + type.name() + " code " + code);

        final CheckPhoneCodeRequest request = new CheckPhoneCodeRequest();
        request.setPhone(phone);
        request.setType(type.ordinal());
        request.setCode(code);
        new CheckPhoneCodeRequest.QueryAction().start(request, new IModCallback<CheckPhoneCodeResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, CheckPhoneCodeResponse response) {
                if (errorCode == 0 && response != null) {
                    BHLog.i(TAG, "checkPhoneCode onSuccess");
                    // Only the secret string from the response is passed on; the rest of the
                    // response is dropped.
                    callback.onResponse(request.getRequestMethod(), response.getSecret());
                } else {
                    BHLog.e(TAG, "checkPhoneCode onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }
    /**********************************************************************************************/
    // <校验手机验证码> end
    /**********************************************************************************************/


    /**********************************************************************************************/
    // <根据token获取在线的客户端信息> start
    /**
     * <根据token获取在线的客户端信息>
     *
     * @param callback 回调
     */
    /**********************************************************************************************/
    public void getOtherLoginClients(final ModelCallback<ArrayList<UmGetOtherLoginClientBean>> callback) {
        BHLog.i(TAG, "getOtherLoginClients");

        final GetOtherLoginClientsRequest request = new GetOtherLoginClientsRequest();
        // Uses a fixed target of 1 here, not one computed from a message type.
        new GetOtherLoginClientsRequest.QueryAction().start(1, request, new IModCallback<GetOtherLoginClientResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, GetOtherLoginClientResponse response) {
                if (errorCode == 0 && response != null) {
                    BHLog.i(TAG, "getOtherLoginClients onSuccess");
                    callback.onResponse(request.getRequestMethod(), response.getList());
                } else {
                    BHLog.e(TAG, "getOtherLoginClients onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**********************************************************************************************/
    // <根据token获取在线的客户端信息> end
    /**********************************************************************************************/


    /**********************************************************************************************/
    // <踢人下线（用线切换）> start
    /**
     * <踢人下线（用线切换）>
     *
     * @param callback 回调
     */
    /**********************************************************************************************/
    public void kickOffClient(final long targetId, final String targetUuid, final String kickerName, final ModelCallback<CommonContentRes> callback) {
        BHLog.i(TAG, "kickOffClient targetId " + targetId + " targetUuid " + targetUuid + " kickerName " + kickerName);

        final KickOffRequest request = new KickOffRequest();
        request.setTarget_id(targetId);
        request.setTarget_uuid(targetUuid);
        request.setKicker_name(kickerName);
        // Uses the same fixed target of 1 as getOtherLoginClients.
        new KickOffRequest.QueryAction().start(1, request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "kickOffClient onSuccess");
                    callback.onResponse(request.getRequestMethod(), null);
                } else {
                    BHLog.e(TAG, "kickOffClient onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**********************************************************************************************/
    // <踢人下线（用线切换）> end
    /**********************************************************************************************/

    /**********************************************************************************************/
    // <注册用户> start
    /**
     * <注册用户>
     *
     * @param phone    手机号
     * @param secret   凭证
     * @param password 密码
     * @param callback 回调
     */
    /**********************************************************************************************/
    public void registerUser(final String phone, final String secret, final String password, final ModelCallback<String> callback) {
        BHLog.i(TAG, " registerUser mobile " + phone);

        final RegistUserRequest request = new RegistUserRequest();
        // Empty inputs fail at once with code -91003 and no network call. The request is created
        // first only so that its method name can go into the failure callback.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(secret) || TextUtils.isEmpty(password)) {
            callback.onFailure(request.getRequestMethod(), -91003, null);
            return;
        }
        try {
            // Only the MD5 hash of the password goes into the request. If hashing throws, the call
            // fails with code -91007 and no request is sent.
            request.setPwd(ProtocolUtil.stringToMD5(password));
        } catch (Exception e) {
            callback.onFailure(request.getRequestMethod(), -91007, null);
            return;
        }
        request.setSecret(secret);
        request.setPhone(phone);
        // App version, OS release and device model from Build are attached to every registration.
        request.setApp_version(RemoteProxyHelper.getAppVersionName());
        request.setOs_version(Build.VERSION.RELEASE);
        request.setHardware_version(Build.MODEL);
        new RegistUserRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "registerUser onSuccess");
                    callback.onResponse(request.getRequestMethod(), null);
                } else {
                    BHLog.e(TAG, "registerUser onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }
    /**********************************************************************************************/
    // <注册用户> end
    /**********************************************************************************************/


    /**********************************************************************************************/
    // <修改密码> start
    /**
     * <修改密码>
     *
     * @param pwd_old  旧密码
     * @param pwd_new  新密码
     * @param callback 回调
     */
    /**********************************************************************************************/
    public void updatePassword(final String pwd_old, final String pwd_new, final ModelCallback<String[]> callback) {
        BHLog.i(TAG, " updatePassword");

        final UpdatePasswordRequest request = new UpdatePasswordRequest();
        // Both passwords must be non-empty or the call fails with -91003. Both are hashed with MD5
        // before being sent.
        if (TextUtils.isEmpty(pwd_old) || TextUtils.isEmpty(pwd_new)) {
            callback.onFailure(request.getRequestMethod(), -91003, null);
        } else {
            request.setPwd_old(ProtocolUtil.stringToMD5(pwd_old));
            request.setPwd_new(ProtocolUtil.stringToMD5(pwd_new));
            new UpdatePasswordRequest.QueryAction().start(request, new IModCallback<UpdatePasswordResponse>() {
                @Override
                public void onResult(int errorCode, String errorMsg, UpdatePasswordResponse response) {
                    if (errorCode == 0 && response != null) {
                        BHLog.i(TAG, "updatePassword onSuccess");
                        String auth_token = response.getAuth_token();
                        String account_token = response.getAccount_token();
                        // The result array is always ordered {auth_token, account_token}. If
                        // either token is null, onFailure fires with the error code still 0 and
                        // the server message.
                        String[] result = new String[]{auth_token, account_token};
                        if (auth_token == null) {
                            BHLog.e(TAG, "updatePassword,but authToken==null");
                            callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                        } else if (account_token == null) {
                            BHLog.e(TAG, "updatePassword,but syncPwdToken==null");
                            callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                        } else {
                            callback.onResponse(request.getRequestMethod(), result);
                        }
                    } else {
                        BHLog.e(TAG, "updatePassword onError errorCode=" + errorCode);
                        callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /**********************************************************************************************/
    // <修改密码> end
    /**********************************************************************************************/


    /**********************************************************************************************/
    // <重置密码> start
    /**
     * <重置密码>
     *
     * @param pwd      新密码
     * @param secret   凭证
     * @param callback 回调
     */
    /**********************************************************************************************/
    public void resetPassword(final String pwd, final String secret, final ModelCallback<String> callback) {
        BHLog.i(TAG, " resetPassword");

        final ResetPasswordRequest request = new ResetPasswordRequest();
        // Same empty-input rule as updatePassword. The new password is sent as its MD5 hash
        // together with the secret.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(secret)) {
            callback.onFailure(request.getRequestMethod(), -91003, null);
        } else {
            request.setPwd(ProtocolUtil.stringToMD5(pwd));
            request.setSecret(secret);

            new ResetPasswordRequest.QueryAction().start(request, new IModCallback<ResetPasswordResponse>() {
                @Override
                public void onResult(int errorCode, String errorMsg, ResetPasswordResponse response) {
                    if (errorCode == 0 && response != null) {
                        BHLog.i(TAG, "resetPassword onSuccess");
                        // Passes on the token from the response; no preference or database write
                        // happens here.
                        String syncPwdToken = response.getToken();
                        callback.onResponse(request.getRequestMethod(), syncPwdToken);
                    } else {
                        BHLog.e(TAG, "resetPassword onError errorCode=" + errorCode);
                        callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /**********************************************************************************************/
    // <重置密码> end
    /**********************************************************************************************/


    /**********************************************************************************************/
    // <修改用户信息> start
    /**
     * <修改用户信息>
     *
     * @param name     用户名
     * @param nick     昵称
     * @param gender   性别，-1表示不修改
     * @param avatar   头像地址
     * @param birthday 生日
     * @param callback 回调
     */
    /**********************************************************************************************/
    public void updateUserProfile(final String name, final String nick, final int gender, final String avatar, final String birthday, final ModelCallback callback) {
        BHLog.i(TAG, " updateUserProfile name " + name + " nick " + nick + " gender " + gender + " avatar" + avatar + " birthday " + birthday);

        // Only fields that are supplied go into the request. For name "A", nick null, gender -1
        // and the rest null, the body is {"name":"A","app_version":...}. An empty string is not
        // null, so it is sent and can clear a field on the server.
        JsonObject paramsJsonObj = new JsonObject();
        // 如果传过来的参数是非空，则添加到请求参数里面
        if (name != null) {
            paramsJsonObj.addProperty("name", name);
        }
        if (nick != null) {
            paramsJsonObj.addProperty("nick", nick);
        }
        if (gender != -1) {
            paramsJsonObj.addProperty("gender", gender);
        }
        if (avatar != null) {
            paramsJsonObj.addProperty("avatar", avatar);
        }
        if (birthday != null) {
            paramsJsonObj.addProperty("birthday", birthday);
        }
        // The app version is added on every call, whatever else is present.
        paramsJsonObj.addProperty("app_version", AppInfoUtils.getAppInfo(AppTrace.getContext()).getVersionName());


        String paramsJson = GsonUtil.jsonObj2Str(paramsJsonObj);
        BHLog.i(TAG, "updateUserProfile paramsJson " + paramsJson);
        // This request object is only used for getRequestMethod. The body actually sent is
        // paramsJson, started with target -1.
        final UpdateUserProfileRequest request = new UpdateUserProfileRequest();

        new UpdateUserProfileRequest.QueryAction().start(-1, paramsJson, new IModCallback<NoMsgResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "updateUserProfile onSuccess");
                    callback.onResponse(request.getRequestMethod(), null);
                } else {
                    BHLog.e(TAG, "updateUserProfile onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**********************************************************************************************/
    // <修改用户信息> end
    /**********************************************************************************************/

    /**********************************************************************************************/
    // <获取用户帐号token> start
    /**
     * <获取用户帐号token>
     */
    /**********************************************************************************************/
    public void getUserAccount(final ModelCallback<String> callback) {
        BHLog.i(TAG, "getUserAccount");

        final GetUserAccountRequest request = new GetUserAccountRequest();
        new GetUserAccountRequest.QueryAction().start(request, new IModCallback<GetUserAccountResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, GetUserAccountResponse response) {
                if (errorCode == 0 && response != null) {
                    BHLog.i(TAG, "getUserAccount onSuccess");
                    String accountToken = response.getToken();

                    // The token is stored in preferences before the callback runs, so code in the
                    // callback can read it back through that key.
                    setUserAccountToken(accountToken);
                    callback.onResponse(request.getRequestMethod(), accountToken);
                } else {
                    BHLog.e(TAG, "getUserAccount onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }
    /**********************************************************************************************/
    // <获取用户帐号token> end
    /**********************************************************************************************/


    /**
     * 登出回调
     */
    public interface ILogoutCallback {
        void onSuccess();

        void onFailed(ErrorMsg keepError, ErrorMsg keepViewError);
    }

    /**
     * 退出登录
     *
     * @param callback 回调
     */
    public void logout(UserModel.ILogoutCallback callback) {
        // Logging out is handed entirely to LogoutWrapper, which reports back through the given
        // callback.
        new LogoutWrapper().logout(callback);
    }


    /**
     * 登录结果回调
     */
    public interface ILoginCallback {
        void onResult(int type, int errorCode, String errorMsg);
    }

    private void onLoginResult(final ILoginCallback callback, final int network, final int errorCode, final String errorMsg) {
        // Posts the result to the UI thread, so callers of this helper get their callback there no
        // matter which thread delivered the login result.
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                callback.onResult(network, errorCode, errorMsg);
            }
        });
    }


    public void getUserSceneConfig(final ModelCallback<SocialBean> callback){
        // Always asks for the last stored user. Unlike most methods here, a null callback is
        // allowed and the result is simply dropped.
        final long userId = UserModel.getInstance().getLastUserId();
        final GetUserScenseConfigRequest request = new GetUserScenseConfigRequest();
        request.setUser_id(userId);
        new GetUserScenseConfigRequest.QueryAction().start(request, new IModCallback<SocialBean>() {
            @Override
            public void onResult(int errorCode, String errorMsg, SocialBean response) {
                // Success only depends on the error code, so the response handed to the callback
                // may be null.
                if (errorCode==0) {
                    BHLog.i(TAG, "getUserSceneConfig onSuccess userId = "+userId);
                    if(callback != null) {
                        callback.onResponse(request.getRequestMethod(), response);
                    }
                }else {
                    BHLog.e(TAG, "getUserSceneConfig onError errorCode="+errorCode);
                    if(callback != null) {
                        callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                    }
                }
            }



        });
    }



    public void setUserSceneConfig(final SocialBean socialBean,final ModelCallback<NoMsgResponse> callback){
        // socialBean must be non-null because its fields are read directly. The user id comes from
        // preferences, not from the bean.
        final long userId = UserModel.getInstance().getLastUserId();

        final SetUserScenseConfigRequest request = new SetUserScenseConfigRequest();
        request.setUser_id(userId);
        request.setContent(socialBean.getContent());
        // A non-zero device id is sent increased by one, and zero is sent unchanged. For example,
        // a bean with device_id 41 sends 42, while 0 stays 0.
        if(socialBean.getDevice_id() != 0l) {
            request.setDevice_id(socialBean.getDevice_id() + 1);
        }else {
            request.setDevice_id(socialBean.getDevice_id());
        }
        request.setFamily_id(socialBean.getFamily_id());
        request.setIs_notice(socialBean.getIs_notice());
        request.setIs_open(socialBean.getIs_open());

        new SetUserScenseConfigRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode==0) {
                    BHLog.i(TAG, "setUserSceneConfig onSuccess userId = "+userId);
                    if(callback != null) {
                        callback.onResponse(request.getRequestMethod(), response);
                    }
                }else {
                    BHLog.e(TAG, "setUserSceneConfig onError errorCode="+errorCode);
                    if(callback != null) {
                        callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                    }
                }
            }



        });
    }

    /**
     * The callback must be non-null because, unlike the scene-config calls, its result is
     * delivered without a check.
     */
    public void unRegistUser(String reason, String captcha, final ModelCallback callback) {
        final UnRegistUserRequest request = new UnRegistUserRequest();
        request.setReason(reason);
        request.setCaptcha(captcha);
        new UnRegistUserRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "unRegistUser onSuccess");
                    callback.onResponse(request.getRequestMethod(), null);
                } else {
                    BHLog.e(TAG, "unRegistUser onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

}
