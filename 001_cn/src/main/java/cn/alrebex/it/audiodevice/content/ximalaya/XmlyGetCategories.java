/*
 * Requests the full category list through CommonRequest.getCategories and converts each Category
 * into a MusicSrcCategories. Each converted item carries the id, the name, and the small, middle
 * and large cover URLs. No parameter map is built, and mMap is never read, so every call asks for
 * the same list. Null entries in the response are skipped rather than copied. Errors reach
 * callback.fail with the numeric SDK code.
 */
package cn.alrebex.it.audiodevice.content.ximalaya;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicSrcCategories;
import cn.alrebex.it.logger.BHLog;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

import java.util.ArrayList;
import java.util.List;

public class XmlyGetCategories<T> extends AbstractAudioData {

    private String TAG = XmlyGetCategories.class.getSimpleName();

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {

        // Passes null instead of a parameter map, so no filter is applied.
        CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {

            @Override
            public void onSuccess(CategoryList categoryList) {

                List<Category> categorys = categoryList.getCategories();
                List<MusicSrcCategories> musicSrcCateList = new ArrayList<MusicSrcCategories>();

                // A null list yields an empty result, and the callback still fires.
                if (categorys != null) {
                    for (Category category : categorys) {
                        // Null entries are dropped, so the result can be shorter than the
                        // response.
                        if (category != null) {
                            BHLog.i(TAG, "musicCategory id is: " + category.getId() + ", " + category.getCategoryName());
                            MusicSrcCategories musicCategory = new MusicSrcCategories();
                            // The numeric id is stored as its decimal string, so 7L becomes "7".
                            musicCategory.setId(Long.toString(category.getId()));
                            musicCategory.setCategoryName(category.getCategoryName());
                            musicCategory.setCoverUrlSmall(category.getCoverUrlSmall());
                            musicCategory.setCoverUrlMiddle(category.getCoverUrlMiddle());
                            musicCategory.setCoverUrlLarge(category.getCoverUrlLarge());
                            musicSrcCateList.add(musicCategory);
                        }
                    }
                }
                if (callback != null) {
                    callback.callback(requestType, musicSrcCateList);
                }
            }

            @Override
            public void onError(int i, String s) {
                BHLog.i(TAG, "onError object is: " + i + "," + s);
                if (callback != null) {
                    // Only the numeric code reaches the caller; the message s is only logged.
                    callback.fail(requestType, i);
                }
            }
        });
    }
}
