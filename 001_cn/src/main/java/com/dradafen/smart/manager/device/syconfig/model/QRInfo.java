/*
 * Holds the device fields read from a scanned URI's query string, or derived from a product code,
 * and turns them into a ReqInfo for a request. The Uri constructor copies nine parameters by name.
 * The static toQRInfo fills only VID, M, TYPE and SUBTYPE, through the DeviceCodeParser singleton.
 * toReqInfo carries VID, TYPE and SUBTYPE across and uses SN as the MAC.
 */
package com.dradafen.smart.manager.device.syconfig.model;

import android.net.Uri;

import java.io.Serializable;

import oOoOoOoOoOoOoO0o.oOoOoOo0oOo0o0oO.oOoOoOoOoOoOoO0o.oOoOoOo0oOo0o0oO.oOoOoOoOoOoOoO0o.oOoOoOoOoOoOoO0o.DeviceCodeParser;

public class QRInfo implements Serializable {
    public static final String KEY = "QRInfo";
    public String M;
    public String VID;
    public String WIRELESS;
    public String TYPE;
    public String SUBTYPE;
    public String VERSION;
    public String MODE;
    public String SN;
    public String PID;

    public QRInfo() {
    }

    /**
     * Each field takes the query parameter of the same name, so an absent parameter leaves that
     * field null.
     */
    public QRInfo(Uri uri) {
        this.M = uri.getQueryParameter("M");
        this.VID = uri.getQueryParameter("VID");
        this.WIRELESS = uri.getQueryParameter("WIRELESS");
        this.TYPE = uri.getQueryParameter("TYPE");
        this.SUBTYPE = uri.getQueryParameter("SUBTYPE");
        this.VERSION = uri.getQueryParameter("VERSION");
        this.MODE = uri.getQueryParameter("MODE");
        // SN alone is replaced with an empty string when absent, so it is never null after this
        // constructor; toReqInfo still checks for null because the setter and toQRInfo can leave
        // it null.
        this.SN = uri.getQueryParameter("SN") == null ? "" : uri.getQueryParameter("SN");
        this.PID = uri.getQueryParameter("PID");
    }

    /**
     * Builds a QRInfo from a product code; a 12-character code gets "01" appended first.
     */
    public static QRInfo toQRInfo(String productId) {
        QRInfo qrInfo = new QRInfo();
        // Only a length of exactly 12 is padded; for example "ABCDEF123456" becomes
        // "ABCDEF12345601". Any other length is passed on unchanged.
        if (productId.length() == 12) {
            productId += "01";
        }
        // lookupVendor runs once for each field. If it throws, VID and M stay null, but TYPE and
        // SUBTYPE are still set because those lines sit outside the try. Exceptions from getType
        // or getSubtype are not caught.
        try {
            // The concatenation turns the vendor index into its text form, because VID is a
            // String.
            qrInfo.setVID(DeviceCodeParser.getInstance().lookupVendor(productId).getIndex() + "");
            qrInfo.setM(DeviceCodeParser.getInstance().lookupVendor(productId).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        qrInfo.setTYPE(DeviceCodeParser.getInstance().getType(productId));
        qrInfo.setSUBTYPE(DeviceCodeParser.getInstance().getSubtype(productId));

        return qrInfo;

    }

    public String getM() {
        return M;
    }

    public String getMODE() {
        return MODE;
    }

    public String getPID() {
        return PID;
    }

    public String getSN() {
        return SN;
    }

    public String getSUBTYPE() {
        return SUBTYPE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getVERSION() {
        return VERSION;
    }

    public String getVID() {
        return VID;
    }

    public String getWIRELESS() {
        return WIRELESS;
    }

    public void setM(String m) {
        M = m;
    }

    public void setMODE(String MODE) {
        this.MODE = MODE;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setSUBTYPE(String SUBTYPE) {
        this.SUBTYPE = SUBTYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public void setVID(String VID) {
        this.VID = VID;

    }

    public void setWIRELESS(String WIRELESS) {
        this.WIRELESS = WIRELESS;
    }

    /**
     * M, WIRELESS, VERSION, MODE and PID are not copied to the ReqInfo.
     */
    public ReqInfo toReqInfo() {
        ReqInfo reqInfo = new ReqInfo();
        reqInfo.setVendorId(VID);
        reqInfo.setType(TYPE);
        reqInfo.setSubtype(SUBTYPE);
        // A null or empty SN makes the MAC the fixed all-zero twelve-character string, so the
        // request always gets a MAC value.
        if (SN != null && !SN.isEmpty()) {
            reqInfo.setMac(SN);
        } else {
            reqInfo.setMac("000000000000");
        }
        return reqInfo;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "QRInfo{" +
                "M='" + M + '\'' +
                ", VID='" + VID + '\'' +
                ", WIRELESS='" + WIRELESS + '\'' +
                ", TYPE='" + TYPE + '\'' +
                ", SUBTYPE='" + SUBTYPE + '\'' +
                ", VERSION='" + VERSION + '\'' +
                ", MODE='" + MODE + '\'' +
                ", SN='" + SN + '\'' +
                ", PID='" + PID + '\'' +
                '}';
    }
}
