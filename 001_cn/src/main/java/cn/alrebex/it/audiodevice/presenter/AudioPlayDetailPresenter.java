/*
 * Sends favorite add, delete and check requests for one track and reports each outcome to the
 * attached detail view. Each method builds a protocol request from the type and the track's id and
 * starts it through that request's QueryAction. The IModCallback then maps error code 0 to the
 * view's success method and any other code to its failure method. Every callback first checks
 * mView and only logs when it is null, so results that arrive with no view are dropped.
 */
package cn.alrebex.it.audiodevice.presenter;

import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.utils.bean.CollectionItem;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.request.device.music.AppendFavoriteRequest;
import cn.alrebex.it.hdhome.protocol.request.device.music.CheckFavoriteRequest;
import cn.alrebex.it.hdhome.protocol.request.device.music.DeleteFavoriteRequest;
import cn.alrebex.it.hdhome.protocol.response.device.music.CheckFavoriteResponse;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayDetailPresenter extends AudioBasePresenter<AudioPlayDetailPresenter.IAudioPlayDetailView> {
    public static final String TAG = AudioPlayDetailPresenter.class.getSimpleName();

    /**
     * Callbacks this presenter drives; each failure method receives the nonzero error code from
     * the request.
     */
    public interface IAudioPlayDetailView extends IAudioBaseView {

        void onAppendFavoriteSuccess();

        void onAppendFavoriteFailed(int errorCode);

        void onDeleteFavoriteSuccess();

        void onDeleteFavoriteFailed(int errorCode);

        void onCheckFavoriteSuccess(boolean isFavorite);

        void onCheckFavoriteFailed(int errorCode);
    }

    public void appendFavorite(int type,MusicInfo musicInfo) {


        // The whole track is flattened to a CollectionItem and stored as JSON in the request's
        // data, keyed by the item's id. The batch presenter later parses this JSON back into a
        // track.
        CollectionItem collectionItem = CollectionItem.toItem(musicInfo);
        String data = GsonUtil.objectToJson(collectionItem,CollectionItem.class);

        AppendFavoriteRequest request = new AppendFavoriteRequest(type,collectionItem.id,data);
        AppendFavoriteRequest.QueryAction action = new AppendFavoriteRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {

                BHLog.i(TAG, "appendFavorite errorCode " + errorCode + ",errorMsg=" + errorMsg);
                if (mView == null) {
                    BHLog.e(TAG, "appendFavorite mView == null ");
                } else {
                    if (errorCode == 0) {
                        mView.onAppendFavoriteSuccess();
                    } else {
                        mView.onAppendFavoriteFailed(errorCode);
                    }
                }
            }
        });
    }

    public void deleteFavorite(int type,MusicInfo musicInfo) {
        // Wrapped in a one-element list because the delete request takes a list of keys.
        List<String> keyList = new ArrayList<>();
        keyList.add(musicInfo.getId());
        DeleteFavoriteRequest request = new DeleteFavoriteRequest(type,keyList);
        DeleteFavoriteRequest.QueryAction action = new DeleteFavoriteRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {

                BHLog.i(TAG, "deleteFavorite errorCode " + errorCode + ",errorMsg=" + errorMsg);
                if (mView == null) {
                    BHLog.e(TAG, "deleteFavorite mView == null ");
                } else {
                    if (errorCode == 0) {
                        mView.onDeleteFavoriteSuccess();
                    } else {
                        mView.onDeleteFavoriteFailed(errorCode);
                    }
                }
            }
        });
    }

    public void checkFavorite(int type,MusicInfo musicInfo) {
        // A null track or a null id returns without sending anything, so the view gets no callback
        // in either case.
        if (musicInfo == null) {
            return;
        }
        // Final so the callback can compare the returned list against the same id that was asked
        // about.
        final String audioId = musicInfo.getId();
        if (audioId != null) {
            List<String> keyList = new ArrayList<>();
            keyList.add(audioId);
            CheckFavoriteRequest request = new CheckFavoriteRequest(type,keyList);
            CheckFavoriteRequest.QueryAction action = new CheckFavoriteRequest.QueryAction();
            action.start(request, new IModCallback<CheckFavoriteResponse>() {
                @Override
                public void onResult(int errorCode, String errorMsg, CheckFavoriteResponse response) {

                    if (mView == null) {
                        BHLog.e(TAG, "checkFavorite mView == null ");
                    } else {
                        if (errorCode == 0) {
                            BHLog.i(TAG, "checkFavorite  response=" + response);
                            // Reports true only when the returned list contains this id. A null
                            // response, a null list or a list without the id all fall through to
                            // false.
                            if (response != null) {
                                List<String> favoriteList = response.getList();
                                if (favoriteList != null) {
                                    if (favoriteList.contains(audioId)) {
                                        mView.onCheckFavoriteSuccess(true);
                                        return;
                                    }
                                }
                            }
                            mView.onCheckFavoriteSuccess(false);
                        } else {
                            // On a nonzero code only a log is written, and the view receives
                            // neither callback. onCheckFavoriteFailed is not called from this
                            // method.
                            BHLog.i(TAG, "checkFavorite errorCode " + errorCode + ",errorMsg=" + errorMsg);
                        }
                    }
                }
            });
        }
    }

}
