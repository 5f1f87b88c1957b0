/*
 * Queries the albums filed under one category and tag, one page at a time, and tags each parsed
 * MusicAlbum with the category id and the paging numbers from the reply. initData records
 * category_id, page and count from the parameter map before it issues the request. convert reads
 * mCategoryId when the reply is converted, so the id from the latest initData is the one applied.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.MusicAlbum;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//按标签查询专辑
public class CommonMusicCategoryDetail extends BaseAudioData<List<MusicAlbum>> {

    private volatile String mCategoryId;
    private Integer mPage;
    /**
     * Default page size, replaced by the count entry in initData.
     */
    private int mCount = 10;

    @Override
    public List<MusicAlbum> convert(String jsonStr) {
        List<MusicAlbum> musicAlbumLinkedList = null;
        JsonObject jo = getResultJo(jsonStr);
        // A body that does not parse, or that parses to an empty object, yields null rather than
        // an empty list.
        if (jo != null && jo.size() != 0) {
            int totalPages = 0;
            // If either total_page or current_page is absent, both keep these defaults, so every
            // album carries 0 total pages and current page -1.
            int currentPage = -1;
            if (jo.has("total_page") && jo.has("current_page")) {
                totalPages = jo.get("total_page").getAsInt();
                currentPage = jo.get("current_page").getAsInt();
            }
            JsonElement jsonArr = getArray("albums", jo);
            if (null != jsonArr) {
                Gson gson = new Gson();
                Type albumType = new TypeToken<ArrayList<MusicAlbum>>() {
                }.getType();
                musicAlbumLinkedList = gson.fromJson(jsonArr, albumType);
                if (musicAlbumLinkedList != null && musicAlbumLinkedList.size() > 0) {
                    for (int i = 0, size = musicAlbumLinkedList.size(); i < size; i++) {
                        MusicAlbum musicAlbum = musicAlbumLinkedList.get(i);
                        musicAlbum.setCategory_id(mCategoryId);
                        musicAlbum.setTotal_page(totalPages);
                        musicAlbum.setCurrent_page(currentPage);
                    }
                }
            }
        }

        return musicAlbumLinkedList;
    }

    private JsonObject getResultJo(String jsonStr) {
        final JsonObject jo = GsonUtil.str2JsonObj(jsonStr);
        return jo;
    }

    /**
     * Same null handling as the inherited getArray, but it works on an already parsed object, so
     * the body is parsed only once.
     */
    protected JsonElement getArray(String key, JsonObject jo) {

        JsonElement resultEl = jo.get(key);
        if (null != resultEl) {
            if (resultEl instanceof JsonNull) {
                resultEl = null;
            }
        }
        return resultEl;
    }

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        if (!checkNull(requestCode, callback)) {
            mCategoryId = (String) mMap.get("category_id");
            mPage = (Integer) mMap.get("page");
            // The count entry is unboxed into an int, so it must be present as an Integer or the
            // assignment throws.
            mCount = (Integer) mMap.get("count");
            MediaHelper.get().getAlbumsByTag((Integer) mMap.get("source_type"), mCategoryId, (String) mMap.get("device_uuid"),
                    (String) mMap.get("tag"), mPage, mCount, getResultCallback(requestCode, callback));
        }

    }
}
