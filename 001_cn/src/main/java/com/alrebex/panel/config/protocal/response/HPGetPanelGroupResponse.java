/*
 * Data holder for panel groups: a list of ResourceResult entries, each giving a group's id, name,
 * type, command string, attribute string and icon id, plus its own list of DevList devices.
 * Nothing here parses or checks those strings, and every list stays null until its setter runs.
 */
package com.alrebex.panel.config.protocal.response;

import java.util.List;

public class HPGetPanelGroupResponse {
    private List<ResourceResult> resource_result;

    public List<ResourceResult> getResource_result() {
        return resource_result;
    }

    public void setResource_result(List<ResourceResult> resource_result) {
        this.resource_result = resource_result;
    }

    /**
     * Static nested, unlike an inner class, so it can be constructed without an
     * HPGetPanelGroupResponse instance.
     */
    public static class ResourceResult {
        private String dev_array_id;
        private String dev_array_name;
        /**
         * Boxed Integer, so it can be null; assigning getDev_array_type() straight to an int
         * throws NullPointerException when the value was never set.
         */
        private Integer dev_array_type;
        private String dev_array_cmd;
        private String dev_array_attribute;
        /**
         * Group-level icon id, kept apart from the icon_id that each DevList entry carries; no
         * code here links the two.
         */
        private String icon_id;

        /**
         * The getter hands back this same list object, so edits made through it change this entry.
         */
        private List<DevList> dev_list;

        /**
         * One device in a group, keyed by dev_id, with a display name and its own icon id.
         */
        public static class DevList {
            private String dev_id;
            private String dev_name;
            private String icon_id;

            public String getDev_id() {
                return dev_id;
            }

            public void setDev_id(String dev_id) {
                this.dev_id = dev_id;
            }

            public String getDev_name() {
                return dev_name;
            }

            public void setDev_name(String dev_name) {
                this.dev_name = dev_name;
            }

            public String getIcon_id() {
                return icon_id;
            }

            public void setIcon_id(String icon_id) {
                this.icon_id = icon_id;
            }
        }

        public String getDev_array_id() {
            return dev_array_id;
        }

        public void setDev_array_id(String dev_array_id) {
            this.dev_array_id = dev_array_id;
        }

        public String getDev_array_name() {
            return dev_array_name;
        }

        public void setDev_array_name(String dev_array_name) {
            this.dev_array_name = dev_array_name;
        }

        public Integer getDev_array_type() {
            return dev_array_type;
        }

        public void setDev_array_type(Integer dev_array_type) {
            this.dev_array_type = dev_array_type;
        }

        public String getDev_array_cmd() {
            return dev_array_cmd;
        }

        public void setDev_array_cmd(String dev_array_cmd) {
            this.dev_array_cmd = dev_array_cmd;
        }

        public String getDev_array_attribute() {
            return dev_array_attribute;
        }

        public void setDev_array_attribute(String dev_array_attribute) {
            this.dev_array_attribute = dev_array_attribute;
        }

        public String getIcon_id() {
            return icon_id;
        }

        public void setIcon_id(String icon_id) {
            this.icon_id = icon_id;
        }

        public List<DevList> getDev_list() {
            return dev_list;
        }

        public void setDev_list(List<DevList> dev_list) {
            this.dev_list = dev_list;
        }
    }
}
