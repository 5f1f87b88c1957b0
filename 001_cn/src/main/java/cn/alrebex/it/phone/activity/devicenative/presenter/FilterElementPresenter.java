/*
 * Resets a filter element on a water purifier and reports the outcome to the view.
 * replaceFilterElement shows a loading dialog, sends the reset through WaterPurifierControl and
 * answers through onSuccess or onFail from the async callback.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.modularity.adapter.control.WaterPurifierControl;

public class FilterElementPresenter extends BasePresenter<FilterElementPresenter.IView> {

    private static final String TAG = "FilterElementPresenter";

    public void replaceFilterElement(RoomDevice roomDevice, String filterElement, int percent) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        WaterPurifierControl waterPurifierControl = new WaterPurifierControl();
        // filterElement and percent are passed straight to setReset, and the result is seen only
        // in this callback.
        waterPurifierControl.setReset(roomDevice, filterElement, percent, new ModelCallback() {

            @Override
            public void onResponse(String s, Object o) {
                if (mView != null) {
                    mView.onSuccess();
                }
            }

            @Override
            public void onFailure(String s, int i, String s1) {
                if (mView != null) {
                    // The dialog is hidden before onFail so the view can show its own failure
                    // state.
                    mView.hideLoadingDialog();
                    mView.onFail();
                }
                // The error text is toasted even when no view is attached.
                ToastUtil.showLong(s1);
            }
        });
    }

    public interface IView extends IBaseView {

        void onSuccess();

        void onFail();
    }
}
