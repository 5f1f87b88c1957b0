/*
 * Runs the step after a cloud login: it loads the user's family list, settles which family is
 * current, then reports the stage as finished. execute stores the flag and the callback in fields.
 * The skipped, empty, failed and successful paths all end in onCloudLoginStageOver, which hands
 * the stored flag to that callback. Each call overwrites those fields, so an instance should run
 * one execute at a time.
 */
package cn.alrebex.it.hdhome.temp;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class LoginInitExecutor {
    private static final String TAG = "HomeLoginManager." + LoginInitExecutor.class.getSimpleName();
    private IBizLoginResult sCallback;

    private boolean sPreCloudLogin;

    /**
     * Family chosen as current during the last run; it is only passed on to setLastFamilyId.
     */
    private long mCloudFamilyId;

    /**
     * callback must not be null. It is called once per execute.
     */
    public void execute(boolean preCloudLogin, IBizLoginResult callback) {
        sPreCloudLogin = preCloudLogin;
        sCallback = callback;
        //云登陆之后,获取家庭信息
        if (sPreCloudLogin) {
            getFamilyListFromCloud();
        }else {
            onCloudLoginStageOver();
        }
    }

    private void onCloudLoginStageOver() {
        // Sends the flag given to execute, then a fixed true, so execute(true, cb) leads to
        // onResult(true, true) even when loading the families failed.
        sCallback.onResult(sPreCloudLogin,true);
    }

    /**
     * 云登陆时获取家庭列表并且设置默认家庭
     */
    private void getFamilyListFromCloud() {
        long userId = UserModel.getInstance().getLastUserId();

        // Without a user there is no family list to load; the stage ends at once.
        if (userId < 0) {
            BHLog.e(TAG, "getFamilyList userId=" + userId);
            onCloudLoginStageOver();
            return;
        }

        FamilyModel.getInstance().getFamilyListFromCloud(userId, new ModelCallback<List<FamilyBean>>() {
            @Override
            public void onResponse(String method, List<FamilyBean> list) {
                if (list == null || list.size() == 0) {
                    onCloudLoginStageOver();
                    BHLog.e(TAG, "getFamilyList From Cloud Success! but  families=" + list);
                    return;
                }

                long userId = UserModel.getInstance().getLastUserId();
                // Prefers the family stored for this user. If no positive id is stored, or
                // getFamilyById finds none, it takes the first router-bound family from the new
                // list. Whichever id is chosen is saved as the new last family.
                long lastFamilyId = FamilyModel.getInstance().getLastFamilyId(userId);
                FamilyBean family = FamilyModel.getInstance().getFamilyById(lastFamilyId);
                if (lastFamilyId <= 0 || family == null) {
                    BHLog.w(TAG, "onRouterLoginStageOver  lastFamilyId=" + lastFamilyId + " ,family=" + family);
                    FamilyBean familyBean = FamilyModel.getInstance().getFirstBindRouterFamily(list);
                    mCloudFamilyId = familyBean.getFamily_id();
                    FamilyModel.getInstance().setLastFamilyId(userId, mCloudFamilyId);
                } else {
                    mCloudFamilyId = family.getFamily_id();
                    FamilyModel.getInstance().setLastFamilyId(userId, mCloudFamilyId);
                }

                onCloudLoginStageOver();
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "getFamilyListFromCloud onError errorCode=" + errorCode + ",msg=" + msg);
                onCloudLoginStageOver();
            }
        });


    }
}
