/*
 * Fetches a lock's registered unlock credentials and lets the user rename one. getPasswordListData
 * asks the repository for records grouped by unlock type and splits them into finger, card, face
 * and password lists using the type-code constants. It then hands all four lists to the view at
 * once. renamePsd sends the new name with the credential number and type, and reports success or
 * an error message. Both callbacks ignore results once the view has detached, and fall back to a
 * generic network string when a failure carries no message.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.base.utils.ResourceUtil;
import cn.alrebex.it.hdhome.protocol.request.device.UpdateUnlockNameAttribute;
import cn.alrebex.it.hdhome.protocol.response.device.EmptyResultResponse;
import cn.alrebex.it.hdhome.protocol.response.device.GetUnlockRecordsByType;
import cn.alrebex.it.hdhome.protocol.response.device.UnlockRecordsItem;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.phone.R;

import com.ximalaya.ting.android.opensdk.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AIDoorLockPasswordListPresenter extends BasePresenterImpl<AIDoorLockPasswordListPresenter.IAIDoorLockPasswordListView> {

    public interface IAIDoorLockPasswordListView extends IBaseView {
        void onGetLockPasswordListSuccess(List<UnlockRecordsItem> listFinger,
                                          List<UnlockRecordsItem> listCard,
                                          List<UnlockRecordsItem> listFace,
                                          List<UnlockRecordsItem> listPassword);
        void onGetLockPasswordListFailed(String tips);
        void onRenamePsdSuccess();
        void onRenamePsdFailed(String errorMsg);
    }


    /**
     * Unlock type codes, matched against each record group and passed back when renaming; codes
     * outside 1 to 4 are not mapped to any list.
     */
    public static final int PASSWORD = 1;//：密码开启
    public static final int FINGER = 2;//:指纹开启
    public static final int CARD = 3;//:卡开启
    public static final int FACE = 4;


    AIDoorLockRepository repo;
    public AIDoorLockPasswordListPresenter(AIDoorLockRepository repo){
        this.repo=repo;
    }

    @Override
    public void onAttachView(IAIDoorLockPasswordListView view) {
        super.onAttachView(view);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
    }

    public void getPasswordListData(String device_uuid) {
        repo.getUnlockInfo(device_uuid, (errorCode, errorMsg, response) -> {
            if (mView == null) return;
            if (errorCode == 0) {
                if (response == null) {
                    mView.onGetLockPasswordListFailed(ResourceUtil.getResString(Utils.getContext(), R.string.data_null));
                    return;
                }
                if (response.getRecords() == null) {
                    mView.onGetLockPasswordListFailed(ResourceUtil.getResString(Utils.getContext(), R.string.data_null));
                    return;
                }
                // New lists are made on every call, so a repeated fetch never mixes with earlier
                // results, and a type with no records still yields an empty, non-null list.
                List<UnlockRecordsItem> listFinger = new ArrayList<>();
                List<UnlockRecordsItem> listCard = new ArrayList<>();
                List<UnlockRecordsItem> listFace = new ArrayList<>();
                List<UnlockRecordsItem> listPassword = new ArrayList<>();
                // Groups with an unknown type code are skipped, and several groups of the same
                // type are merged in arrival order. For example, groups typed 2, 1, 2 put both
                // type-2 lists into listFinger.
                for (GetUnlockRecordsByType getUnlockRecordsByType : response.getRecords()) {
                    if (getUnlockRecordsByType.getUnlockType() == PASSWORD) {
                        listPassword.addAll(getUnlockRecordsByType.getList());
                    } else if (getUnlockRecordsByType.getUnlockType() == FINGER) {
                        listFinger.addAll(getUnlockRecordsByType.getList());
                    } else if (getUnlockRecordsByType.getUnlockType() == CARD) {
                        listCard.addAll(getUnlockRecordsByType.getList());
                    } else if (getUnlockRecordsByType.getUnlockType() == FACE) {
                        listFace.addAll(getUnlockRecordsByType.getList());
                    }
                }
                // The arguments go in the order finger, card, face, password, which differs from
                // the numeric order of the type codes.
                mView.onGetLockPasswordListSuccess(listFinger, listCard, listFace, listPassword);
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    mView.onGetLockPasswordListFailed(errorMsg);
                } else {
                    mView.onGetLockPasswordListFailed(ResourceUtil.getResString(Utils.getContext(), R.string.phone_network_no_use));
                }
            }
        });
    }

    /**
     * id is the credential's number and type its unlock type code, such as FINGER; together they
     * pick which entry gets the new name.
     */
    public void renamePsd(String device_uuid, String name, int id, int type) {

        repo.updateUnlockName(device_uuid,
                new UpdateUnlockNameAttribute.Builder()
                        .unlockName(name)
                        .unlockNo(id)
                        .unlockType(type)
                        .build(), new IModCallback<EmptyResultResponse>() {
                    @Override
                    public void onResult(int code, String errorMsg, EmptyResultResponse rets) {
                        // The reply carries no data, so the code alone decides the outcome.
                        if (mView == null) return;
                        if (code == 0) {
                            mView.onRenamePsdSuccess();
                        } else {
                            if (!TextUtils.isEmpty(errorMsg)) {
                                mView.onRenamePsdFailed(errorMsg);
                            } else {
                                mView.onRenamePsdFailed(ResourceUtil.getResString(Utils.getContext(), R.string.phone_network_no_use));
                            }
                        }
                    }
                });

    }

}
