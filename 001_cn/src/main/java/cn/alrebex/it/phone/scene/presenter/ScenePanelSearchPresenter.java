/*
 * Checks whether a room's device has its music source of type 7 logged in, and checks whether a
 * keyword search against that source finds any tracks. Both public methods show the loading
 * dialog, start an asynchronous request and, in the callback, hide the dialog and report to the
 * view. Every callback first checks that mView is still set, so a view that is gone by the time a
 * result arrives gets no calls. The last search response is kept in musicSearchResult.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.content.MusicContentFactory;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.smartshell.database.model.Music;
import cn.alrebex.it.smartshell.database.model.MusicSearch;
import cn.alrebex.it.smartshell.database.model.MusicVendor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenePanelSearchPresenter extends BasePresenter<ScenePanelSearchPresenter.IView> {

    private static final String TAG = ScenePanelSearchPresenter.class.getSimpleName();


    /**
     * The view is told either to show the binding screen with the vendor's login status or to hide
     * it, and whether a search found tracks.
     */
    public interface IView extends IBaseView {
        //QQ音乐绑定
        void toAudioBindQQMusicFragment(int state);

        //QQ音乐隐藏
        void hideAudioBindQQMusicFragment();

        void onSearchResult(boolean isHasResult);
    }

    /**
     * Holds the list from the most recent successful search callback, replaced on each one;
     * nothing in this class reads it back.
     */
    private List<MusicSearch> musicSearchResult;


    /**
     * A null room makes this return at once, without showing the loading dialog or making a
     * request.
     */
    public void updateQQMusicStat(RoomDevice roomInfo) {
        if (roomInfo != null) {
            if (mView != null) {
                mView.showLoadingDialog();
            }
            MediaHelper.get().getMediaVendorList(roomInfo.getDevice_uuid(), new MediaHelper.IResultCallback() {
                @Override
                public void onResult(int code, String message, Object response) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        // A code of 0 means success; the response is turned into a string and
                        // parsed as a JSON array of vendors.
                        if (code == 0) {
                            ArrayList<MusicVendor> vendorList = GsonUtil.jsonToListObject(response.toString(),
                                    new TypeToken<ArrayList<MusicVendor>>() {
                                    });
                            // An empty or unparsable vendor list, or one without a type 7 entry,
                            // leads to no view call after the dialog is hidden.
                            if (vendorList != null && vendorList.size() > 0) {
                                for (MusicVendor vendor : vendorList) {
                                    // Each type 7 vendor in the list triggers its own view call,
                                    // so duplicates would toggle the view more than once and the
                                    // last one decides.
                                    if (vendor.getSource_type() == 7) {
                                        // A login status of 1 hides the binding screen; any other
                                        // status, for example 0, is passed to the view, which
                                        // opens the binding screen with it.
                                        if (vendor.getSource_login_status() == 1) {
                                            mView.hideAudioBindQQMusicFragment();
                                        } else {
                                            mView.toAudioBindQQMusicFragment(vendor.getSource_login_status());
                                        }

                                    }
                                }
                            }
                        } else {
                            // Any non-zero code shows the generic error view.
                            mView.showErrorView();
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a single-type search for source type 7 with 20 results per page. The page is sent as
     * curPage + 1, so with curPage at 0 the request asks for page 1.
     */
    private Map<String, Object> buildRequestParams(String name, String uuid) {

        int curPage = 0;
        Map<String, Object> par = new HashMap<>();
        par.put("page", curPage + 1);
        par.put("count", 20);
        par.put("device_uuid", uuid);
        par.put("source_type", 7);
        par.put("search_word", name);
        // The value 0 is sent as search_type under the local name searchTypeSingle.
        int searchTypeSingle = 0;
        par.put("search_type", searchTypeSingle);
        return par;
    }

    /**
     * Sends the search with content request type 47 and the parameters from buildRequestParams, so
     * only the first page of up to 20 results is asked for.
     */
    public void canPlayMusic(String name, String uuid) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        MusicContentFactory.getInstance().buildMusicSource().reqMusicContent(
                47,
                buildRequestParams(name, uuid), new IAudioData.IAudioDataCallback() {
                    @Override
                    public <T> void callback(int requestType, List<T> data) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            // The generic data is cast to MusicSearch without a check, so the
                            // content source must deliver that element type for the reads below to
                            // work.
                            musicSearchResult = (List<MusicSearch>) data;
                            if (musicSearchResult != null && musicSearchResult.size() > 0) {
                                // Only the first search group decides the result: the view gets
                                // true when that group's sounds list has at least one entry.
                                MusicSearch musicSearch = musicSearchResult.get(0);
                                if (musicSearch != null) {
                                    List<Music> musicList = musicSearch.getSounds();
                                    mView.onSearchResult(musicList.size() > 0);
                                    return;
                                }
                            }
                            // Reached for a null or empty result list, or a null first entry, all
                            // of which count as no result.
                            mView.onSearchResult(false);
                        }
                    }

                    @Override
                    public <T> void fail(int requestType, Object error) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            // On failure the user gets a long toast instead of a search result, so
                            // onSearchResult is not called.
                            ToastUtil.showLong(R.string.music_search_reports_error);
                        }
                        // The failing request type is logged even when the view is gone.
                        BHLog.e(TAG, "errorRequestType:" + requestType);
                    }
                });
    }
}
