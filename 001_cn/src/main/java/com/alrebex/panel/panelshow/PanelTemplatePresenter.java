/*
 * Fetches the list of panel templates from the network through
 * PanelTemplateListRequest.QueryAction and converts each NetTemplateInfo into a TemplateInfo. It
 * also rebuilds the template already saved on the panel from the device's third-attribute JSON.
 * The view receives onLoadTemplateList(true, list, saved) or onLoadTemplateList(false, null,
 * null). The loading dialog is shown before the request and hidden once the result arrives.
 */
package com.alrebex.panel.panelshow;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.panelshow.bean.NetTemplateInfo;
import com.alrebex.panel.panelshow.bean.NetTemplateInfoResponse;
import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.panel.panelshow.net.PanelTemplateListRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanelTemplatePresenter extends BasePresenterImpl<PanelTemplatePresenter.IPanelTemplateView> {

    private static final String TAG = "DDD";

    public void getDataTemplate(RoomDevice panelDevice) {
        if (mView != null) {
            mView.showLoadingDialog();
        }

        PanelTemplateListRequest request = new PanelTemplateListRequest();
        PanelTemplateListRequest.QueryAction action =
                new PanelTemplateListRequest.QueryAction();
        action.start(request, new IModCallback<NetTemplateInfoResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NetTemplateInfoResponse response) {
                // If the view is gone, the result is dropped entirely, including hiding the
                // dialog.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    if (errorCode == 0) {
                        BHLog.e(TAG, "load net template success, list=" + response);
                        TemplateInfo selectedTemplateInfo = null;
                        try {
                            //last_template_info
                            JSONObject jsonObject = new JSONObject(panelDevice.getThirdAttrJson());
                            if (jsonObject.optInt("template_id", -1) != -1) {
                                int templateId = jsonObject.optInt("template_id");
                                String templateName = jsonObject.optString("template_name");
                                List<ViewItem> itemList = new Gson().fromJson(jsonObject.optString("device_set")
                                        , new TypeToken<List<ViewItem>>() {
                                        }.getType());

                                selectedTemplateInfo = new TemplateInfo();
                                selectedTemplateInfo.setTemplateName(templateName);
                                selectedTemplateInfo.setTemplateId(templateId);
                                selectedTemplateInfo.setViews(itemList);
                                selectedTemplateInfo.setTemplateStr(jsonObject.optString("templateStr"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // A null or empty response still counts as success and yields an empty
                        // list, which the screen shows as its empty view.
                        List<TemplateInfo> list = new ArrayList<>();
                        if (response != null && !response.isEmpty()) {
                            for (NetTemplateInfo netTemplateInfo : response) {
                                TemplateInfo templateInfo = new TemplateInfo();
                                templateInfo.setTemplateId(netTemplateInfo.getId());
                                templateInfo.setTemplateName(netTemplateInfo.getName());
                                // The layout is kept both as parsed view items and as the raw
                                // string.
                                templateInfo.setViews(transformViews(netTemplateInfo.getTemplate()));
                                templateInfo.setTemplateStr(netTemplateInfo.getTemplate());
                                list.add(templateInfo);
                            }
                        }
                        mView.onLoadTemplateList(true, list, selectedTemplateInfo);
                    } else {
                        BHLog.e(TAG, "load net template error, errorCode=" + errorCode);
                        mView.onLoadTemplateList(false, null, null);
                    }
                }
            }
        });

    }

    /**
     * 模板格式示例: [[[4,2]],[[2,2]],[[2,2]],[[2,2]],[[2,2]]]
     */
    private List<ViewItem> transformViews(String template) {
        List<ViewItem> items = new ArrayList<>();
        try {
            // Each top-level element is an array whose first entry is an [x, y] size pair, and its
            // index becomes the item id. For the documented example, [[[4,2]],[[2,2]]] gives item
            // 0 sized 4 by 2 and item 1 sized 2 by 2.
            JSONArray array = new JSONArray(template);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONArray jsonArray = array.getJSONArray(i).getJSONArray(0);
                // An entry whose pair is not exactly two numbers is skipped but still uses up its
                // index, so ids can have gaps.
                if (jsonArray.length() == 2) {
                    ViewItem itemData = new ViewItem();
                    itemData.setId(i);
                    itemData.setSizeX(jsonArray.getInt(0));
                    itemData.setSizeY(jsonArray.getInt(1));
                    items.add(itemData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;

    }


    public interface IPanelTemplateView extends IBaseView {

        void onLoadTemplateList(boolean success, List<TemplateInfo> list, TemplateInfo selected);

    }
}
