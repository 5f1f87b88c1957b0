/*
 * Creates a temporary password for a door lock and reports the result to the attached view.
 * createTempPsd converts the start and end dates to seconds and passes them, with the password and
 * name, to the repository. The callback treats a zero code as success and anything else as a
 * failure with a message.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.base.utils.ResourceUtil;
import cn.alrebex.it.hdhome.protocol.request.device.CreateTmpPswAttribute;
import cn.alrebex.it.hdhome.protocol.response.device.CreateTmpPswRespAttribute;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.phone.R;

import com.ximalaya.ting.android.opensdk.util.Utils;

import java.util.Date;

public class AIDoorLockAddTempPsdPresenter extends BasePresenterImpl<AIDoorLockAddTempPsdPresenter.IAIDoorLockAddTempPsdView> {


    public interface IAIDoorLockAddTempPsdView extends IBaseView {
        void onCreateTempPsdSuccess();
        void onCreateTempPsdFailed(String errorMsg);
    }

    AIDoorLockRepository repo;
    public AIDoorLockAddTempPsdPresenter(AIDoorLockRepository repo){
        this.repo=repo;
    }

    @Override
    public void onAttachView(IAIDoorLockAddTempPsdView view) {
        super.onAttachView(view);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
    }

    /**
     * Both dates must be non-null. Date.getTime() gives milliseconds, so dividing by 1000 sends
     * whole seconds; for example 1,700,000,000,500 ms becomes 1,700,000,000.
     */
    public void createTempPsd(String device_uuid, String name, String password, Date startDate, Date endDate) {

        repo.createTmpPsw(device_uuid,
                new CreateTmpPswAttribute(startDate.getTime() / 1000, password, name, endDate.getTime() / 1000),
                new IModCallback<CreateTmpPswRespAttribute>() {
                    @Override
                    public void onResult(int code, String errorMsg, CreateTmpPswRespAttribute rets) {
                        // The result can arrive after the view has detached, and returning early
                        // keeps it from calling into a null view.
                        if (mView == null) return;
                        if (code == 0) {
                            mView.onCreateTempPsdSuccess();
                        } else if (!TextUtils.isEmpty(errorMsg)){
                            mView.onCreateTempPsdFailed(errorMsg);
                        }else {
                            mView.onCreateTempPsdFailed(ResourceUtil.getResString(Utils.getContext(), R.string.phone_network_no_use));
                        }
                    }
                });

    }

}
