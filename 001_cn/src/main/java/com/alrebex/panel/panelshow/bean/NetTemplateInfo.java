package com.alrebex.panel.panelshow.bean;

/**
 * A card template as the server lists it; template is the JSON of its card sizes.
 */
public class NetTemplateInfo {
    private int id;
    private String name;
    private String template;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
