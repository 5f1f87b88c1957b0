/*
 * Integer tags that label list items by the kind of view or screen they belong to, so a single
 * list can hold mixed data and still be told apart. TYPE_NULL (-1) is the initial tag, and each
 * value from 1 to 23 is used exactly once.
 */
package cn.alrebex.it.audiodevice.content;

/**
 * 音频合成的一些标识，便于数据区分适应各种视图
 * <p>
 */
public class MusicTagType {
    public static final int TYPE_NULL = -1;//初始标识
    public static final int TYPE_TITLE = 1;//标题标识
    public static final int TYPE_ONLINE_MUSIC = 2;//在线音乐
    public static final int TYPE_NEW_ABLUM = 3;//新专辑
    public static final int TYPE_NEW_SONG = 4;//新歌
    public static final int TYPE_BANNER = 5;//banner
    public static final int TYPE_PERSON_RADIO = 6;//人物电台
    public static final int TYPE_ABLUM_OR_SONG_LIST_DETAILS = 7;//歌单和专辑详情
    public static final int TYPE_ALARM_CLOCK = 8;//闹钟
    public static final int TYPE_SCHEDULE_EVENT = 9;//日程事件
    public static final int TYPE_ME_COLLECTION = 10;//我的收藏
    public static final int TYPE_EMPTY = 11;//空界面
    public static final int TYPE_PLAY_DETAIL = 12;//播放详情
    public static final int TYPE_RECOM_PLAYLIST = 13;//推荐歌单界面
    public static final int TYPE_RANK_LIST = 14;//排行榜列表
    public static final int TYPE_BABY_MUSIC_LIST = 15;//儿歌列表
    public static final int TYPE_CRROSS_TALK_LIST = 16;//相声小品列表
    public static final int TYPE_PINGSHU_LIST = 17;//评书列表
    public static final int TYPE_PlAY_PLAYLIST = 18;//播放列表
    public static final int TYPE_COMMON_ALBUMS = 19;//通用专辑列表
    public static final int TYPE_CATEGORY_TAB = 21;//分类Tab界面
    public static final int TYPE_MUSIC_TAG = 22;//标签页面

    public static final int TYPE_MUSIC_SEARCH = 23;//搜索页面

    /**
     * This constant is declared last but holds 20, between TYPE_COMMON_ALBUMS (19) and
     * TYPE_CATEGORY_TAB (21). Any new tag must avoid all of 1–23.
     */
    public static final int TYPE_QQ_MUSIC_BANNER = 20;//QQ音乐banner
}
