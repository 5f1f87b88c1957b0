/*
 * Lists the devices reported back after a scene runs, each with a device uuid, a title and a
 * switch state. When Gson parses the reply, it fills switchOn from the JSON key switch_on through
 * SerializedName, while the other fields rely on their names matching the keys exactly.
 */
package cn.alrebex.it.hdhome.protocol.scene.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 执行场景的回复：执行后仍需提示的设备
 */
public class ControlSceneResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String device_uuid;
        private String title;
        /**
         * Without this annotation Gson would look for a switchOn key instead, and the field would
         * stay false.
         */
        @SerializedName("switch_on")
        private boolean switchOn;

        public String getDevice_uuid() {
            return device_uuid;
        }

        public void setDevice_uuid(String device_uuid) {
            this.device_uuid = device_uuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSwitchOn() {
            return switchOn;
        }

        public void setSwitchOn(boolean switchOn) {
            this.switchOn = switchOn;
        }
    }
}
