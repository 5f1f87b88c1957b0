/*
 * Routes a scanned code to one of three flows: binding the code to a family, opening a door, or
 * joining a family. First it checks that the code begins with a fixed URL prefix and a '?'. The
 * query part after '?' is stored as the current code and classified by UrlParse. Binding branches
 * on whether the user is the household owner, asks the server where the code is bound, and picks a
 * view callback from that and from whether the current family already has a binding. Opening a
 * door needs an existing family binding, and joining a family switches the app to the joined
 * family.
 */
package cn.alrebex.it.phone.visibleconversation.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.action.JoinFamilyAction;
import cn.alrebex.it.hdhome.service.DeviceSortBiz;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.visibleconversation.beans.BindBean;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;
import cn.alrebex.it.phone.visibleconversation.protocal.IVisibleConversationResult;
import cn.alrebex.it.phone.visibleconversation.utils.QRCodeUtil;
import cn.alrebex.it.phone.visibleconversation.utils.UrlParse;

import com.google.gson.JsonObject;

public class VisibleConversationScanPresenter extends BasePresenter<VisibleConversationScanPresenter.IVisibleConversationScanView> {
    private final static String TAG = VisibleConversationScanPresenter.class.getSimpleName();

    /**
     * Result codes of judgeQrCodeType; TYPE_INVALID is the fallback when no UrlParse check
     * matches.
     */
    private final static int TYPE_INVALID = 0;
    private final static int TYPE_BIND = 1;
    private final static int TYPE_OPEN = 2;
    private final static int TYPE_FAMILY = 3;

    public interface IVisibleConversationScanView extends IView {
        void onBindSameBind();

        void onUnbindSameBind();

        void onBindOtherBindSameBind();

        void onBindOtherBindSameUnbind();

        void onUnbindSameUnbind();

        void onJoinFamily(String familyName);

        void onInvalidQRCode();

        void onMemberBind();

        void onMemberUnbind();

        void onOpenDoorNeedBind();

        void onOpenDoorSuccess();

        void onOpenDoorFail(String result);
    }

    private boolean isOwner() {
        return FamilyUtil.isHouseHolder();
    }

    public void qrCodeProcess(String strQrCode) {
        if (null == mView) {
            BHLog.e(TAG, "qrCodeProcess mView null !");
            return;
        }

        // Same prefix check as the door-only scanner. Only the segment between the first and
        // second '?' is kept, so "<prefix>?x?y" yields "x".
        String[] temp = strQrCode.split("\\?");

        if (null == temp || temp.length < 2 || !TextUtils.equals(temp[0], "https://app.example/app_download/")) {
            BHLog.e(TAG, "qrCodeProcess invalid qrcode !");

            mView.onInvalidQRCode();
            return;
        }

        String result = temp[1];
        // The query is stored before it is classified, so it is saved even when the code turns out
        // invalid or a later step fails.
        VisibleConversationManager manager = new VisibleConversationManager();
        manager.setCurrentQrCode(result);
        int qrCodeType = judgeQrCodeType(result);

        switch (qrCodeType) {
            case TYPE_BIND:
                bind(result);
                break;
            case TYPE_OPEN:
                open(result);
                break;
            case TYPE_FAMILY:
                joinFamily(result);
                break;
            default:
                if (mView != null) {
                    mView.onInvalidQRCode();
                }
                break;
        }
    }

    /**
     * Owners and other members send the same server query but get different outcome sets. Owners
     * learn which rebinding case applies, while members only learn whether the code is bound to
     * their current family.
     */
    private void bind(String strQrCode) {
        if (isOwner()) {
            owerProcess(strQrCode);
        } else {
            memberProcess(strQrCode);
        }
    }

    private void owerProcess(String strQrCode) {
        VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
        // The reply is asynchronous, and its data is parsed as JSON into a BindBean. An empty
        // family id in that bean is handled as unbound by qrUnbind.
        visibleConversationManager.queryInnerVCBinded(strQrCode, new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView == null) {
                    BHLog.e(TAG, "owerProcess mView null !");
                    return;
                }
                if (protocalResponseBean.isValid()) {
                    String result = protocalResponseBean.getData();
                    JsonObject jsonObject = GsonUtil.str2JsonObj(result);
                    BindBean bindBean = GsonUtil.getObjectFromJson(jsonObject, BindBean.class);

                    // The parsed bean is stored before the null check, so a failed parse stores
                    // null as the current bind bean.
                    VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
                    visibleConversationManager.setCurrentBindBean(bindBean);

                    if (bindBean == null) {
                        BHLog.e(TAG, "bind bindBean null !");
                        mView.onInvalidQRCode();
                        return;
                    }

                    String familyId = bindBean.getFamilyId();
                    if (TextUtils.isEmpty(familyId)) {
                        qrUnbind();
                    } else {
                        qrBind(familyId);
                    }
                } else {
                    mView.onInvalidQRCode();
                }
            }
        });

    }

    /**
     * Called only from owerProcess's reply, after its mView check. The code is bound to familyId:
     * if that is the current family the result is onBindSameBind, otherwise it depends on whether
     * the current family already has a binding.
     */
    private void qrBind(String familyId) {
        if (isSameFamily(familyId)) {
            mView.onBindSameBind();
            return;
        }

        boolean isFamilyBinded = isFamilyBinded();
        if (isFamilyBinded) {
            mView.onBindOtherBindSameBind();
            return;
        }
        mView.onBindOtherBindSameUnbind();
    }

    /**
     * The code has no family, so the outcome is onUnbindSameBind if the current family is already
     * bound, otherwise onUnbindSameUnbind.
     */
    private void qrUnbind() {
        if (mView == null) {
            BHLog.e(TAG, "mView null !");
            return;
        }
        boolean isFamilyBinded = isFamilyBinded();
        if (isFamilyBinded) {
            mView.onUnbindSameBind();
            return;
        }
        mView.onUnbindSameUnbind();
    }

    private void memberProcess(String strQrCode) {
        VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
        visibleConversationManager.queryInnerVCBinded(strQrCode, new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView == null) {
                    BHLog.e(TAG, "memberProcess mView null !");
                    return;
                }
                if (protocalResponseBean.isValid()) {
                    String result = protocalResponseBean.getData();

                    JsonObject jsonObject = GsonUtil.str2JsonObj(result);
                    BindBean bindBean = GsonUtil.getObjectFromJson(jsonObject, BindBean.class);

                    VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
                    visibleConversationManager.setCurrentBindBean(bindBean);

                    if (bindBean == null) {
                        BHLog.e(TAG, "bind bindBean null !");
                        mView.onInvalidQRCode();
                        return;
                    }

                    String familyId = bindBean.getFamilyId();
                    // A member only sees the code as bound when it is bound to the member's
                    // current family. A code bound to another family reports onMemberUnbind, just
                    // like an unbound one.
                    if (TextUtils.isEmpty(familyId) || !isSameFamily(familyId)) {
                        mView.onMemberUnbind();
                        return;
                    }
                    mView.onMemberBind();
                } else {
                    mView.onInvalidQRCode();
                }
            }
        });
    }

    /**
     * Without a family binding no request is made, and the view is asked to bind first.
     */
    private void open(String strQrCode) {
        boolean isFamilyBinded = isFamilyBinded();
        if (isFamilyBinded) {
            scanOpenDoor(strQrCode);
            return;
        }
        if (mView != null) {
            mView.onOpenDoorNeedBind();
        }
    }

    /**
     * Reply mapping: a valid reply with empty data is an invalid code, and "true" means the door
     * opened. Other data, or an invalid reply, passes the server message to onOpenDoorFail.
     */
    private void scanOpenDoor(String strQrCode) {
        VisibleConversationManager manager = new VisibleConversationManager();

        manager.scanOpenDoor(strQrCode, new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView == null) {
                    BHLog.e(TAG, "open mView null !");
                    return;
                }
                if (protocalResponseBean.isValid()) {
                    String data = protocalResponseBean.getData();
                    if (TextUtils.isEmpty(data)) {
                        mView.onInvalidQRCode();
                        return;
                    }
                    if (TextUtils.equals(data, "true")) {
                        mView.onOpenDoorSuccess();
                    } else {
                        mView.onOpenDoorFail(protocalResponseBean.getMessage());
                    }
                } else {
                    mView.onOpenDoorFail(protocalResponseBean.getMessage());
                }
            }
        });
    }

    /**
     * Both the family id and the apply code come from the query part. If either is empty, the code
     * is rejected without a request.
     */
    private void joinFamily(String strQrCode) {
        String strFamilyId = QRCodeUtil.getFamilyId(strQrCode);
        String strApplyCode = QRCodeUtil.getFamilyApplyCode(strQrCode);
        // Captured before joining, because onSuccess switches the current family and then deletes
        // the device configuration stored for this previous family.
        final long oriFamilyId = FamilyModel.getInstance().getCurrentFamily().getFamily_id();


        BHLog.i(TAG, "joinFamily familyId " + strFamilyId);

        if (TextUtils.isEmpty(strFamilyId) || TextUtils.isEmpty(strApplyCode)) {
            BHLog.e(TAG, "joinFamily familyId or applyCode null !");
            if (mView != null) {
                mView.onInvalidQRCode();
            }
            return;
        }

        // The family id must be decimal digits within long range, otherwise the code is rejected
        // without any network call.
        long familyId;
        try {
            familyId = Long.parseLong(strFamilyId);
        } catch (NumberFormatException e) {
            BHLog.e(TAG, "joinFamily familyId invalid !");
            if (mView != null) {
                mView.onInvalidQRCode();
            }
            return;
        }
        JoinFamilyAction joinFamilyAction = new JoinFamilyAction();
        // On success the previous family's device configuration is deleted first. Then the app
        // switches to the joined family and the view gets its name.
        joinFamilyAction.joinFamily(familyId, strApplyCode, new JoinFamilyAction.ICallBack() {
            @Override
            public void onSuccess(FamilyBean familyBean) {
                DeviceSortBiz deviceSortBiz = new DeviceSortBiz();
                deviceSortBiz.deleteAllDeviceConfig(oriFamilyId);
                FamilyManagerHelper familyManagerHelper = new FamilyManagerHelper();
                familyManagerHelper.switchFamily(familyBean.getFamily_id());
                if (mView != null) {
                    mView.onJoinFamily(familyBean.getFamily_name());
                }
            }

            // Any join failure, whatever its error code or message, is shown to the view as an
            // invalid code.
            @Override
            public void onFailed(String tag, int errorCode, String msg) {
                if (mView != null) {
                    mView.onInvalidQRCode();
                }
            }
        });
    }

    /**
     * Checks run in the order bind, open, family, so a string that several UrlParse checks accept
     * takes the first matching type.
     */
    private int judgeQrCodeType(String strQrCode) {
        if (UrlParse.isBindQrCode(strQrCode)) {
            return TYPE_BIND;
        }

        if (UrlParse.isOpenQrCode(strQrCode)) {
            return TYPE_OPEN;
        }

        if (UrlParse.isFamilyQrCode(strQrCode)) {
            return TYPE_FAMILY;
        }
        return TYPE_INVALID;
    }

    /**
     * Compares text, not numbers: a current id of 123 matches "123" but not "0123" or "+123". A
     * current family id of 0 never matches.
     */
    private boolean isSameFamily(String strFamilyId) {
        if (TextUtils.isEmpty(strFamilyId)) {
            return false;
        }
        long familyId = FamilyModel.getInstance().getCurrentFamily().getFamily_id();
        if (familyId == 0) {
            return false;
        }
        return TextUtils.equals(strFamilyId, String.valueOf(familyId));
    }

    /**
     * Asks a fresh manager whether a binding is recorded for the current family.
     */
    private boolean isFamilyBinded() {
        VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
        return visibleConversationManager.isFamilyBinded();
    }
}
