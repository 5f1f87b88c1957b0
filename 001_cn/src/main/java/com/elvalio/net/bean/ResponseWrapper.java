/*
 * One reply tied to the request kind given at construction, with its action and its body held in
 * whichever forms were set: a parsed ResponseData, the device or app service heads,
 * HealthRecipeData, a raw JSON array or object, or the raw reply text. Each form has its own
 * setter and getter, and a form never set reads back as null, so a reader must check the form it
 * expects for null.
 */
package com.elvalio.net.bean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One reply, handed to the listeners of its request kind in the form its request class maps it to.
 */
public class ResponseWrapper {

    /**
     * Final, so the kind given at construction never changes; every other field is mutable and may
     * stay null.
     */
    private final RequestType requestType;
    private String action;
    private ResponseData data;
    private DeviceService deviceService;
    private Appservice appservice;
    private HealthRecipeData healthRecipeData;
    /**
     * jsons holds an array-shaped reply and jsonObject an object-shaped one; the two are set
     * independently.
     */
    private JSONArray jsons;
    private JSONObject jsonObject;
    private String reponseData;

    public ResponseWrapper(RequestType requestType) {
        this.requestType = requestType;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public DeviceService getDeviceService() {
        return deviceService;
    }

    public void setDeviceService(DeviceService deviceService) {
        this.deviceService = deviceService;
    }

    public Appservice getAppservice() {
        return appservice;
    }

    public void setAppservice(Appservice appservice) {
        this.appservice = appservice;
    }

    public HealthRecipeData getHealthRecipeData() {
        return healthRecipeData;
    }

    public void setHealthRecipeData(HealthRecipeData healthRecipeData) {
        this.healthRecipeData = healthRecipeData;
    }

    public JSONArray getJsons() {
        return jsons;
    }

    public void setJsons(JSONArray jsons) {
        this.jsons = jsons;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getReponseData() {
        return reponseData;
    }

    public void setReponseData(String reponseData) {
        this.reponseData = reponseData;
    }
}
