/*
 * Loads every tag group through HttpClientManager.findAllTag and rebuilds the response as a single
 * MusicTypeSongLibraryCategory. Each group with a tag list becomes a groups_list entry, and each
 * of its tags becomes a category_lists entry with the tag's id, name and priority. The finished
 * object goes to callback.callback wrapped in a one-element list. A response without groups, or a
 * failed request, goes to callback.fail instead, and the map overload defers to AbstractAudioData.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.MusicTypeSongLibraryCategory;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.GroupInfo;
import com.rich.czlylibary.bean.QueryTagInfo;
import com.rich.czlylibary.bean.TagInfo;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MiguMusicCatagory extends AbstractAudioData {

    private static final String TAG = MiguMusicCatagory.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {

        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, final IAudioData.IAudioDataCallback callback) {
        HttpClientManager.findAllTag(new ResultCallback<QueryTagInfo>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "findAllTag onStart!");
            }

            @Override
            public void onSuccess(QueryTagInfo queryTagInfo) {

                ArrayList<GroupInfo> groupInfos = queryTagInfo.getGroupInfos();

                if(groupInfos == null){
                    BHLog.i(TAG, "findAllTag onSuccess but groupInfos is null so return!");
                    // No partial result is sent, and the failure carries a null message.
                    callback.fail(requestType, null);
                } else {
                    // One category object collects every group, and each kept group is appended to
                    // its getGroups list in response order.
                    MusicTypeSongLibraryCategory musicTypeSongLibraryCategory = new MusicTypeSongLibraryCategory();
                    MusicTypeSongLibraryCategory.groups_list child_groups_list;
                    MusicTypeSongLibraryCategory.category_lists category_list;
                    List<MusicTypeSongLibraryCategory.category_lists> listCategory;

                    for(GroupInfo groupInfo : groupInfos){
                        child_groups_list = new MusicTypeSongLibraryCategory().new_group_lists();
                        listCategory = new ArrayList<>();
                        ArrayList<TagInfo> tagInfos = groupInfo.getTagInfos();
                        // groups without tags are skipped
                        if(tagInfos != null){
                            for (TagInfo tagInfo : tagInfos) {
                                category_list = MusicTypeSongLibraryCategory.new_category_lists();
                                // Tag and group ids arrive as strings and are parsed with
                                // Integer.valueOf. For example, "12" becomes 12, while a
                                // non-numeric id throws NumberFormatException inside onSuccess.
                                category_list.setCategory_id(Integer.valueOf(tagInfo.getTagId()));
                                category_list.setCategory_name(tagInfo.getTagName());
                                // The tag's priority is stored in the count field.
                                category_list.setCategory_count(tagInfo.getPriority());
                                listCategory.add(category_list);
                            }

                            child_groups_list.setGroup_id(Integer.valueOf(groupInfo.getGroupId()));
                            child_groups_list.setGroup_name(groupInfo.getGroupName());
                            child_groups_list.setCategory_list(listCategory);
                            // Only a null tag list skips a group. A group with an empty tag list
                            // is still added, with an empty category list.
                            musicTypeSongLibraryCategory.getGroups().add(child_groups_list);
                        }
                    }

                    List<MusicTypeSongLibraryCategory> songCategoryList = new ArrayList<>();
                    // The callback takes a list, so the single category object is wrapped in one.
                    songCategoryList.add(musicTypeSongLibraryCategory);
                    callback.callback(requestType, songCategoryList);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "findAllTag onFailed s and s1 are:" + s + "," + s1);
                if (callback != null) {
                    // The two failure strings are joined with no separator, so "a" and "b" become
                    // "ab".
                    callback.fail(requestType, s+s1);
                } else {
                    BHLog.e(TAG, "null == callback");
                }
            }

            @Override
            public void onFinish() {
                BHLog.i(TAG, "findAllTag onFinish!");
            }
        });
    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }
}
