package cn.alrebex.it.hdhome.model;

import cn.alrebex.it.hddatabase.greendao.UserEntity;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.network.model.protocal.response.UmGetOtherLoginClientBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.CommonContentRes;
import cn.alrebex.it.melvirel.protocol.Protocal;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods with a callback parameter return void and deliver their result through that callback.
 * The others return their value directly.
 */
public interface IUserModel {

    void loginAccessToken(String token, String phoneNum, UserModel.Callback call);

    void loginSmartHomeToken(String token, long userId, String phoneNum, UserModel.Callback call);

    /**
     * The outcome goes to a UserModel.ILoginCallback rather than a ModelCallback.
     */
    void syncCreateMemberToRouter(final long userId, final String phoneNum, final UserModel.ILoginCallback call);

    void createMemberOnCloud(final long userId, String phoneNum, final ModelCallback<String> call);

    void setLastUserId(long userId);

    long getLastUserId();

    /**
     * The last family is stored per user. Read it back with getLastFamilyId using the same userId.
     */
    void setLastFamilyId(long userId, long familyId);

    long getLastFamilyId(long userId);

    UserEntity queryUserById(long userId);

    void updateUserToken(long userId, String token);

    void clearUserToken();

    String getUserAccountToken();

    void setUserAccountToken(String token);

    void loginTokenToRouter(long userId, String token, final UserModel.ILoginCallback call);

    /**
     * This overload fetches over the route given and answers through the callback. The no-argument
     * getUserProfile returns a UserBean directly.
     */
    void getUserProfile(NetworkMsg.MSG_TYPE route, long userId, final ModelCallback<UserBean> call);

    boolean containsFamily(List<FamilyBean> list, long familyId);

    void saveBinSyncInfo(String binSyncInfo);

    void saveRoomDevice(String deviceUid, String roomName, long familyId);

    RoomDevice getRoomDevice();

    FamilyBean getFirstBindRouterFamily();

    UserBean getUserProfile();

    UserBean getCurrentUser();

    /**
     * Same lookup as the no-argument overload, but it searches only the list passed in.
     */
    FamilyBean getFirstBindRouterFamily(final List<FamilyBean> list);

    void getFamilyListFromCloud(final long userId, final ModelCallback<List<FamilyBean>> call);

    List<FamilyBean> getCurrentFamilyList();

    void createFamily(String name, ModelCallback<Long> call);

    void delFamilyFromList(long familyId);

    /**
     * 更新或者添加一个family
     */
    public void insertOrUpdateFamilyInDb(long familyId, FamilyBean familyChanged);

    /**
     * 从网络查询用户详细的家庭信息
     *
     * @param familyId
     */
    void getFamilyInfoFromNetwork(NetworkMsg.MSG_TYPE route, long userId, final long familyId, final ModelCallback<FamilyBean> call);

    FamilyBean getFamilyById(long familyId);

    /**
     * Raw ModelCallback, so the response carries no element type. The same applies to
     * exitFamilyFromCloud, updateUserProfile and verifyUIIDCodeToRouter.
     */
    void deleteFamily(long familyId, ModelCallback cb);

    void exitFamilyFromCloud(long familyId, ModelCallback cb);

    /**
     * 获取手机验证码
     *
     * @param phone 手机号
     * @param type 验证码类型
     * @param cb 回调接口
     */
    public void getPhoneCode(String phone, final Protocal.PHONE_CODE_TYPE type, final ModelCallback<UserBean> cb);

    /**
     * 验证手机验证码
     *
     * @param phone 手机号
     * @param type 手机验证码类型
     * @param code 验证码
     * @param cb 回调接口
     */
    public void checkPhoneCode(String phone, final Protocal.PHONE_CODE_TYPE type, String code, final ModelCallback<String> cb);

    /**
     * 重设密码
     *
     * @param phoneOrEmail 电话号码
     * @param newPassword 新密码
     * @param cb 回调接口
     */
    public void resetPassword(String phoneOrEmail, String newPassword, final ModelCallback<String> cb);

    /**
     * 修改密码
     *
     * @param password 旧密码
     * @param newPassword 新密码
     * @param cb 回调接口
     */
    public void updatePassword(String password, String newPassword, final ModelCallback<String[]> cb);

    /**
     * 注册
     *
     * @param phoneNum 手机号
     * @param password 密码
     * @param code 验证码
     * @param cb 回调接口
     */
    public void registerUser(String phoneNum, String password, String code, final ModelCallback<String> cb);

    /**
     * 获取用户账号
     *
     * @param callback
     */
    public void getUserAccount(ModelCallback<String> callback);

    /**
     * 更新用户信息
     *
     * @param nickName 昵称
     * @param photo 头像路径
     * @param sex 男 / 女
     * @param birthday 生日
     * @param signature 个性签名
     * @param cb 回调接口
     */
    public void updateUserProfile(String nickName, String photo, int sex, String birthday, String signature, final ModelCallback cb);

    /**
     * 添加或更新手机数据库的信息
     *
     * @param userBean
     */
    public void updateUserProfileFromDb(UserBean userBean);

    /**
     * 获取该用户所有在线的客户端
     * 
     * @param callback
     */
    public void getOtherLoginClients(final ModelCallback<ArrayList<UmGetOtherLoginClientBean>> callback);

    /**
     * 踢客户端
     *
     * @param userId 用户Id
     * @param clientId 客户端id
     * @param token token
     * @param callback
     */
    void kickOffClient(long userId, String clientId, String token,
            final ModelCallback<CommonContentRes> callback);

    /**
     * 登出
     */
    public void logout(UserModel.ILogoutCallback call);

    /**
     * 登出路由器
     */
    public void logoutToRouter(UserModel.ILogoutCallback cb);

    public void verifyUIIDCodeToRouter(String uuid, String code, ModelCallback cb);

    public Role judgeCurrUserRole();
}
