/*
 * Fetches the multi-device tag list and passes the view only the tags that can be used on the
 * given panel item. A request that fails reports a null list, and a request that succeeds is first
 * passed through filterBean.
 */
package com.alrebex.panel.panelshow;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.common.RoomDeviceCollection;
import cn.alrebex.it.melvirel.external.IModCallback;

import com.alrebex.panel.panelshow.bean.PanelMulTagBean;
import com.alrebex.panel.panelshow.bean.PanelMulTagResponse;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.panel.panelshow.net.PanelGetMulTagListRequest;

import java.util.ArrayList;
import java.util.List;

public class PanelDeviceMulSelectPresenter extends BasePresenterImpl<PanelDeviceMulSelectPresenter.PanelView> {


	public void getTagsList(final ViewItem viewItem) {
		PanelGetMulTagListRequest.QueryAction queryAction = new PanelGetMulTagListRequest.QueryAction();
		queryAction.start(new PanelGetMulTagListRequest(), new IModCallback<PanelMulTagResponse>() {
			@Override
			public void onResult(int errorCode, String errorMsg, PanelMulTagResponse response) {
				if (mView != null) {
					// Only errorCode 0 counts as success; with any other code the response is not
					// read and the view receives null.
					mView.onGetTagList(errorCode == 0, errorCode == 0 ? filterBean(response, viewItem) : null);
				}
			}
		});
	}

	/**
	 * Keeps a tag only when panelCan is 1, PanelCardIconUtils.enableSize accepts its icons for the
	 * item, and at least two devices carry its tag id. A null or empty response gives an empty
	 * list, which the activity shows as the empty state.
	 */
	private List<PanelMulTagBean> filterBean(PanelMulTagResponse response, ViewItem viewItem) {
		List<PanelMulTagBean> result = new ArrayList<>();
		if (response == null || response.isEmpty()) {
			return result;
		}
		for (PanelMulTagBean bean : response) {
			List<RoomDevice> theTagDevices = new RoomDeviceCollection().getDevicesByGroupTagId(bean.getTagId());
			if (bean.getPanelCan() == 1 && PanelCardIconUtils.enableSize(viewItem, bean.getmIcons()) && theTagDevices.size() > 1) {
				result.add(bean);
			}
		}
		return result;
	}


	interface PanelView extends IBaseView {
		void onGetTagList(boolean success, List<PanelMulTagBean> tags);
	}
}
