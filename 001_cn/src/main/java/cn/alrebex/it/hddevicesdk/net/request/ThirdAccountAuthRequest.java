/*
 * Request bean for the thr_account_auth call. Callers fill the fixed fields through setters and
 * put vendor-specific pairs into third_attribute with addAttr. getRequestMethod and
 * QueryAction.getMethod both return QueryAction.method. QueryAction is an AsyncQuery typed with
 * ThirdAccountAuthResponse, so the answer arrives as that class. The class has no @SerializedName,
 * so field names such as bussiness_name and paring_type are used exactly as spelled.
 */
package cn.alrebex.it.hddevicesdk.net.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hddevicesdk.net.response.ThirdAccountAuthResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.HashMap;
import java.util.Map;

/**
 * thr_account_auth: asks the cloud for the token of a vendor's account for this family, to set a
 * device of that vendor up. Vendor-specific values go into third_attribute.
 */
public class ThirdAccountAuthRequest implements IGetMethod {
    private long family_id;
    private int device_category_id;
    private String bussiness_name;
    private int bussiness_id;
    private int device_access_type;
    private int paring_type;
    private String product_id;
    private long room_id;
    private long real_id;
    /**
     * The map is created with the object, so addAttr can put into it at once without a null check,
     * even before any setter runs.
     */
    private Map<String, Object> third_attribute = new HashMap<>();

    /**
     * put replaces any earlier value for the same key, so the last value wins. For example,
     * addAttr("k", 1) followed by addAttr("k", 2) leaves a single entry, k=2. A null value is kept
     * as an entry rather than ignored.
     */
    public void addAttr(String key, Object val) {
        third_attribute.put(key, val);
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public String getBussiness_name() {
        return bussiness_name;
    }

    public void setBussiness_name(String bussiness_name) {
        this.bussiness_name = bussiness_name;
    }

    public int getBussiness_id() {
        return bussiness_id;
    }

    public void setBussiness_id(int bussiness_id) {
        this.bussiness_id = bussiness_id;
    }

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public int getParing_type() {
        return paring_type;
    }

    public void setParing_type(int paring_type) {
        this.paring_type = paring_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public long getReal_id() {
        return real_id;
    }

    public void setReal_id(long real_id) {
        this.real_id = real_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<ThirdAccountAuthRequest, ThirdAccountAuthResponse> {
        /**
         * This field is public static and not final. It is shared by getRequestMethod and
         * getMethod, so reassigning it changes the method name both of them report.
         */
        public static String method = "thr_account_auth";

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
