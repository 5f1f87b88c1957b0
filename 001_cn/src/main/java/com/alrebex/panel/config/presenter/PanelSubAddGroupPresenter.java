/*
 * Presenter that runs four asynchronous requests and reports each result to the attached view
 * through IGroupView: the multi-tag list, the group list for one pad, a group delete and a full
 * group delete. Every callback first checks mView, and a result code of 0 counts as success. On
 * failure, the two list callbacks receive false and null. Two private helpers turn responses into
 * view data: filterBeanTag narrows the tag list, and filterBean copies group records into
 * PanelGroupListBean objects with nested device beans. The only state used is the inherited mView
 * and the log tag.
 */
package com.alrebex.panel.config.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.common.RoomDeviceCollection;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.bean.PanelGroupListBean;
import com.alrebex.panel.config.bean.PanelGroupListDevBean;
import com.alrebex.panel.config.protocal.request.HPGetGroupDelRequest;
import com.alrebex.panel.config.protocal.request.HPGetGroupFullDelRequest;
import com.alrebex.panel.config.protocal.request.HPGetGroupListRequest;
import com.alrebex.panel.config.protocal.response.HPGetPanelGroupResponse;
import com.alrebex.panel.panelshow.bean.PanelMulTagBean;
import com.alrebex.panel.panelshow.bean.PanelMulTagResponse;
import com.alrebex.panel.panelshow.net.PanelGetMulTagListRequest;

import java.util.ArrayList;
import java.util.List;

public class PanelSubAddGroupPresenter extends BasePresenterImpl<PanelSubAddGroupPresenter.IGroupView> {


    /**
     * Log tag used by the BHLog calls in delGroup, delFullGroup and getTagsList.
     */
    private final String TAG="PanelSubAddGroupPresenter";

    /**
     * Each request method calls one of these once, when its request finishes, and only if a view
     * is still attached at that moment.
     */
    public interface IGroupView extends IBaseView {
        void onGetTagList(boolean isSuccess, List<PanelGroupListBean> tagList);
        void onGetTagListType(boolean isSuccess, List<PanelMulTagBean> tagList);
        void onSuccess(boolean isSuccess);
        void onFullSuccess(boolean isSuccess);
    }

    /**
     * On success the view gets the filtered tag list, which can be empty but is never null. On
     * failure it gets false and null.
     */
    public void getTagsListType(){
        new PanelGetMulTagListRequest.QueryAction().start(new PanelGetMulTagListRequest(), new IModCallback<PanelMulTagResponse>() {
            @Override
            public void onResult(int code, String errorMsg, PanelMulTagResponse response) {
                // The result can arrive after the view has detached, and in that case it is
                // dropped without any call.
                if (mView != null) {
                    if (code == 0) {
                        // Inside this branch code == 0 is always true, so the flag passed is true.
                        mView.onGetTagListType(code == 0, filterBeanTag(response));
                    } else {
                        mView.onGetTagListType(false, null);
                    }
                }
            }
        });
    }


    /**
     * 删除群组
     */
    public void delGroup(HPGetGroupDelRequest request){
        // The view learns only whether the delete worked through onSuccess; errorMsg is written to
        // the log and not passed on.
        new HPGetGroupDelRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int code, String errorMsg, NoMsgResponse response) {
                if (mView != null) {
                    BHLog.d(TAG,"delFullGroup-->"+code+"  errorMsg-->"+errorMsg);
                    if (code == 0 ) {
                        mView.onSuccess(true);
                    }else {
                        mView.onSuccess(false);
                    }
                }
            }
        });
    }


    /**
     * 删除群组
     */
    public void delFullGroup(HPGetGroupFullDelRequest request){
        // Reports through onFullSuccess instead of onSuccess, so the view can tell a full delete
        // from a plain delete.
        new HPGetGroupFullDelRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int code, String errorMsg, NoMsgResponse response) {
                if (mView != null) {
                    BHLog.d(TAG,"delFullGroup-->"+code+"  errorMsg-->"+errorMsg);
                    if (code == 0 ) {
                        mView.onFullSuccess(true);
                    }else {
                        mView.onFullSuccess(false);
                    }
                }
            }
        });
    }

    /**
     * 获取群组
     */
    public void getTagsList(String padId){
        HPGetGroupListRequest hpGetGroupListRequest= new HPGetGroupListRequest();
        // The pad uuid must be set on the request before start, because it picks which pad's
        // groups are returned.
        hpGetGroupListRequest.setPad_uuid(padId);
        new HPGetGroupListRequest.QueryAction().start(hpGetGroupListRequest, new IModCallback<HPGetPanelGroupResponse>() {
            @Override
            public void onResult(int code, String errorMsg, HPGetPanelGroupResponse response) {
                if (mView != null) {
                    BHLog.d(TAG,"HPGetGroupListRequest-->"+code+"  errorMsg-->"+errorMsg);
                    if (code == 0) {
                        // filterBean returns null only for a null response, so the view can get
                        // true together with a null list.
                        mView.onGetTagList(code == 0, filterBean(response));
                    } else {
                        mView.onGetTagList(false, null);
                    }
                }
            }
        });
    }


    /**
     * Keeps a tag only when getPanelCan() is 1 and the lookup by its tag id finds at least two
     * devices. For example, a tag with panelCan 1 and exactly one device is dropped. A null or
     * empty response gives an empty list.
     */
    private List<PanelMulTagBean> filterBeanTag(PanelMulTagResponse response){
        List<PanelMulTagBean> panelMulTagBeans = new ArrayList<>(); //过滤停用状态的
        if (response != null && !response.isEmpty()) {
            for (PanelMulTagBean tag : response) {
                // The device lookup runs for every tag, even one whose panelCan is not 1, before
                // that check.
                List<RoomDevice> theTagDevices = new RoomDeviceCollection().getDevicesByGroupTagId(tag.getTagId());
                if (tag.getPanelCan() == 1) {
                    if (theTagDevices.size() > 1)
                        panelMulTagBeans.add(tag);
                }
            }

        }
        return panelMulTagBeans;
    }


    /**
     * 群组数据解析
     */
    private List<PanelGroupListBean> filterBean(HPGetPanelGroupResponse response){
        // A null response gives null. Otherwise each ResourceResult becomes one
        // PanelGroupListBean, in response order, with its id, name, icon, type, command, attribute
        // and device list copied over.
        if(response==null){
            return null;
        }
        List<PanelGroupListBean> list = null;
            List<HPGetPanelGroupResponse.ResourceResult> listRR = response.getResource_result();
            list = new ArrayList<>();
            for(HPGetPanelGroupResponse.ResourceResult rr:listRR){
                PanelGroupListBean pb = new PanelGroupListBean();
                pb.setDevArrayId(rr.getDev_array_id());
                pb.setDevArrayName(rr.getDev_array_name());
                pb.setIconId(rr.getIcon_id());
                pb.setDevArrayType(rr.getDev_array_type());
                pb.setDevArrayCmd(rr.getDev_array_cmd());
                pb.setDevArrayAttribute(rr.getDev_array_attribute());
                // A fresh list is built for each group, so no two beans share a device list.
                List<PanelGroupListDevBean> devBeans = new ArrayList<>();
                for(HPGetPanelGroupResponse.ResourceResult.DevList hrd:rr.getDev_list()){
                    PanelGroupListDevBean panelGroupListDevBean=new PanelGroupListDevBean();
                    panelGroupListDevBean.setDevId(hrd.getDev_id());
                    panelGroupListDevBean.setIconId(hrd.getIcon_id());
                    panelGroupListDevBean.setDevName(hrd.getDev_name());
                    devBeans.add(panelGroupListDevBean);
                }
                pb.setDevList(devBeans);
                list.add(pb);

            }
        return list;
    }
}
