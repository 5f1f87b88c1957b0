/*
 * Checks whether the current family has a router bound, and shows a dialog when it does not. The
 * check reads the last user id from UserModel and the current family from FamilyModel, and reports
 * true only when that family's router list is non-empty. The dialog picks its message and buttons
 * by the current user's role.
 */
package cn.alrebex.it.audiodevice.utils;

import android.app.Activity;
import android.view.View;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.logger.BHLog;

public class BindRouterUtils {
    private static final String TAG = BindRouterUtils.class.getSimpleName();

    /**
     * 判断当前家是否有绑定的路由器
     */
    @Deprecated
    public static boolean whetherHasBindBoundRouter() {
        boolean isHasBindRouter = false;
        long userId = UserModel.getInstance().getLastUserId();
        // A non-positive user id ends the check with false before the family is read.
        if (userId <= 0) {
            BHLog.e(TAG, "whetherHasBeenBoundRouter() userId =" + userId);
            return isHasBindRouter;
        }

        FamilyBean family = FamilyModel.getInstance().getCurrentFamily();
        if (family == null) {
            BHLog.e(TAG, "whetherHasBeenBoundRouter() family =" + family);
            return isHasBindRouter;
        }

        BHLog.i(TAG, "whetherHasBeenBoundRouter() b.The current home routerId is not empty. family=" + family );

        // A null router list and an empty one both count as not bound; only the size is looked at,
        // not the entries.
        if (family.getRouter_list() != null &&  family.getRouter_list().size() != 0){
            isHasBindRouter = true;
        }

        return isHasBindRouter;

    }


    /**
     * 没有绑定路由器--提示弹框
     */
    public static void showNotBindRouterDialog(final Activity activity){
        CommonDialog commonDialog = new CommonDialog(activity);
        // Householders get ensure and cancel buttons, and ensure opens the add-router guide route.
        // Every other role gets a different message and only an ensure button, with no listener
        // set here.
        if (UserModel.getInstance().judgeCurrUserRole() == Role.HOUSEHOLDER) {
            commonDialog.setDialogMessage(R.string.not_bind_router_in_family);
            commonDialog.setDialogEnsure(R.string.ensure);
            commonDialog.setDialogCancel(R.string.cancel);
            commonDialog.setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View portsItem) {
                    RouteUtil.viewActivity(activity, "/router/add_router_guide");
                }

                @Override
                public void onCancelClick(View portsItem) {

                }
            });
        } else {
            commonDialog.setDialogMessage(R.string.not_bind_router_in_family_please_contact_home_manager_bind_router);
            commonDialog.setDialogEnsure(R.string.ensure);
        }
        commonDialog.show();
    }


}
