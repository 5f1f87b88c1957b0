package com.alrebex.iot.request.me.bean;

/**
 * One agreement (service terms, privacy policy ...): its id, name, page and current version.
 * The version the user accepted is stored per agreement id, so a new version is shown again.
 */
public class AgreementRespBean {
    private int id;
    private String name;
    private String url;
    private String version;

    public AgreementRespBean() {
    }

    public AgreementRespBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
