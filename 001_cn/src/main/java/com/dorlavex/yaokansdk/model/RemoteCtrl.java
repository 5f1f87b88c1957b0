/*
 * Holds one remote control's record: its identifiers, flags and key commands, stored through
 * LitePalSupport and mapped to JSON by Gson field names. parseJs fills the commands from a server
 * JSON response. When be_rc_type is 7, the whole rc_command object becomes an AirCmd, kept both
 * parsed and as a string. Otherwise each map entry becomes an RcCmd tagged with this rid and its
 * key, and the list is sorted. getRcCmd then serves a cached copy without names containing "_r",
 * while getRcCmdAll gives the full list, and equality and hashing use rid alone.
 */
package com.dorlavex.yaokansdk.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorlavex.litepal.crud.LitePalSupport;
import com.dorlavex.yaokansdk.utils.DBUtils;
import com.dorlavex.yaokansdk.utils.JsonUtil;
import com.dorlavex.yaokansdk.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteCtrl extends LitePalSupport {
    private int id;

    @SerializedName("rmodel")
    @Expose
    private String rmodel;
    @SerializedName("name")
    @Expose
    private String name = "";
    @SerializedName("rid")
    @Expose
    private String rid;


    @SerializedName("be_rc_type")
    @Expose
    private int be_rc_type;
    @SerializedName("bid")
    @Expose
    private int bid;
    @SerializedName("be_rmodel")
    @Expose
    private String be_rmodel;

    @SerializedName("mac")
    @Expose
    private String mac;

    @SerializedName("rf")
    @Expose
    private String rf = "0";


    @SerializedName("study_id")
    @Expose
    private String studyId = "0";

    @SerializedName("rc_command_type")
    @Expose
    private int rc_command_type = 1;

    @SerializedName("provider")
    @Expose
    private String provider = "";

    @SerializedName("rf_body")
    @Expose
    private String rf_body = "";


    @SerializedName("place")
    @Expose
    private String place = "";

    @SerializedName("device_id")
    @Expose
    private String device_id = "";


    private String x = "";

    @SerializedName("air_status_index")
    @Expose
    private String air_status_index = "";

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getAir_status_index() {
        return air_status_index;
    }

    public void setAir_status_index(String air_status_index) {
        this.air_status_index = air_status_index;
    }

    public boolean isRf() {
        return "1".equals(getRf());
    }


    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getRf_body() {
        return rf_body;
    }

    public void setRf_body(String rf_body) {
        this.rf_body = rf_body;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Runs three checks in order, each overwriting the one before, so the last that holds wins: a
     * nonzero studyId gives 2, else rf "1" gives 4, else be_rc_type 1 gives 3. The result is
     * written back into rc_command_type, so when nothing matches the last stored or set value is
     * returned. Example: be_rc_type 1, rf "1", studyId "0" sets 3 and then 4, returning 4.
     */
    public int getRc_command_type() {
        if (be_rc_type == 1) {
            rc_command_type = 3;
        }
        if (!TextUtils.isEmpty(rf) && "1".equals(rf)) {
            rc_command_type = 4;
        }
        if (!TextUtils.isEmpty(studyId) && !"0".equals(studyId)) {
            rc_command_type = 2;
        }
        return rc_command_type;
    }

    public void setRc_command_type(int rc_command_type) {
        this.rc_command_type = rc_command_type;
    }

    public String getStudyId() {
        return studyId;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    /**
     * Rebuilds airCmd from airCmdString and does nothing when the string is null or empty, leaving
     * airCmd as it was. airCmd is otherwise set only by parseJs or setAirCmd, so call this before
     * getAirCmd on an object filled some other way.
     */
    public void initAirCmd() {
        if (!TextUtils.isEmpty(airCmdString)) {
            airCmd = new Gson().fromJson(airCmdString, AirCmd.class);
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private String uuid;

    /**
     * Two controls are equal when their rid strings match, including when both are null; hashCode
     * uses the same field, so the two agree for sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RemoteCtrl rc = (RemoteCtrl) o;
        return Objects.equals(this.rid, rc.rid);
    }

    public String getName() {
        return name;
    }

    public String getRf() {
        return rf;
    }

    public void setRf(String rf) {
        this.rf = rf;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rid);
    }


    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * JSON text of the air command, written by parseJs alongside airCmd; initAirCmd turns it back
     * into airCmd.
     */
    private String airCmdString;

    public String getAirCmdString() {
        return airCmdString;
    }

    public void setAirCmdString(String airCmdString) {
        this.airCmdString = airCmdString;
    }

    private AirCmd airCmd;



    public AirCmd getAirCmd() {
        return airCmd;
    }

    public void setAirCmd(AirCmd airCmd) {
        this.airCmd = airCmd;
    }

    private List<RcCmd> rc_command;

    /**
     * Fills rc from the "data" object of jsonObject and returns the same rc. be_rc_type must
     * already be set on rc, since it chooses the branch. A missing "data" or "rc_command" throws
     * JSONException, which is logged and saved as a crash log, and rc comes back with whatever was
     * set so far.
     */
    public static RemoteCtrl parseJs(RemoteCtrl rc, JSONObject jsonObject) {
        try {
            JSONObject mObject = jsonObject.getJSONObject("data");
            if (7 == rc.getBe_rc_type()) {
                String rcCommandJson = mObject.getJSONObject("rc_command").toString();
                AirCmd cmd =    new Gson().fromJson(rcCommandJson,AirCmd.class);
                rc.setAirCmd(cmd);
                rc.setAirCmdString(rcCommandJson);
            } else {
                Object obj = mObject.get("rc_command");
                // In this shape rc_command is an object keyed by command key, and each value is
                // read as an RcCmd.
                Type type = new TypeToken<HashMap<String, RcCmd>>() {
                }.getType();
                obj = JsonUtil.parseObjecta(obj.toString(), type);
                if (obj != null && obj instanceof HashMap) {
                    HashMap<String, RcCmd> map = (HashMap<String, RcCmd>) obj;
                    Iterator<Map.Entry<String, RcCmd>> iterator = map.entrySet().iterator();
                    List<RcCmd> list = new ArrayList<RcCmd>();
                    while (iterator.hasNext()) {
                        Map.Entry<String, RcCmd> entry = iterator.next();
                        RcCmd data = (RcCmd) entry.getValue();
                        String key = entry.getKey();
                        // Entries with a null value or an empty key are dropped; the map key
                        // becomes the command's value and this control's rid is copied in.
                        if (data != null && !TextUtils.isEmpty(key)) {
                            data.setRid(rc.getRid());
                            data.setValue(key);
                            list.add(data);
                        }
                    }
                    // Sorts by score, highest first, where the score is 300 when stand_key is 1
                    // (else 0) minus order_no. Within a group, lower order_no comes first, and
                    // stand_key 1 commands lead unless order numbers differ by 300 or more.
                    // Example: stand_key 1 with order 5 scores 295, and stand_key 0 with order 2
                    // scores -2, so the first sorts ahead.
                    Collections.sort(list, new Comparator<RcCmd>() {
                        @Override
                        public int compare(RcCmd o1, RcCmd o2) {
                            if (o1 != null && o2 != null) {
                                int v1 = 0;
                                int v2 = 0;
                                if (o1.getStand_key() == 1) {
                                    v1 = 300;
                                }
                                if (o2.getStand_key() == 1) {
                                    v2 = 300;
                                }
                                return v2 - o2.getOrder_no() - (v1 - o1.getOrder_no());
                            } else {
                                return 0;
                            }
                        }
                    });
                    // Replaces rc_command; a curList that getRcCmd has already built is not
                    // rebuilt from the new list.
                    rc.setRcCmd(list);

                }
            }
        } catch (JSONException e) {
            DBUtils.saveCrashLog("parseRc", e.getMessage());
            Logger.e("error:" + e.getMessage());
        }
        return rc;
    }

    public String getBe_rmodel() {
        return be_rmodel;
    }

    public void setBe_rmodel(String be_rmodel) {
        this.be_rmodel = be_rmodel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRmodel() {
        return rmodel;
    }

    public void setRmodel(String rmodel) {
        this.rmodel = rmodel;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getBe_rc_type() {
        return be_rc_type;
    }

    public void setBe_rc_type(int be_rc_type) {
        this.be_rc_type = be_rc_type;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    /**
     * Cache of the filtered list from getRcCmd; null until its first call.
     */
    public List<RcCmd> curList;

    /**
     * Builds curList once, from rc_command as it is at the first call, keeping commands whose name
     * does not contain "_r"; later calls return the same list object. Returns an empty list when
     * rc_command is null.
     */
    public List<RcCmd> getRcCmd() {
        if (curList == null) {
            curList = new ArrayList<>();
            if (rc_command != null) {
                for (RcCmd cmd : rc_command) {
                    if (!cmd.getName().contains("_r")) {
                        curList.add(cmd);
                    }
                }
            }
        }
        return curList;
    }

    /**
     * Unfiltered commands including "_r" names; null until setRcCmd or parseJs assigns a list.
     */
    public List<RcCmd> getRcCmdAll() {
        return rc_command;
    }


    public void setRcCmd(List<RcCmd> rc_command) {
        this.rc_command = rc_command;
    }
}
