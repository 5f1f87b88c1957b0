/*
 * Builds the hr_replace_router call, which moves a panel's data onto replacement hardware.
 * logic_id names the panel whose data moves, uuid and mac name the new unit, and phone_num is sent
 * along with them. QueryAction sends the request through AsyncQuery and expects a NoMsgResponse.
 */
package com.alrebex.panel.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * Moves the data of the panel logic_id onto the new panel uuid/mac read from its QR code (hr_replace_router).
 */
public class ExchangePanelRequest implements IGetMethod {
    /**
     * uuid and mac identify the new unit, and logic_id identifies the panel being replaced.
     */
    private String uuid;
    private String mac;
    private String logic_id;
    private String phone_num;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLogic_id() {
        return logic_id;
    }

    public void setLogic_id(String logic_id) {
        this.logic_id = logic_id;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<ExchangePanelRequest, NoMsgResponse> {
        /**
         * Shared by getRequestMethod and getMethod, so both name the same method.
         */
        public static String method = "hr_replace_router";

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
