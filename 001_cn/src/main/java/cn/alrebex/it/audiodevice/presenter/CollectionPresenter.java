/*
 * Builds favorite-collection request bodies as Gson JsonObjects and parks each caller's callback
 * under its body. A later success or fail call with that body removes the callback and fires it.
 * Callbacks sit in a static map shared by all instances and split per instance by a tag made from
 * the owner object's hash code. destroy drops only this owner's pending callbacks.
 */
package cn.alrebex.it.audiodevice.presenter;

import cn.alrebex.it.audiodevice.utils.Callback;
import cn.alrebex.it.audiodevice.utils.bean.CollectionItem;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 说明：音频音乐电台收藏
 */
public class CollectionPresenter {

    public static final int MUSIC = 1;
    public static final int RADIO = 2;

    private Gson gson = new Gson();
    private String mTag;
    /**
     * The outer key is the hex tag and the inner key is the request JsonObject. Gson's JsonObject
     * compares by content, so storing an identical request again replaces the earlier callback.
     */
    private static final HashMap<String, HashMap<Object, Callback>> callBacks = new HashMap<>();
    private final int size = 10;
    private int begin,total;
    private static final int ERR_FAVORITE_RECORD_EXIST = -17036;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public CollectionPresenter(Object tag){
        // Hex of the owner's hashCode, e.g. 255 becomes "ff"; two owners with equal hash codes
        // share one callback bucket.
        mTag = Integer.toHexString(tag.hashCode());
    }

    private void store(JsonObject jsonObj,Callback callback){
        if (!callBacks.containsKey(mTag)) {
            callBacks.put(mTag,new HashMap<Object, Callback>());
        }
        // The JsonObject is fully built before it is stored. Changing it afterwards would change
        // its hash and leave the entry unreachable.
        callBacks.get(mTag).put(jsonObj,callback);
    }

    private void success(Object jsonObj, Object result){
        // Each callback fires at most once: it is removed before use, and a request with no stored
        // entry is ignored.
        if(callBacks.containsKey(mTag) && callBacks.get(mTag).containsKey(jsonObj)){
            Callback c = callBacks.get(mTag).remove(jsonObj);
            if(c != null){
                c.onSuccess(result);
            }
        }
    }

    private void success(Object jsonObj, boolean hasMore, Object result){
        if(callBacks.containsKey(mTag) && callBacks.get(mTag).containsKey(jsonObj)){
            Callback c = callBacks.get(mTag).remove(jsonObj);
            if(c != null){
                c.onSuccess(hasMore,result);
            }
        }
    }

    private void fail(Object jsonObj,int code){
        if(callBacks.containsKey(mTag) && callBacks.get(mTag).containsKey(jsonObj)){
            Callback c = callBacks.get(mTag).remove(jsonObj);
            if(c != null){
                c.onFail(code);
            }
        }
    }

    public void destroy() {
        callBacks.remove(mTag);
    }

    public void getList(boolean loadMore, int type, final Callback<List<CollectionItem>> callback) {

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("type",type);
        JsonObject page = new JsonObject();
        page.addProperty("size",size);
        // A fresh load resets the stored offset to 0, while loadMore reuses the stored begin;
        // pages hold 10 entries.
        int begin = 0;
        if (loadMore){
            begin = this.begin;
        }else{
            this.begin = 0;
        }
        page.addProperty("begin",begin);
        jsonObj.add("page",page);

        store(jsonObj,callback);

    }

    public void delete(int type, CollectionItem item, Callback<Void> callback) {
        if(item != null){
            ArrayList<CollectionItem> list = new ArrayList<>(1);
            list.add(item);
            delete(type, list, callback);
        }
    }

    public void delete(int type, List<CollectionItem> list, final Callback<Void> callback) {
        JsonObject jsonObj;
        JsonArray listArray = new JsonArray();
        for (CollectionItem item : list) {
            // Only items with check set are sent. If none are set, nothing is stored and the
            // callback never runs, so delete(type, item) on an unchecked item does nothing.
            if(item.check){
                listArray.add(item.id);
            }
        }
        if (listArray.size() >= 1){
            jsonObj = new JsonObject();
            jsonObj.addProperty("type",type);
            jsonObj.add("key",listArray);
            store(jsonObj,callback);
        } else {
            return;
        }

    }

    public void checkExist(int type, List<CollectionItem> list, Callback<List<String>> callback){
        if(list == null || list.isEmpty()){
            return;
        }
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("type",type);
        JsonArray listArray = new JsonArray();
        for (CollectionItem item : list) {
            listArray.add(item.id);
        }
        jsonObj.add("key",listArray);
        store(jsonObj,callback);

    }

    public void add(int type, CollectionItem item, final Callback<Boolean> callback){
        if(item == null){
            return;
        }
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("type",type);
        jsonObj.addProperty("key",item.id);
        // An item with a null name is stored with empty data instead of its JSON.
        jsonObj.addProperty("data",item.name == null ? "" : gson.toJson(item));
        store(jsonObj,callback);

    }

}
