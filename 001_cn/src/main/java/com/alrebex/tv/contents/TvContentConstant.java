/*
 * String constants for the TV module: click-event and request tags, remote-control key codes kept
 * as strings, search history storage names, and the field names of the screen projection status.
 * TclRemoteControl matches the key codes in its switch and forwards them unchanged. TclTvUtil
 * writes the projection field names into its status object.
 */
package com.alrebex.tv.contents;

import org.json.JSONObject;

public class TvContentConstant {
    public static final String TAG_TV_REMOTE_CONTROLLER = "RemoteController";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT = "onClickEvent";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_REMOTE_CONTROL = "remoteControlEvent";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_KEY_HOME = "rcHome";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_VOLUME_UP = "rcVolumeUp";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_VOLUME_DOWN = "rcVolumeDown";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_VOLUME_UP_START = "rcVolumeUpStart";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_VOLUME_DN_STOP = "rcVolumeDownStop";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_VOLUME_DN_START = "rcVolumeDownStart";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_VOLUME_UP_STOP = "rcVolumeUpStop";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_MENU = "rcMenu";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_BACK = "rcBack";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_OK = "rcOk";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_LEFT = "rcLeft";
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_RIGHT = "rcRight";
    /**
     * Unlike the rc-prefixed tags around it, the power tag's value is powerOff, so code that
     * matches on the string must use that text.
     */
    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_RC_POWER = "powerOff";

    public static final String TAG_TV_HTTP_ON_CLICK_EVENT_CLEAR_SEARCH_HISTORY = "clearSearchHistory";
    public static final String TAG_TV_HTTP_FUZZY_SEARCH = "fuzzySearch";
    public static final String TAG_TV_HTTP_GET_SEARCH_HISTORY = "getSearchHistory";
    public static final String TAG_TV_HTTP_GET_DETAILE_DATA = "getDetaileData";
    public static final String TAG_TV_HTTP_SEARCH_DATA = "searchData";
    public static final String TAG_TV_HTTP_PLAY_VIDEO = "playVideo";

    public static final String TAG_TV_HTTP_GET_CHANNEL_DATA = "getChannelData";
    public static final String TAG_TV_HTTP_CAROUSEL = "carousel";
    public static final String TAG_TV_HTTP_GET_CURRENT_PLAYING_DATA = "getCurrentPlayingData";
    public static final String SEARCH_HISTORY_NAME = "searchHistory";
    public static final String SEARCH_HISTORY_FILE = "sp_search_history";

    /**
     * Key codes are strings because TclRemoteControl switches on them as String and
     * TclSocketManager passes them on as text in JSON params and cloud attributes. SK_KEY_POWER is
     * also the value that sends a cloud command to doSwitch instead of doControl.
     */
    public static final String SK_KEY_HOME = "3";
    public static final String SK_KEY_MENU = "82";
    public static final String SK_KEY_INCREASE_VOLUME = "24";
    public static final String SK_KEY_DECREASE_VOLUME = "25";
    public static final String SK_KEY_BACK = "4";
    public static final String SK_KEY_OK = "23";
    public static final String SK_KEY_LEFT = "21";
    public static final String SK_KEY_RIGHT = "22";
    public static final String SK_KEY_UP = "19";
    public static final String SK_KEY_DOWN = "20";
    public static final String SK_KEY_POWER = "26";


    /**
     * TclTvUtil.getScreenProjectContent writes the three PARAMS_ keys below as one object, for
     * example {"tvOnlineStatus":1,"screenProjectType":0,"screenProjectTitle":""}.
     */
    public static final String TAG_TV_SCREEN_PROJECT_STATUS = "screenProjectionStatus";
    public static final String PARAMS_TV_ONLINE_STATUS = "tvOnlineStatus";
    public static final String PARAMS_TV_SCREEN_PROJECT_STATUS = "screenProjectType";
    public static final String PARAMS_TV_SCREEN_PROJECT_TITLE = "screenProjectTitle";
    public static final String TAG_TV_ON_CLICK_EVENT_ONLINE_STATUS = "tvOnlineStatusClick";
    /**
     * One mutable, non-final object shared by every caller in the process. Changes made through it
     * are seen by all readers, and assigning a new object replaces it for all of them.
     */
    public static JSONObject initTvData = new JSONObject();
}
