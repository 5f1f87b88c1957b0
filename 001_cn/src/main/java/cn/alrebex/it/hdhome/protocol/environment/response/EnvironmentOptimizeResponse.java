/*
 * Models the result of an optimize call: an integer exec_type plus a list of tips, each pairing a
 * device uuid with a display text. The nested TipsListBean is a static class, so tips can be built
 * without an outer response instance.
 */
package cn.alrebex.it.hdhome.protocol.environment.response;

import java.util.List;

public class EnvironmentOptimizeResponse {
    /**
     * exec_type : 1
     * tips_list : [{"device_uuid":"mongo_550fdfb56ac9365373fada8b","text":"新风系统 [新风置换] 联动执行"},{"device_uuid":"mongo_5513af41a683601474bf813d","text":"除湿机 点击[推荐模式]"}]
     */

    private int exec_type;
    /**
     * Null unless set; the getter returns it without a null check.
     */
    private List<TipsListBean> tips_list;

    public int getExec_type() {
        return exec_type;
    }

    public void setExec_type(int exec_type) {
        this.exec_type = exec_type;
    }

    public List<TipsListBean> getTips_list() {
        return tips_list;
    }

    public void setTips_list(List<TipsListBean> tips_list) {
        this.tips_list = tips_list;
    }

    public static class TipsListBean {
        /**
         * device_uuid : mongo_550fdfb56ac9365373fada8b
         * text : 新风系统 [新风置换] 联动执行
         */

        private String device_uuid;
        private String text;

        /**
         * Declaring this constructor removes the implicit no-argument one, so code building a tip
         * must supply both values.
         */
        public TipsListBean(String device_uuid, String text) {
            this.device_uuid = device_uuid;
            this.text = text;
        }

        public String getDevice_uuid() {
            return device_uuid;
        }

        public void setDevice_uuid(String device_uuid) {
            this.device_uuid = device_uuid;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
