/*
 * Holds one parsed template for the panel screens. It is marked Serializable so it can be passed
 * whole between screens. TemplateViewPagerAdapter reads its name and hands the whole object to a
 * TemplateView.
 */
package com.alrebex.panel.panelshow.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A panel template: its id, name, card slots (views) and the template JSON they came from.
 */
public class TemplateInfo implements Serializable {
    private int templateId;
    private String templateName;
    /**
     * The card slots in template order. The same ViewItem type is sent as device_set when settings
     * are saved.
     */
    private List<ViewItem> views;
    /**
     * The raw template JSON. It is saved alongside the slots as templateStr.
     */
    private String templateStr;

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

    public List<ViewItem> getViews() {
        return views;
    }

    public void setViews(List<ViewItem> views) {
        this.views = views;
    }

    public String getTemplateStr() {
        return templateStr;
    }

    public void setTemplateStr(String templateStr) {
        this.templateStr = templateStr;
    }
}
