/*
 * Loads the stored categories for one source type, issues one album request per category through
 * MediaHelper, and gathers the replies into mMergedResult keyed by category id. Every reply bumps
 * an answer counter and checks the elapsed time, and these checks run only when a reply arrives.
 * The merged map is handed to the callback when every category has answered. It is also handed
 * over early after 3 seconds if more than MIN_BATCH_COUNT entries are present, or after 5 seconds
 * regardless. The mDelivered flag in deliver keeps later replies from sending it again.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.action.DatabaseManager;
import cn.alrebex.it.smartshell.database.greendao.MusicCategoryDao;
import cn.alrebex.it.smartshell.database.model.MusicAlbum;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

//批量获取各分类的专辑
public class CommonMusicCategoryDetailBatch extends BaseAudioData<List<MusicAlbum>> {
    private Integer mPage;
    private int mPerCount = 3;
    /**
     * Start of the current batch; each reply measures its elapsed milliseconds from here.
     */
    private volatile long mStartTime;
    /**
     * Count of replies received so far, successful or not, compared with NOR_BATCH_COUNT.
     */
    private int mAnswered;
    /**
     * Set by deliver so that the callback fires once per batch.
     */
    private boolean mDelivered;
    /**
     * A reply after 3000 ms delivers early only if more than this many categories have results,
     * i.e. at least 4.
     */
    private int MIN_BATCH_COUNT = 3;
    private int NOR_BATCH_COUNT = 4;


    /**
     * Maps each category id to that category's albums; a category whose request failed has no key.
     */
    final HashMap<String, List<MusicAlbum>> mMergedResult = new HashMap<>();

    @Override
    public void initData(final int requestCode, final IAudioData.IAudioDataCallback callback) {
        if (!checkNull(requestCode, callback)) {
            final Integer sourceType = (Integer) mMap.get("source_type");
            mPage = (Integer) mMap.get("page");
            mPerCount = (Integer) mMap.get("count");
            // Categories come from the local database, so only those already stored for this
            // source type are requested.
            MusicCategoryDao musicCategoryDao = DatabaseManager.get().getBaseDaoSession().getMusicCategoryDao();
            List<MusicCategory> categories = musicCategoryDao.queryBuilder().where(MusicCategoryDao.Properties.Source_type.eq(sourceType)).list();
            // With no stored categories nothing is requested, and the callback is never called.
            if (categories != null && categories.size() > 0) {
                mStartTime = System.currentTimeMillis();
                mAnswered = 0;
                mDelivered = false;
                int i = 0;
                // The batch is complete when every stored category has answered, e.g. 6 categories
                // need 6 answers.
                NOR_BATCH_COUNT = categories.size();
                for (i = 0; i < categories.size(); i++) {
                    MusicCategory musicCategory = categories.get(i);
                    getAlbumsByTag(requestCode, sourceType, musicCategory, callback);
                }
            }
        }
    }

    private void getAlbumsByTag(final int requestCode, Integer sourceType, MusicCategory musicCategory, final IAudioData.IAudioDataCallback callback) {
        final MusicCategory copy = musicCategory;
        MediaHelper.get().getAlbumsByTag(sourceType, musicCategory.getCategory_id(), (String) mMap.get("device_uuid"),
                musicCategory.getFirstMusicTag(), mPage, mPerCount, new MediaHelper.IResultCallback() {


                    @Override
                    public void onResult(int errorCode, String errorMsg, Object response) {
                        // A failed category adds no entry but still counts toward completion, and
                        // its answer runs the time checks below.
                        if (errorCode == 0) {
                            List<MusicAlbum> sub = convert(response.toString(), copy.getCategory_id());
                            mMergedResult.put(copy.getCategory_id(), sub);
                        }
                        // Reaching the count returns right away, so the time checks below are
                        // skipped for the last reply.
                        if (++mAnswered == NOR_BATCH_COUNT) {
                            deliver(requestCode, callback);
                            return;
                        }
                        BHLog.d("getPeriod", "getPeriod: " + getPeriod());

                        // Example: a reply at 3200 ms with 4 stored results delivers; with 3
                        // results the batch waits for a reply after 5000 ms or for the last
                        // answer.
                        if (getPeriod() > 3000 && mMergedResult.size() > MIN_BATCH_COUNT) {
                            deliver(requestCode, callback);
                        } else if (getPeriod() > 5000) {
                            deliver(requestCode, callback);
                        }
                    }

                    private long getPeriod() {
                        return System.currentTimeMillis() - mStartTime;
                    }

                });
    }

    /**
     * Together, synchronized and the flag ensure that two replies which both meet a condition
     * still produce one callback. The callback receives a one-element list holding the whole map,
     * not the albums themselves.
     */
    private synchronized void deliver(int requestCode, IAudioData.IAudioDataCallback callback) {
        if (!mDelivered) {
            mDelivered = true;
            callback.callback(requestCode, Arrays.asList(mMergedResult));
        }
    }

    /**
     * Parses the albums array of one reply and stamps each album with the given category id;
     * returns null when the body has no albums value.
     */
    public List<MusicAlbum> convert(String jsonStr, String categoryId) {
        List<MusicAlbum> musicAlbumLinkedList = null;
        JsonElement jsonArr = getArray("albums", jsonStr);
        if (null != jsonArr) {
            Gson gson = new Gson();
            Type albumType = new TypeToken<ArrayList<MusicAlbum>>() {
            }.getType();
            musicAlbumLinkedList = gson.fromJson(jsonArr, albumType);
            if (musicAlbumLinkedList != null && musicAlbumLinkedList.size() > 0) {
                for (int i = 0, size = musicAlbumLinkedList.size(); i < size; i++) {
                    MusicAlbum musicAlbum = musicAlbumLinkedList.get(i);
                    musicAlbum.setCategory_id(categoryId);
                }
            }
        }
        return musicAlbumLinkedList;
    }

    @Override
    public List<MusicAlbum> convert(String jsonStr) {
        // The single-argument form sets category_id to null on every album.
        return convert(jsonStr, null);
    }
}
