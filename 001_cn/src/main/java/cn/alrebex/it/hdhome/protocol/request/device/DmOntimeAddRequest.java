/*
 * Describes a new timed task on one device for the dm_ontime_add call, which answers with a
 * DmOntimeAddResponse. The caller fills it through setters and nothing is checked here, so any mix
 * of set_time, is_once and week_day is kept as given. getRequestMethod returns the static
 * QueryAction.method, so the request and its query use the same name.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.DmOntimeAddResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.JsonObject;

public class DmOntimeAddRequest implements IGetMethod {
    private long family_id;              //用户所在的家庭id
    private long user_id;                 //用户id
    private String device_uuid;        //操作的设备uuid
    private int category_id;             //定时任务的类型
    private String set_time;             //设置的时间点 比如 12:34:45
    private int set_type;                //设置的类型
    /**
     * A Gson JsonObject tree, so the content is free-form JSON rather than a fixed class.
     */
    private JsonObject set_content;    //设置的内容
    /**
     * Ints start at 0, so when setIs_once is never called the value is 0, which the comment marks
     * as periodic, and week_day then applies.
     */
    private int is_once;                 //重复类型 1一次性 0周期
    /**
     * Only a String, and nothing here ties it to is_once, so a value set alongside is_once 1 is
     * still kept in the request.
     */
    private String week_day;           //给is_once 为0 的时候有效
    private String desc;               //定时的描述
    /**
     * Likewise, when setIs_enable is never called the value is 0, the not-enabled value.
     */
    private int is_enable;               //1 使能 0 不使能两种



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
            extends AsyncQuery< DmOntimeAddRequest,DmOntimeAddResponse> {
        /**
         * Static and not final, so changing it changes getRequestMethod and getMethod for every
         * instance.
         */
        public static String method = "dm_ontime_add";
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
