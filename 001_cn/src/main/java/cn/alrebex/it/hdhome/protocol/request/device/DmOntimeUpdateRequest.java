/*
 * Changes an existing timer, chosen by timer_id, through the dm_ontime_update call, which answers
 * with a NoMsgResponse. Its fields match DmOntimeAddRequest one for one plus timer_id, so the
 * values set on an add can be set here the same way. Nothing is validated: unset ints stay 0, and
 * unset strings and set_content stay null. The request and its QueryAction share the static method
 * field.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.JsonObject;

/**
 * 定时修改
 */
public class DmOntimeUpdateRequest implements IGetMethod {
    private long  family_id;
    private long  user_id;
    /**
     * Identifies which timer changes; if it is left null, the request names no timer.
     */
    private String timer_id;
    private String device_uuid;
    private int category_id;
    private String set_time;
    private int set_type;
    /**
     * A Gson JsonObject, so the content is free-form JSON rather than a fixed class.
     */
    private JsonObject set_content;
    /**
     * Unset, this stays 0, which DmOntimeAddRequest's comments give as periodic, so an update must
     * set is_once explicitly to keep a one-time timer one-time.
     */
    private int is_once;
    private String week_day;
    private String desc;
    /**
     * Also 0 when unset, so an update that never calls setIs_enable carries the not-enabled value.
     */
    private int is_enable;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getTimer_id() {
        return timer_id;
    }

    public void setTimer_id(String timer_id) {
        this.timer_id = timer_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getSet_time() {
        return set_time;
    }

    public void setSet_time(String set_time) {
        this.set_time = set_time;
    }

    public int getSet_type() {
        return set_type;
    }

    public void setSet_type(int set_type) {
        this.set_type = set_type;
    }

    public JsonObject getSet_content() {
        return set_content;
    }

    public void setSet_content(JsonObject set_content) {
        this.set_content = set_content;
    }

    public int getIs_once() {
        return is_once;
    }

    public void setIs_once(int is_once) {
        this.is_once = is_once;
    }

    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction
            extends AsyncQuery<DmOntimeUpdateRequest, NoMsgResponse> {
        /**
         * Static and not final, and shared by getRequestMethod and getMethod.
         */
        public static String method = "dm_ontime_update";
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
