/*
 * Gson-decoded reply to PlcUpdateDevicesRequest, carrying family_id, router_uuid and the op_list
 * of OpDevice entries, each with its result value. Only the list has a getter.
 */
package com.alrebex.panel.panelshow.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlcUpdateDevicesResponse {

    /**
     * Read as a String here, while the request holds family_id as a long.
     */
    @SerializedName("family_id")
    private String family_id;
    @SerializedName("router_uuid")
    private String router_uuid;
    @SerializedName("op_list")
    private List<OpDevice> op_list;


    public List<OpDevice> getOpList() {
        return op_list;
    }

    @Override
    public String toString() {
        return "PlcUpdateDevicesResponse{" +
                "family_id='" + family_id + '\'' +
                ", router_uuid='" + router_uuid + '\'' +
                ", op_list=" + op_list +
                '}';
    }
}
