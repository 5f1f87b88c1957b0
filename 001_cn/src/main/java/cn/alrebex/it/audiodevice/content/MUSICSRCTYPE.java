/*
 * Integer codes for music source types and providers, held as constants only.
 */
package cn.alrebex.it.audiodevice.content;

public class MUSICSRCTYPE {
    public static final int CO_TYPE_MUSIC = 1;

    /**
     * SONG_ONLINE_MUSIC_TYPE has the same value, 1, as CO_TYPE_MUSIC, so code comparing raw ints
     * cannot tell them apart.
     */
    public static final int SONG_ONLINE_MUSIC_TYPE = 1;//在线音乐
    public static final int SONG_ONLINE_RADIO_TYPE = 2;//电台
    public static final int SONG_LOCAL_MUSIC_TYPE = 3;//本机音乐
    public static final int SONG_XMLY_BROADCAST_TYPE = 4;
    public static final int SONG_SEARCH_MUSIC_TYPE = 5;//搜索音乐
    public static final int SONG_STORE_MUSIC_TYPE = 6;//本地音乐
    public static final int SONG_QQ_MUSIC_TYPE = 7;//QQ音乐
    public static final int SONG_XMLY_MUSIC_TYPE = 8;//喜马拉雅音乐
    public static final int SONG_MIGU_RADIO_TYPE = 9;//咪咕电台
    public static final int SONG_SBC_MUSIC_TYPE = 10;//SBC音乐
    public static final int SONG_MIGU_MUSIC_TYPE = 11;//咪咕音乐

    public static final int SONG_SQUARE_TYPE = 0;//广场
    public static final int QQMusic = 100;
    public static final int BaiduMusic = 101;
    /**
     * Equals BaiduMusic, so its value is 101.
     */
    public static final int CurrentMusicType = BaiduMusic;
}
