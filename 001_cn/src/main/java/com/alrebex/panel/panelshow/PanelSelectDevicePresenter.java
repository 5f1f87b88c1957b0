/*
 * Runs the three network calls behind the panel template screen: the card list, one card's detail
 * by pid, and the template update. Each starts through its request's QueryAction with an
 * IModCallback and reports the outcome to PanelView. The screen calls getCardList at start,
 * getCardDetail after a single-device pick and addTemplate on submit. Each callback checks that
 * mView is not null before using it. A loading indicator is shown before each request and hidden
 * in its callback.
 */
package com.alrebex.panel.panelshow;

import android.util.Log;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.panelshow.bean.PanelCardBean;
import com.alrebex.panel.panelshow.bean.PanelCardResponse;
import com.alrebex.panel.panelshow.bean.PanelGetCardDetailResponse;
import com.alrebex.panel.panelshow.net.PanelGetCardDetailRequest;
import com.alrebex.panel.panelshow.net.PanelGetCardListRequest;
import com.alrebex.panel.panelshow.net.TemplateUpdateRequest;

import java.util.List;

public class PanelSelectDevicePresenter extends BasePresenterImpl<PanelSelectDevicePresenter.PanelView> {
    public static final String TAG = "Panel_Template";
    private DeviceManager mDeviceManager = new DeviceManager();

    /**
     * Each callback takes an ok flag that is true only when errcode is 0.
     */
    interface PanelView extends IBaseView {
        void onAddResult(boolean ok, String errMsg);

        void onGetCardResult(boolean ok, List<PanelCardBean> cards);

        void onGetCardDetail(boolean ok, PanelGetCardDetailResponse response);
    }

    /**
     * 获取卡片信息
     */
    public void getCardList() {
        showLoading();
        new PanelGetCardListRequest.QueryAction()
                .start(new PanelGetCardListRequest(), new IModCallback<PanelCardResponse>() {
                    @Override
                    public void onResult(int errcode, String errDesc, PanelCardResponse response) {
                        // Loading is hidden only while a view is attached. The response goes
                        // through as the card list in both cases, and the view decides what to do
                        // with it.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            if (errcode != 0) {
                                mView.onGetCardResult(false, response);
                            } else {
                                mView.onGetCardResult(true, response);
                            }
                        }
                    }
                });
    }

    /**
     * The pid is the first ten characters of a device uuid, as the screen passes it.
     */
    public void getCardDetail(String pid) {
        showLoading();
        PanelGetCardDetailRequest request = new PanelGetCardDetailRequest();
        request.setPid(pid);
        new PanelGetCardDetailRequest.QueryAction().start(request, new IModCallback<PanelGetCardDetailResponse>() {
            @Override
            public void onResult(int errcode, String errDesc, PanelGetCardDetailResponse response) {
                // Called before the view check, unlike the other callbacks.
                hideLoading();
                if (mView != null) {
                    Log.e("DDD", "getCardDetail,code=" + errcode + ",errMsg=" + errDesc);
                    mView.onGetCardDetail(errcode == 0, response);
                }
            }
        });
    }

    /**
     * 上送更新请求
     */
    public void addTemplate(TemplateUpdateRequest request) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        new TemplateUpdateRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errcode, String errDesc, NoMsgResponse response) {
                Log.e("DDD", "add template code=" + errcode + ",msg=" + errDesc);

                if (mView != null) {
                    mView.hideLoadingDialog();
                    // The server's error description is passed on for a failure; success gets an
                    // empty string.
                    if (errcode != 0) {
                        BHLog.e(TAG, "add template error");
                        //失败
                        mView.onAddResult(false, errDesc);
                    } else {
                        mView.onAddResult(true, "");
                    }
                }
            }
        });
    }

    /**
     * Builds device-set parameters from the device's uuid and access type. It adds the last user
     * id and that user's last family id; the user is looked up first because the family lookup is
     * keyed by it.
     */
    protected BaseDmSetParams generateDmSetParams(RoomDevice roomDevice) {
        String device_uuid = roomDevice.getDevice_uuid();
        long user_id = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(user_id);
        BaseDmSetParams params = new BaseDmSetParams();
        params.setDevice_uuid(device_uuid);
        params.setUser_id(user_id);
        params.setFamily_id(familyId);
        params.setDevice_access_type(roomDevice.getDevice_access_type());
        return params;
    }
}
