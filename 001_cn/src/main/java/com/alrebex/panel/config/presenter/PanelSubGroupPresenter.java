/*
 * Presenter that fetches the multi-tag list and gives the view only the usable tags. A tag is
 * usable when its panelCan value is 1 and more than one device is found by its tag id, which is
 * the same rule PanelSubAddGroupPresenter.filterBeanTag applies. The view receives true with the
 * filtered list, or false with null when the request's result code is not 0.
 */
package com.alrebex.panel.config.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.common.RoomDeviceCollection;
import cn.alrebex.it.melvirel.external.IModCallback;

import com.alrebex.panel.panelshow.bean.PanelMulTagBean;
import com.alrebex.panel.panelshow.bean.PanelMulTagResponse;
import com.alrebex.panel.panelshow.net.PanelGetMulTagListRequest;

import java.util.ArrayList;
import java.util.List;

public class PanelSubGroupPresenter extends BasePresenterImpl<PanelSubGroupPresenter.IGroupView> {



    public interface IGroupView extends IBaseView {
        void onGetTagList(boolean isSuccess, List<PanelMulTagBean> tagList);
    }

    /**
     * Asynchronous: the result goes to onGetTagList only if a view is still attached when the
     * request finishes.
     */
    public void getTagsList(){
        new PanelGetMulTagListRequest.QueryAction().start(new PanelGetMulTagListRequest(), new IModCallback<PanelMulTagResponse>() {
            @Override
            public void onResult(int code, String errorMsg, PanelMulTagResponse response) {
                if (mView != null) {
                    if (code == 0) {
                        mView.onGetTagList(code == 0, filterBean(response));
                    } else {
                        mView.onGetTagList(false, null);
                    }
                }
            }
        });
    }

    /**
     * A null or empty response gives an empty list. For example, tags with panelCan 1 and device
     * counts of 3 and 1 leave only the first tag.
     */
    private List<PanelMulTagBean> filterBean(PanelMulTagResponse response){
        List<PanelMulTagBean> panelMulTagBeans = new ArrayList<>(); //过滤停用状态的
        if (response != null && !response.isEmpty()) {
            for (PanelMulTagBean tag : response) {
                // The device lookup runs for every tag before the panelCan check.
                List<RoomDevice> theTagDevices = new RoomDeviceCollection().getDevicesByGroupTagId(tag.getTagId());
                if (tag.getPanelCan() == 1) {
                    if (theTagDevices.size() > 1)
                        panelMulTagBeans.add(tag);
                }
            }

        }
        return panelMulTagBeans;
    }
}
