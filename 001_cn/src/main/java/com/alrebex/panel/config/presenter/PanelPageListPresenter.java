/*
 * Loads and saves the list of pages shown on one panel device. getPanelConfigList fetches the page
 * list from the server, falls back to four built-in pages, and reconciles the result with the
 * pages stored in the device's third attribute, writing it into the device when the device has
 * none. addTemplate sends a page list for one device back to the server inside a
 * TemplateUpdateRequest. Both show the loading dialog before the request and hide it in the
 * callback.
 */
package com.alrebex.panel.config.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.bean.PanelPageInfoBean;
import com.alrebex.panel.panelshow.net.TemplateUpdateRequest;
import com.alrebex.panel.protocal.request.GetPageConfigRequest;
import com.alrebex.panel.protocal.response.GetPanelConfigResponse;

import java.util.ArrayList;
import java.util.List;

public class PanelPageListPresenter extends BasePresenterImpl<PanelPageListPresenter.IView> {
    private static final String TAG = PanelPageListPresenter.class.getSimpleName();

    public PanelPageListPresenter(){
    }

    /**
     * 获取面板分页信息，网络配置优先于默认配置，本地配置优先于网络配置
     */
    public void getPanelConfigList(final RoomDevice roomDevice){
       if(mView != null){
          mView.showLoadingDialog();
       }

       GetPageConfigRequest request = new GetPageConfigRequest();
       GetPageConfigRequest.QueryAction action = new GetPageConfigRequest.QueryAction();

       action.start(request, new IModCallback<GetPanelConfigResponse>() {
                @Override
                public void onResult(int errorCode, String errorMsg, GetPanelConfigResponse response) {
                    // All handling, including the update of the device's attribute, happens only
                    // while a view is attached; a detached view leaves roomDevice untouched.
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        List<PanelPageInfoBean> netList = null;
                        // Network pages are used only on error code 0 with a non-empty list. A
                        // failure, a null response and an empty list all fall back to the default
                        // pages.
                        if(errorCode == 0 && response != null &&
                                response.getData() != null && !response.getData().isEmpty()){
                            BHLog.d(TAG, "get net config success,list=" + response.getData().toString());
                            // Copied into a fresh list so later handling does not touch the
                            // response's own list.
                            netList = new ArrayList<PanelPageInfoBean>();
                            netList.addAll(response.getData());
                        }

                        if(netList == null){
                            netList = getDefaultList();
                            BHLog.d(TAG, "get default config");
                        }

                       TemplateUpdateRequest.Attribute attr = roomDevice.getThird_attribute(TemplateUpdateRequest.Attribute.class);
                       if (attr != null && attr.getPageInfo() != null) {
                           // A single page with an empty name makes the whole stored list count as
                           // unusable. The list is cleared so that the branch below treats the
                           // device as having no pages.
                           boolean isSafety = true;
                           for(PanelPageInfoBean b : attr.getPageInfo()) {
                               if (TextUtils.isEmpty(b.getPageName())) {
                                   isSafety = false;
                                   break;
                               }
                           }

                           if (!isSafety) {
                               BHLog.e(TAG, "attr pageInfo is dirty, use default");
                               attr.setPageInfo(null);
                           }
                       }

                       // No attribute, no page list and an empty page list all take this same
                       // path.
                       if(attr == null || attr.getPageInfo() == null || attr.getPageInfo().isEmpty()){
                           if(attr == null) {
                               attr = new TemplateUpdateRequest.Attribute();
                               BHLog.e(TAG, "attr is null, use default");
                           }

                           BHLog.e(TAG, "page is null, use default");
                           //无配置，直接按照默认的显示，并存入设备
                           attr.setPageInfo(netList);
                           // The chosen list is written only into the in-memory device; this
                           // method sends nothing to the server.
                           roomDevice.setThird_attribute(attr);

                           if (mView != null) {
                               mView.onGetPanelConfigListResult(netList);
                           }
                       }else{
                           // Stored pages win whenever the network has no more pages than the
                           // device. For example, stored ids 1, 5, 6 against network ids 1, 2, 3
                           // return 1, 5, 6 unchanged.
                           if(netList.size() <= attr.getPageInfo().size()){ //本地已有配置优先，无需从网络上同步
                               if (mView != null) {
                                   mView.onGetPanelConfigListResult(attr.getPageInfo());
                               }
                           }else{
                               // Otherwise, network pages whose page id is not yet stored are
                               // appended after the stored ones. For example, stored 1, 2 and
                               // network 1, 2, 3, 4 give 1, 2, 3, 4.
                               List<PanelPageInfoBean> mergeList = attr.getPageInfo();
                               for(PanelPageInfoBean netBean : netList){
                                   boolean isAdd = true;
                                   for(PanelPageInfoBean mBean : mergeList){
                                       if(netBean.getPageId() == mBean.getPageId()){
                                           isAdd = false;
                                           break;
                                       }
                                   }

                                   if(isAdd){
                                       mergeList.add(netBean);
                                   }
                               }


                               BHLog.d(TAG, "config merge,net size=" + netList.size() + ",merge size=" + mergeList.size());

                               if (mView != null) {
                                   mView.onGetPanelConfigListResult(mergeList);
                               }
                           }
                       }
                    }
                }
            });
    }

    /**
     * pageInfoBeanList must not be null, since its toString is logged. It replaces whatever pages
     * the device's attribute held, and the attribute's other fields are sent as read.
     */
    public void addTemplate(RoomDevice roomDevice, List<PanelPageInfoBean> pageInfoBeanList) {
        if(mView != null){
            mView.showLoadingDialog();
        }

        TemplateUpdateRequest request = new TemplateUpdateRequest();
        request.setFamilyId(roomDevice.getFamily_id());

        // Exactly one device entry is sent, identified by both its id and its uuid.
        TemplateUpdateRequest.DeviceInfo deviceInfo = new TemplateUpdateRequest.DeviceInfo();
        deviceInfo.deviceId = roomDevice.getDevice_id();
        deviceInfo.deviceUuid = roomDevice.getDevice_uuid();

        TemplateUpdateRequest.Attribute attr = roomDevice.getThird_attribute(TemplateUpdateRequest.Attribute.class);
        if (attr == null) {
           attr = new TemplateUpdateRequest.Attribute();
        }

        BHLog.d(TAG, "add pageInfo,list=" + pageInfoBeanList.toString());
        attr.setPageInfo(pageInfoBeanList);
        deviceInfo.thirdAttribute = attr;
        List<TemplateUpdateRequest.DeviceInfo> list = new ArrayList<>();
        list.add(deviceInfo);
        request.setList(list);

        TemplateUpdateRequest.QueryAction queryAction = new TemplateUpdateRequest.QueryAction();
        queryAction.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                BHLog.d(TAG, "add pageInfo,result=" + errorCode + ",msg=" + errorMsg);

                if (mView != null) {
                    mView.hideLoadingDialog();
                    // Any non-zero code counts as failure and passes the server's message on;
                    // success passes an empty message.
                    if (errorCode != 0) {
                        BHLog.e(TAG, "add template error");
                        mView.onAddResult(false, errorMsg);
                    } else {
                        mView.onAddResult(true, "");
                    }
                }
            }
        });
    }

    /**
     * Gets the reconciled page list and the result of a save, both from the request callbacks.
     */
    public interface IView extends IBaseView {
        void onGetPanelConfigListResult(List<PanelPageInfoBean> pageInfoList);

        void onAddResult(boolean result, String msg);
    }

    /**
     * Returns a new mutable list on each call, holding four enabled pages with ids 1 to 4 in
     * order, so the merge in getPanelConfigList may add to it.
     */
    private List<PanelPageInfoBean> getDefaultList() {
        List<PanelPageInfoBean> list = new ArrayList<>();

        PanelPageInfoBean b = new PanelPageInfoBean();
        b.setPageName("主页");
        b.setPageId(1);
        b.setEnable(true);
        list.add(b);

        PanelPageInfoBean b1 = new PanelPageInfoBean();
        b1.setPageName("音乐页");
        b1.setPageId(2);
        b1.setEnable(true);
        list.add(b1);

        PanelPageInfoBean b2 = new PanelPageInfoBean();
        b2.setPageName("环境音乐");
        b2.setPageId(3);
        b2.setEnable(true);
        list.add(b2);

        PanelPageInfoBean b3 = new PanelPageInfoBean();
        b3.setPageName("设备页");
        b3.setPageId(4);
        b3.setEnable(true);
        list.add(b3);
        return list;
    }
}
