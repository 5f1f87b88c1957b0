/*
 * Constant groups shared by the profile screens: log tags, request-type codes, intent extra keys,
 * server URL paths and activity request codes.
 */
package com.alrebex.iot.util;

public interface Keys {

    interface TAG {
        String GET_OWNER_INFO = "getOwnerInfo";
        String LOGOUT = "logout";
        String UPDATE_OWNER_INFO = "updateOwnerInfo";
        String UPDATE_IMAGE = "updateImage";
        String PHONE = "modify_phone";
        String UPDATE_PASSWORD = "updatePassword";
        String UPGRADE = "upgrade";
    }

    /**
     * Codes 1 to 5 distinguish profile requests; the values only need to be unique within this
     * group.
     */
    interface REQUEST_TYPE {
        int GET_OWNER_INFO = 0x01;
        int UPDATE_OWNER_INFO = 0x02;
        int UPDATE_PWD = 0x03;
        int LOGOUT = 0x04;
        int GET_IMAGE = 0x05;
    }

    interface INTENT_EXTRA {
        String OWNER_INFO = "owner_info";
        String OWNER_ICON = "owner_icon";
        String OWNER_NAME = "owner_name";
        String OWNER_EMAIL = "owner_email";
        String EDIT_TYPE = "edit_type";
    }

    /**
     * Paths are relative and meant to be appended to BASE_URL.
     */
    interface URL {
        String BASE_URL = "https://cloud.example/";
        String URL_GET_OWNER_INFO = "v1/user/get_profile";
        String URL_UPDATE_OWNER_INFO = "v1/user/modify_profile";
        String URL_AGREEMENT_LISTS = "api/agreement/lists";
    }

    /**
     * Request codes for startActivityForResult-style edits; they overlap REQUEST_TYPE numerically,
     * so they must not be compared across groups.
     */
    interface ACTIVITY_REQUEST {
        int EDIT_NAME = 0x01;
        int EDIT_GENDER = 0x02;
        int EDIT_IMAGE = 0x03;

        int EDIT_ICON = 0x04;
        int EDIT_EMAIL = 0x05;
    }
}
