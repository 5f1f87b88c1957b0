/*
 * Serializable model for one tab in a tabbed music screen. It holds the tab's title, click and
 * play state, paging counters and an appended list of items, plus three nested records for
 * category, playlist-square and radio data. The constructor creates empty category, square and
 * radio records, so the getters return non-null values unless a setter replaces them with null.
 * The static helpers scan a list of tabs and return a field from the first tab whose chosen name
 * field equals the given name.
 */
package cn.alrebex.it.audiodevice.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabType implements Serializable{

    //tab对应分类id
    private String type_id;
    //tab标题字符
    private String typeName = "";
    //当前状态是否可以进行点击操作
    private boolean isOnClickEnable = true;
    //播放还是停止状态
    private int  isPlay = 0;
    //当前页码，总数
    private int  curPage = 1,totalSize = 1;
    /**
     * Non-static inner class instances keep a reference to this TabType, so serializing one of
     * them also serializes its enclosing tab.
     */
    private song_category  category;
    private song_square  square;
    private song_radio  radio;
    /**
     * Raw list that starts as null and is created lazily by setmData. getmData returns this same
     * list, so callers that change it change the tab's data.
     */
    private List mData;
    private TAB_TYPE tabType;
    private String song_mid;

    /**
     * These three fields have no setters in this class and start as null, 0 and null.
     */
    List<category_lists> category_list;
    int group_id;
    String group_name;
    /**
     * Creates the three nested records up front so that the static lookups can call getCategory(),
     * getSquare() and getRadio() without a null check.
     */
    public TabType() {
        category = new song_category();
        square = new song_square();
        radio = new song_radio();
    }

    /**
     * Set only through setTabType. It is null until that call.
     */
    public enum TAB_TYPE {
        SONG_ALL_TYPE,
        SONG_ONLINE_MUSIC_TYPE
    }

    public song_radio getRadio() {
        return radio;
    }

    public void setRadio(song_radio radio) {
        this.radio = radio;
    }

    /**
     * Returns an int, not a boolean: 0 is the initial value, and other values are whatever callers
     * store with setPlay.
     */
    public int isPlay() {
        return isPlay;
    }

    public void setPlay(int play) {
        isPlay = play;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Field names follow the snake_case keys they hold. All fields start as null.
     */
    public class song_category implements Serializable {
        String category_id;
        String category_name;
        String group_name;
        String category_imgurl;
        public String getCategory_imgurl() {
            return category_imgurl;
        }

        public void setCategory_imgurl(String category_imgurl) {
            this.category_imgurl = category_imgurl;
        }

        public song_category() {
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }

    public class song_square implements Serializable {
        String diss_id;
        String diss_name;

        public song_square() {
        }


        public String getDiss_id() {
            return diss_id;
        }

        public void setDiss_id(String diss_id) {
            this.diss_id = diss_id;
        }

        public String getDiss_name() {
            return diss_name;
        }

        public void setDiss_name(String diss_name) {
            this.diss_name = diss_name;
        }
    }
    /**
     * Unlike the other nested records, this one has no explicit constructor, so it gets the
     * implicit one.
     */
    public class song_radio implements Serializable {
        String radio_id;
        String radio_name;
        String group_name;
        String group_id;

        public String getRadio_id() {
            return radio_id;
        }

        public void setRadio_id(String radio_id) {
            this.radio_id = radio_id;
        }

        public String getRadio_name() {
            return radio_name;
        }

        public void setRadio_name(String radio_name) {
            this.radio_name = radio_name;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
    }

    public List getmData() {
        return mData;
    }

    // 追加数据，跳过已存在的项
    public void setmData(List list) {
        if (list != null) {
            if (mData == null) mData = new ArrayList();
            for (Object obj : list) {
                if (!mData.contains(obj)) {
                    mData.add(obj);
                }
            }
        }

    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isOnClickEnable() {
        return isOnClickEnable;
    }

    public void setOnClickEnable(boolean onClickEnable) {
        isOnClickEnable = onClickEnable;
    }

    public TAB_TYPE getTabType() {
        return tabType;
    }

    public void setTabType(TAB_TYPE tabType) {
        this.tabType = tabType;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * song_square is a non-static inner class, so outside code needs an enclosing TabType to
     * create one. This method creates it with this tab as the enclosing instance.
     */
    public song_square newSong_square() {
        return new song_square();
    }


    public String getSong_mid() {
        return song_mid;
    }

    public void setSong_mid(String song_mid) {
        this.song_mid = song_mid;
    }


    public song_category getCategory() {
        return category;
    }

    public void setCategory(song_category category) {
        this.category = category;
    }

    public song_square getSquare() {
        return square;
    }

    public void setSquare(song_square square) {
        this.square = square;
    }

    /**
     * Linear scan on each tab's category name, and the first match wins. Returns null when name or
     * tabs is null or nothing matches. Every tab must have a non-null category, or
     * getCategory_name throws.
     */
    public static String getCategoryIdByName(List<TabType> tabs, String name) {
        if (name != null && tabs != null) {
            for (TabType tab : tabs) {
                if (name.equals(tab.getCategory().getCategory_name())) {
                    return tab.getCategory().getCategory_id();
                }
            }
        }
        return null;
    }

    /**
     * Matches on typeName, not on the category name. When nothing matches it returns 1, the same
     * value a new tab starts with, so a caller cannot tell a miss from a tab on page 1.
     */
    public static int getCurPageNumByName(List<TabType> tabs, String name) {
        if (name != null && tabs != null) {
            for (TabType tab : tabs) {
                if (name.equals(tab.getTypeName())) {
                    return tab.getCurPage();
                }
            }
        }
        return 1;
    }

    /**
     * Same match rule as getCategoryIdByName, but returns the whole tab. A null name returns null
     * before tabs is checked.
     */
    public static TabType getCurTabTypeNumByName(List<TabType> tabs, String name) {
        if (name == null) return null;
        if (tabs != null) {
            for (TabType tab : tabs) {
                if (name.equals(tab.getCategory().getCategory_name())) {
                    return tab;
                }
            }
        }
        return null;
    }


    /**
     * Matches on the radio record's radio_name. Each tab's radio must be non-null.
     */
    public static String getRadioIdByName(List<TabType> tabs, String name) {
        if (name != null && tabs != null) {
            for (TabType tab : tabs) {
                if (name.equals(tab.getRadio().getRadio_name())) {
                    return tab.getRadio().getRadio_id();
                }
            }
        }
        return null;
    }

    /**
     * Matches on radio.group_name, which is separate from the tab's own group_name field.
     */
    public static String getGroupIdByName(List<TabType> tabs, String name) {
        if (name != null && tabs != null) {
            for (TabType tab : tabs) {
                if (name.equals(tab.getRadio().getGroup_name())) {
                    return tab.getRadio().getGroup_id();
                }
            }
        }
        return null;
    }

    /**
     * Uses the same match as getGroupIdByName but returns that tab's live mData list. The result
     * may be null if setmData was never called with a non-null list.
     */
    public static List getGroupDataByName(List<TabType> tabs, String name) {
        if (name != null && tabs != null) {
            for (TabType tab : tabs) {
                if (name.equals(tab.getRadio().getGroup_name())) {
                    return tab.getmData();
                }
            }
        }
        return null;
    }

    /**
     * Matches on the square record's diss_name and returns its diss_id, or null when there is no
     * match.
     */
    public static String getDissIdByName(List<TabType> tabs, String name) {
        if (name != null && tabs != null) {
            for (TabType tab : tabs) {
                if (name.equals(tab.getSquare().getDiss_name())) {
                    return tab.getSquare().getDiss_id();
                }
            }
        }
        return null;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public List<category_lists> getCategory_list() {
        return category_list;
    }

    /**
     * Read-only record: it has getters only, and every int field defaults to 0 unless it is filled
     * from outside this class.
     */
    public class category_lists {
        int category_id;
        String category_name;
        String category_desc;
        int category_is_new;
        int category_is_hot;
        int category_show_type;
        String category_imgurl;
        String category_share_pic;
        int category_show_detail;

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_desc() {
            return category_desc;
        }

        public int getCategory_is_new() {
            return category_is_new;
        }

        public int getCategory_is_hot() {
            return category_is_hot;
        }

        public int getCategory_show_type() {
            return category_show_type;
        }

        public String getCategory_imgurl() {
            return category_imgurl;
        }

        public String getCategory_share_pic() {
            return category_share_pic;
        }

        public int getCategory_show_detail() {
            return category_show_detail;
        }
    }

}
