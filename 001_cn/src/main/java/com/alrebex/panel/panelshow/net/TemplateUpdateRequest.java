/*
 * Builds the dm_page_update_device call, which writes panel settings into devices'
 * third_attribute. A request holds a family id and a list of DeviceInfo entries. Each entry pairs
 * a device id and uuid with an Attribute. That Attribute, a BaseThirdAttrBean, carries the
 * template id and name, the template JSON, the device of each card slot as ViewItems, and the
 * small panel's page list. QueryAction sends the request through AsyncQuery and expects a
 * NoMsgResponse.
 */
package com.alrebex.panel.panelshow.net;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseThirdAttrBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.config.bean.PanelPageInfoBean;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Saves the panel's own settings into its third_attribute (dm_page_update_device): the chosen
 * template with the device of each card slot, and the page list.
 */
public class TemplateUpdateRequest implements IGetMethod {
    @SerializedName("family_id")
    private long familyId;
    /**
     * One entry per device to update, so several devices can be written in one call.
     */
    private List<DeviceInfo> list;

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public List<DeviceInfo> getList() {
        return list;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * One device and the third_attribute it gets.
     */
    public static class DeviceInfo {
        /**
         * Public fields that callers read and write directly. The annotations give their JSON
         * keys.
         */
        @SerializedName("device_id")
        public long deviceId;
        @SerializedName("device_uuid")
        public String deviceUuid;
        @SerializedName("third_attribute")
        public Attribute thirdAttribute;
    }

    /**
     * The panel's third_attribute, under the keys the panel screens read back (template_id,
     * template_name, device_set, templateStr, page_info).
     */
    public static class Attribute extends BaseThirdAttrBean {
        /**
         * These keys must match what the panel screens read back. Renaming one would save a value
         * that those screens never find.
         */
        @SerializedName("template_id")
        private int templateId;
        @SerializedName("template_name")
        private String templateName;
        /**
         * The devices placed in the template's card slots, one ViewItem per slot.
         */
        @SerializedName("device_set")
        private List<ViewItem> deviceSet;
        /**
         * The template JSON, saved verbatim next to device_set, from which the slots were built.
         */
        @SerializedName("templateStr")
        private String templateStr;
        /**
         * The small panel's page list: for each page, its id, name, whether it shows, and for the
         * device page its device uuids.
         */
        @SerializedName("page_info")
        private List<PanelPageInfoBean> pageInfo;

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public List<ViewItem> getDeviceSet() {
            return deviceSet;
        }

        public void setDeviceSet(List<ViewItem> deviceSet) {
            this.deviceSet = deviceSet;
        }

        public String getTemplateStr() {
            return templateStr;
        }

        public void setTemplateStr(String templateStr) {
            this.templateStr = templateStr;
        }

        public List<PanelPageInfoBean> getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(List<PanelPageInfoBean> pageInfo) {
            this.pageInfo = pageInfo;
        }
    }

    public static class QueryAction extends AsyncQuery<TemplateUpdateRequest, NoMsgResponse> {
        /**
         * A public static field that is not final. getRequestMethod and getMethod both read it, so
         * changing it changes the name both of them report.
         */
        public static String method = "dm_page_update_device";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
