/*
 * Groups the parameters for a detail request: an id, singer and album names, a description, and a
 * method code taken from the six static constants. The three-argument constructor stores its album
 * id in singer_id. getAlbum_id/setAlbum_id and getSinger_id/setSinger_id all read or write that
 * same field, so setting either id replaces the other.
 */
package cn.alrebex.it.audiodevice.utils.bean;

public class SingerDetailParaBean {
    /**
     * These are the values meant for method. Nothing checks that a stored method is one of them.
     */
    public static int GET_ALBUME_BY_CATEGORY_ID = 0;
    public static int GET_ALBUME_BY_SEARCH = 1;
    public static int GET_ALBUME_BY_ALBUM_ASSETE_CODE = 2;
    public static int GET_SINGER_BY_CATEGORY_ID = 3;
    public static int GET_SINGER_BY_SEARCH = 4;
    public static int GET_SINGER_BY_SINGER_ASSETE_CODE = 5;

    private String singer_id;  //代表了AlbumId
    private String singer_name;
    private String album_name;

    private String desc;

    private int method;//请求方式


    public SingerDetailParaBean(){

    }

    /**
     * This constructor leaves singer_name and desc null.
     */
    public SingerDetailParaBean(String album_id, String album_name , int method){
        this.singer_id = album_id;
        this.album_name = album_name;
        this.method = method;
    }

    public String getAlbum_id() {
        return singer_id;
    }

    public void setAlbum_id(String album_id) {
        this.singer_id = album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }
}
