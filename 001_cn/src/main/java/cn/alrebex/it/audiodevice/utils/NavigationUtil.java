/*
 * Opens the audio module's pages as fragments inside a per-category container, using a table from
 * category id to container view id that callers fill through put. Most navigation methods look up
 * the category's AudioFragmentManager through AudioFragmentManagerUtil. When it and its
 * FragmentManager both exist, they build one transaction that hides every visible fragment, adds a
 * newly configured page into the container id from get, records it on the back stack and commits
 * with state loss allowed. When the manager is missing, most methods only log, so the call has no
 * visible effect. onBackAction undoes the latest such transaction. The play-detail and
 * search-result methods reuse a page that is already present instead of adding a second one.
 */
package cn.alrebex.it.audiodevice.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ImageView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.fragment.AudioAblumIntroFragment;
import cn.alrebex.it.audiodevice.fragment.AudioAlbumDetailFragment;
import cn.alrebex.it.audiodevice.fragment.AudioBabyMusicFragment;
import cn.alrebex.it.audiodevice.fragment.AudioCategoryFragment;
import cn.alrebex.it.audiodevice.fragment.AudioCommonAlbumFragment;
import cn.alrebex.it.audiodevice.fragment.AudioCommonPlayListDetailFragment;
import cn.alrebex.it.audiodevice.fragment.AudioCommonTabFragment;
import cn.alrebex.it.audiodevice.fragment.AudioCrossTalkFragment;
import cn.alrebex.it.audiodevice.fragment.AudioNewAblumExpressDetailFragment;
import cn.alrebex.it.audiodevice.fragment.AudioNewAblumExpressFragment;
import cn.alrebex.it.audiodevice.fragment.AudioNewRecomPlayListFragment;
import cn.alrebex.it.audiodevice.fragment.AudioNewSongExpressFragment;
import cn.alrebex.it.audiodevice.fragment.AudioPlayDetailFirstInnerArtistFragment;
import cn.alrebex.it.audiodevice.fragment.AudioPlayDetailFragment;
import cn.alrebex.it.audiodevice.fragment.AudioPlayListDetailFragment;
import cn.alrebex.it.audiodevice.fragment.AudioRankDetailFragment;
import cn.alrebex.it.audiodevice.fragment.AudioRankShowFragment;
import cn.alrebex.it.audiodevice.fragment.AudioSearchFragment;
import cn.alrebex.it.audiodevice.fragment.AudioSearchResultFragment;
import cn.alrebex.it.audiodevice.fragment.AudioXmlyMusicDetailFragment;
import cn.alrebex.it.audiodevice.fragment.MusicCollectionBatchOprationFragment;
import cn.alrebex.it.audiodevice.fragment.MusicCollectionFragment;
import cn.alrebex.it.audiodevice.manager.AudioFragmentManager;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlaylistInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicRankInfoListResponseBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import java.util.List;

/**
 * 关于页面跳转的工具类  每个界面的fragment分配固定的resid，fragmentmanager保持一致即可
 */
public class NavigationUtil {
    /**
     * Log tag equal to the simple class name. It also prefixes the strings that most methods pass
     * to AudioFragmentManagerUtil.get.
     */
    private static final String TAG = NavigationUtil.class.getSimpleName();
    /**
     * Static table, shared by every caller, that maps a category id to the view id of the
     * container its pages are added into. The initial capacity of 2 only sizes the first
     * allocation, and the array grows as put adds keys.
     */
    private static final SparseIntArray sIdArray = new SparseIntArray(2);

    /**
     * Registers or overwrites the container for a category, so a second put with the same
     * categoryId replaces the earlier resId. It must run before any navigation for that category,
     * because the methods below read the container id only through get.
     */
    public static void put(int categoryId, int resId) {
        sIdArray.put(categoryId, resId);
    }

    /**
     * Returns 0 when no container was registered for categoryId, because SparseIntArray.get falls
     * back to 0 for a missing key. For example, get(7) after only put(3, someId) yields 0, and
     * that 0 is then passed as the container id to FragmentTransaction.add.
     */
    public static int get(int categoryId) {
        return sIdArray.get(categoryId);
    }

    /**
     * 跳转搜索界面 全面检索跳转
     *
     * @param categoryId
     */
    public static void toSearchFragment(int categoryId, MusicInfo musicInfo, RoomDevice mRoomDevice) {
        // The manager is looked up per category, and the second argument joins TAG and the method
        // name. Both the manager and its FragmentManager must be non-null; otherwise the else
        // branch below only logs and nothing is shown.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toSearchFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            // One transaction holds both the hides and the add, so a single back-stack pop
            // reverses both: the search page is removed and the pages hidden here become visible
            // again.
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            // Hiding rather than removing keeps the earlier pages alive with their state. The null
            // check is needed because the list from getFragments can contain null slots.
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            // Search opens with no custom animations, unlike the other pages, so it appears and
            // the hidden pages vanish without a transition.
            AudioSearchFragment audioSearchFragment = new AudioSearchFragment();
            audioSearchFragment.setMusicInfo(musicInfo);
            audioSearchFragment.setRoomDevice(mRoomDevice);
            // The page is tagged with AudioSearchFragment.TAG so findFragmentByTag can locate it,
            // and the back stack entry gets the same name.
            frt.add(NavigationUtil.get(categoryId), audioSearchFragment, AudioSearchFragment.TAG);
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws once the
            // host has saved its state. The cost is that this transaction can be lost if that
            // saved state is later restored. The commit is asynchronous, so the page is not
            // attached yet when this method returns.
            frt.addToBackStack(AudioSearchFragment.TAG).commitAllowingStateLoss();
        } else {
            // The first log shows whether the manager itself was missing. The second, reached only
            // when the manager exists, shows that its FragmentManager was null.
            BHLog.i(TAG, "toSearchFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toSearchFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * 跳转歌单详情页面
     *
     * @param categoryId
     */
    public static void toAudioPlayListDetailFragment(int categoryId, MusicPlaylistInfo musicPlaylistInfo) {
        // Same flow as toSearchFragment, except that the page is given the category id and
        // playlist first. The lookup label and the log text say toAudioDetailFragment, which
        // several methods below share, so those log lines do not tell the methods apart.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAudioDetailFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            // The page is created and configured before the hides are recorded. This order has no
            // effect on the result, because none of the operations take effect until commit.
            AudioPlayListDetailFragment audioPlayListDetailFragment = new AudioPlayListDetailFragment();
            audioPlayListDetailFragment.setCategoryId(categoryId);
            audioPlayListDetailFragment.setMusicPlaylistInfo(musicPlaylistInfo);
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            // Custom animations apply only to operations recorded after this call. So the hides
            // above switch instantly, while the added page fades in with fragment_alpha_enter. The
            // two-argument form sets the pop animations to 0, so going back is not animated.
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), audioPlayListDetailFragment, AudioPlayListDetailFragment.TAG);
            frt.addToBackStack(AudioPlayListDetailFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }


    /**
     * 跳转专辑播放详情
     *
     * @param categoryId
     * @param albumInfo
     */
    public static void toAudioAlbumDetailFragment(int categoryId, AlbumInfo albumInfo, int type) {
        // type is passed unchanged to setMethodType; what each value means is decided inside
        // AudioAlbumDetailFragment.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAudioDetailFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            AudioAlbumDetailFragment audioAlbumDetailFragment = new AudioAlbumDetailFragment();
            audioAlbumDetailFragment.setCategoryId(categoryId);
            audioAlbumDetailFragment.setAlbumInfo(albumInfo);
            audioAlbumDetailFragment.setMethodType(type);
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            // The four-argument form also sets popEnter and popExit. On back, the album page
            // therefore leaves with fragment_slide_bottom_exit and the revealed page slides in,
            // while on entry the album page uses the longer alpha fade.
            frt.setCustomAnimations(
                    R.anim.fragment_alpha_long_enter, R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_left_enter, R.anim.fragment_slide_bottom_exit);
            // The tag and the back stack name are both AudioAlbumDetailFragment.TAG, so a later
            // pop by that name returns to this entry.
            frt.add(NavigationUtil.get(categoryId), audioAlbumDetailFragment, AudioAlbumDetailFragment.TAG);
            frt.addToBackStack(AudioAlbumDetailFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }


    /**
     * 跳转排行榜详情页面
     *
     * @param rankInfo
     */
    public static void toAudioRankDetailFragment(int categoryId, MusicRankInfoListResponseBean rankInfo) {
        // Opens the chart detail page for rankInfo. The flow matches
        // toAudioPlayListDetailFragment, including the fade-in with no pop animation.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAudioDetailFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            AudioRankDetailFragment audioRankDetailFragment = new AudioRankDetailFragment();
            audioRankDetailFragment.setCategoryId(categoryId);
            audioRankDetailFragment.setRankInfo(rankInfo);
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), audioRankDetailFragment, AudioRankDetailFragment.TAG);
            frt.addToBackStack(AudioRankDetailFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * 跳转新专推荐页面
     */
    public static void toAudioNewAblumExpressDetailFragment(int categoryId, AlbumInfo albumInfo) {
        // Opens the new-album detail page for albumInfo, tagged and back-stacked under
        // AudioNewAblumExpressDetailFragment.TAG.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAudioDetailFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            AudioNewAblumExpressDetailFragment audioNewAblumExpressDetailFragment = new AudioNewAblumExpressDetailFragment();
            audioNewAblumExpressDetailFragment.setCategoryId(categoryId);
            audioNewAblumExpressDetailFragment.setAlbumInfo(albumInfo);
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), audioNewAblumExpressDetailFragment, AudioNewAblumExpressDetailFragment.TAG);
            frt.addToBackStack(AudioNewAblumExpressDetailFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * 跳转到喜马拉雅专辑详情
     *
     * @param categoryId
     * @param albumInfo
     */
    public static void toAudioXmlyMusicDetailFragment(int categoryId, AlbumInfo albumInfo, int type) {
        // Same flow as the album detail method, but with only enter and exit animations; type is
        // handed to setXmlySrcType as is.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAudioDetailFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            AudioXmlyMusicDetailFragment audioXmlyMusicDetailFragment= new AudioXmlyMusicDetailFragment();
            audioXmlyMusicDetailFragment.setCategoryId(categoryId);
            audioXmlyMusicDetailFragment.setAlbumInfo(albumInfo);
            audioXmlyMusicDetailFragment.setXmlySrcType(type);
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), audioXmlyMusicDetailFragment, AudioXmlyMusicDetailFragment.TAG);
            frt.addToBackStack(AudioXmlyMusicDetailFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * 跳转专辑
     */
    public static void toAudioCommonAlbumFragment(int categoryId, RoomDevice roomDevice, AlbumInfo albumInfo) {
        // Opens the general album page for a given room device. Unlike the other album methods,
        // the category it gives the page can differ from the one it navigates in.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAudioDetailFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            AudioCommonAlbumFragment audioCommonAlbumFragment = new AudioCommonAlbumFragment();
            // The page's category comes from the album when the album has one. With categoryId 5
            // and getCategory_id() returning "12", the page gets 12, yet the manager and container
            // are still looked up with 5. An empty or null string keeps 5. A string that is not a
            // decimal int makes Integer.valueOf throw NumberFormatException before the commit, so
            // nothing changes on screen. A null albumInfo throws NullPointerException here.
            audioCommonAlbumFragment.setCategoryId(TextUtils.isEmpty(albumInfo.getCategory_id()) ? categoryId : Integer.valueOf(albumInfo.getCategory_id()));

            audioCommonAlbumFragment.setAlbumInfo(albumInfo);
            audioCommonAlbumFragment.setRoomDevice(roomDevice);
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            // The page is added and back-stacked under AudioXmlyMusicDetailFragment.TAG, the same
            // name toAudioXmlyMusicDetailFragment uses. A lookup or pop by that name can therefore
            // land on either page.
            frt.add(NavigationUtil.get(categoryId), audioCommonAlbumFragment, AudioXmlyMusicDetailFragment.TAG);
            frt.addToBackStack(AudioXmlyMusicDetailFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAudioDetailFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * 跳转播放详情
     *
     * @param categoryId
     * @param shareImageView
     */
    public static void toAudioPlayDetailFragment(int categoryId, ImageView shareImageView, RoomDevice roomDevice) {
        // Opens the playback detail page with a shared-element transition from shareImageView, or
        // brings back an existing playback detail page if the FragmentManager already holds one.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAudioPlayDetailFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            // Every visible fragment is hidden in both branches below, including an existing
            // play-detail page if it is currently visible. In the reuse branch, the show that is
            // added later in the same transaction makes that page visible again, because the
            // operations run in order.
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            // Finds the first fragment already tagged AudioPlayDetailFragment.TAG, so repeated
            // calls reuse that page instead of stacking another one.
            Fragment rstFragment = null;
            for (Fragment fragment : fragmentList) {
                if (fragment != null && fragment.getTag() != null && AudioPlayDetailFragment.TAG.equals(fragment.getTag())) {
                    rstFragment = fragment;
                    break;
                }
            }

            // First visit: a new page is added with a slide-up entry and a slide-down pop exit.
            // The cover view is registered as a shared element under its own transition name, so
            // the detail page must give its target view that same name for the transition to
            // match.
            if (rstFragment == null) {
                // The new page receives only categoryId and roomDevice from this method.
                AudioPlayDetailFragment audioPlayDetailFragment = new AudioPlayDetailFragment();
                audioPlayDetailFragment.setCategoryId(categoryId);
                audioPlayDetailFragment.setRoomDevice(roomDevice);
                frt.setCustomAnimations(
                        R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_left_exit,
                        R.anim.fragment_slide_left_enter, R.anim.fragment_slide_bottom_exit);
                // add, addSharedElement and addToBackStack are chained on the same transaction.
                // The named back stack entry created here is what the reuse branch later pops back
                // to.
                frt.add(NavigationUtil.get(categoryId), audioPlayDetailFragment, AudioPlayDetailFragment.TAG).addSharedElement(shareImageView, ViewCompat.getTransitionName(shareImageView)).addToBackStack(AudioPlayDetailFragment.TAG);
            } else {
                // Reuse path: the manager is asked to pop back to the entry named
                // AudioPlayDetailFragment.TAG with flags 0. It does so immediately, before frt is
                // committed, while frt already holds the hide operations built from the fragment
                // list read before the pop.
                audioFragmentManager.popBackStackImmediate(AudioPlayDetailFragment.TAG,0);
                // The existing page is shown in the same transaction, again with the shared
                // element but without custom animations. No back stack entry is added in this
                // branch.
                frt.addSharedElement(shareImageView, ViewCompat.getTransitionName(shareImageView)).show(rstFragment);
            }
            // A single commit covers whichever branch ran. In the reuse branch the transaction is
            // not on the back stack, so it cannot be undone by a pop.
            frt.commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAudioPlayDetailFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAudioPlayDetailFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * Unlike the other methods, this one takes the FragmentManager from the caller and works
     * inside the fixed container R.id.fl_audio_search_result rather than a per-category one.
     * fragmentManager must be non-null, and nothing is hidden first.
     */
    public static void toAudioSearchResultFragment(int categoryId, String searchText, MusicInfo musicInfo, FragmentManager fragmentManager, RoomDevice roomDevice) {
        FragmentTransaction frt = fragmentManager.beginTransaction();
        // Whatever currently sits in the result container decides the path; findFragmentById
        // returns null when the container is empty.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_audio_search_result);
        BHLog.d(TAG, "previous: " + fragment);
        // An existing result page is updated in place with the new content and keyword, and no
        // transaction is committed, so repeated searches do not rebuild the page.
        if (fragment instanceof AudioSearchResultFragment) {
            ((AudioSearchResultFragment) fragment).setAudioContent(musicInfo);
            ((AudioSearchResultFragment) fragment).updateSearchKeyWord(searchText);
        } else {
            // Otherwise a new page is created. musicInfo is dereferenced for bindUuid on this
            // path, so a null musicInfo throws NullPointerException here.
            AudioSearchResultFragment audioSearchResultFragment = new AudioSearchResultFragment();
            audioSearchResultFragment.setCategoryId(categoryId);
            audioSearchResultFragment.setRoomDevice(roomDevice);
            audioSearchResultFragment.setAudioContent(musicInfo);
            audioSearchResultFragment.setSearchText(searchText);
            audioSearchResultFragment.bindUuid(musicInfo.getUuid());
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            // replace removes any other fragment in that container. Because addToBackStack is not
            // called, back navigation does not return to what was there before.
            frt.replace(R.id.fl_audio_search_result, audioSearchResultFragment, AudioSearchResultFragment.TAG);
            frt.commitAllowingStateLoss();
        }
    }


    /**
     * 加载新推荐歌单
     */
    public static void toLoadAiNewRecomAblumFragment(int categoryId) {
        // Opens the new recommended playlist page, setting only the category id; the lookup label
        // names toAINewAblumOrSongFragment.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAINewAblumOrSongFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            AudioNewRecomPlayListFragment aiNewRecomPlayListFragment = new AudioNewRecomPlayListFragment();
            aiNewRecomPlayListFragment.setCategoryId(categoryId);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            // The playlist page is tagged and back-stacked under AudioNewAblumExpressFragment.TAG,
            // the same name toAINewAblumOrSongFragment uses, so a lookup by that tag can return
            // either page.
            frt.add(NavigationUtil.get(categoryId), aiNewRecomPlayListFragment, AudioNewAblumExpressFragment.TAG);
            frt.addToBackStack(AudioNewAblumExpressFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAINewAblumOrSongFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAINewAblumOrSongFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }


    /**
     * 公用歌单详情
     *
     * @param categoryId
     */
    public static void toCommonPlayListDetailFragment(int requestType, int categoryId, AlbumInfo albumInfo, RoomDevice roomDevice) {
        // Opens the shared playlist detail page. The lookup label and the logs reuse the
        // toAINewAblumOrSongFragment text.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAINewAblumOrSongFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            // albumInfo supplies the source type, uuid and album id and is dereferenced several
            // times, so it must be non-null. requestType is passed through unchanged.
            AudioCommonPlayListDetailFragment audioCommonPlayListDetailFragment = new AudioCommonPlayListDetailFragment();
            audioCommonPlayListDetailFragment.setAlbumInfo(albumInfo);
            audioCommonPlayListDetailFragment.setCategoryId(categoryId);
            audioCommonPlayListDetailFragment.setSourceType(albumInfo.getSource_type());
            audioCommonPlayListDetailFragment.setRequestType(requestType);
            // bindUuid receives the album's uuid, while roomDevice is set separately just below.
            audioCommonPlayListDetailFragment.bindUuid(albumInfo.getUuid());
            audioCommonPlayListDetailFragment.setAlbumId(albumInfo.getAlbum_id());
            audioCommonPlayListDetailFragment.setRoomDevice(roomDevice);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), audioCommonPlayListDetailFragment, AudioCommonPlayListDetailFragment.TAG);
            frt.addToBackStack(AudioCommonPlayListDetailFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAINewAblumOrSongFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAINewAblumOrSongFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }


    /**
     * Opens the chart list page, with uuid passed as the device uuid. categoryId only selects the
     * manager and the container, because the page itself is not given it.
     */
    public static void toRankShowFragment(int categoryId, int sourceType, String uuid, RoomDevice roomDevice) {
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAINewAblumOrSongFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            AudioRankShowFragment audioRankShowFragment = new AudioRankShowFragment();
            audioRankShowFragment.setSourceType(sourceType);
            audioRankShowFragment.setDeviceUuid(uuid);
            audioRankShowFragment.setRoomDevice(roomDevice);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            // Tagged and back-stacked under AudioCommonPlayListDetailFragment.TAG, a name shared
            // with toCommonPlayListDetailFragment and toCategoryListFragment.
            frt.add(NavigationUtil.get(categoryId), audioRankShowFragment, AudioCommonPlayListDetailFragment.TAG);
            frt.addToBackStack(AudioCommonPlayListDetailFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAINewAblumOrSongFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAINewAblumOrSongFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * Same shape as toRankShowFragment, but opens the category list page with the same source
     * type, device uuid and room device.
     */
    public static void toCategoryListFragment(int categoryId, int sourceType, String uuid, RoomDevice roomDevice) {
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAINewAblumOrSongFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            AudioCategoryFragment audioCategoryFragment = new AudioCategoryFragment();
            audioCategoryFragment.setSourceType(sourceType);
            audioCategoryFragment.setDeviceUuid(uuid);
            audioCategoryFragment.setRoomDevice(roomDevice);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            // Also uses AudioCommonPlayListDetailFragment.TAG, so a pop by that name stops at the
            // most recent of the three pages that share it.
            frt.add(NavigationUtil.get(categoryId), audioCategoryFragment, AudioCommonPlayListDetailFragment.TAG);
            frt.addToBackStack(AudioCommonPlayListDetailFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAINewAblumOrSongFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAINewAblumOrSongFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }


    /**
     * 跳转AI新专/新歌-->热门新专页面
     */
    public static void toAINewAblumOrSongFragment(int categoryId) {
        // Opens the hot new albums page with only the category id set. It is the method whose name
        // the neighbouring lookup labels borrow.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAINewAblumOrSongFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            AudioNewAblumExpressFragment aiNewAblumExpressFragment = new AudioNewAblumExpressFragment();
            aiNewAblumExpressFragment.setCategoryId(categoryId);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), aiNewAblumExpressFragment, AudioNewAblumExpressFragment.TAG);
            frt.addToBackStack(AudioNewAblumExpressFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAINewAblumOrSongFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAINewAblumOrSongFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * 跳转AI新专/新歌-->新歌速递
     */
    public static void toAINewSongExpressFragment(int categoryId) {
        // Opens the new songs page; its structure matches toAINewAblumOrSongFragment but uses its
        // own tag.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAINewSongExpressFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            AudioNewSongExpressFragment aiNewSongExpressFragment = new AudioNewSongExpressFragment();
            aiNewSongExpressFragment.setCategoryId(categoryId);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), aiNewSongExpressFragment, AudioNewSongExpressFragment.TAG);
            frt.addToBackStack(AudioNewSongExpressFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAINewSongExpressFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAINewSongExpressFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * 跳转Baby 宝贝音乐
     */
    public static void toAudioBabyMusicFragment(int categoryId) {
        // Opens the children's music page. The lookup label and the logs reuse the
        // toAINewSongExpressFragment text.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAINewSongExpressFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            AudioBabyMusicFragment audioBabyMusicFragment = new AudioBabyMusicFragment();
            audioBabyMusicFragment.setCategoryId(categoryId);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), audioBabyMusicFragment, AudioBabyMusicFragment.TAG);
            frt.addToBackStack(AudioBabyMusicFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAINewSongExpressFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAINewSongExpressFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * 跳转相声
     *
     * @param categoryId
     */
    public static void toAudioCrossTalkFragment(int categoryId) {
        // Opens the crosstalk page under its own tag, with only the category id set.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " AudioCrossTalkFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            AudioCrossTalkFragment audioCrossTalkFragment = new AudioCrossTalkFragment();
            audioCrossTalkFragment.setCategoryId(categoryId);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), audioCrossTalkFragment, AudioCrossTalkFragment.TAG);
            frt.addToBackStack(AudioCrossTalkFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAINewSongExpressFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAINewSongExpressFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * 跳转到共享父界面
     *
     * @param categoryId
     */
    public static void toAudioCommonTabFragment(int categoryId, MusicCategory category, String uuid, RoomDevice roomDevice) {
        // Opens the shared tab page, whose content comes from category. It reuses the crosstalk
        // lookup label.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " AudioCrossTalkFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            AudioCommonTabFragment audioCommonTabFragment = new AudioCommonTabFragment();
            audioCommonTabFragment.setCategoryId(categoryId);
            audioCommonTabFragment.setDataSource(category);
            audioCommonTabFragment.setRoomDevice(roomDevice);
            // bindUuid gets the uuid argument as given.
            audioCommonTabFragment.bindUuid(uuid);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            // Tagged and back-stacked under AudioCrossTalkFragment.TAG, shared with
            // toAudioCrossTalkFragment.
            frt.add(NavigationUtil.get(categoryId), audioCommonTabFragment, AudioCrossTalkFragment.TAG);
            frt.addToBackStack(AudioCrossTalkFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAINewSongExpressFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAINewSongExpressFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }

    }

    /**
     * 跳转至播放详情 内部的歌手信息和歌手搜索列表
     */
    public static void toAudioPlayDetailSearchArtistFragment(int categoryId, MusicInfo musicInfo) {
        // Opens the artist page reached from play detail; musicInfo is handed to setAudioContent.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAudioPlayDetailSearchArtistFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            // The page underneath stays in the FragmentManager, only hidden, so going back returns
            // to it as it was.
            AudioPlayDetailFirstInnerArtistFragment audioPlayDetailFirstInnerArtistFragment = new AudioPlayDetailFirstInnerArtistFragment();
            audioPlayDetailFirstInnerArtistFragment.setCategoryId(categoryId);
            audioPlayDetailFirstInnerArtistFragment.setAudioContent(musicInfo);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), audioPlayDetailFirstInnerArtistFragment, AudioPlayDetailFirstInnerArtistFragment.TAG);
            frt.addToBackStack(AudioPlayDetailFirstInnerArtistFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAudioPlayDetailSearchArtistFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAudioPlayDetailSearchArtistFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }

    /**
     * 跳转到专辑简介
     */
    public static void toAudioAblumIntroFragment(int categoryId, String ablumIntro, String ablumUrl, String ablumTitle) {
        // Opens the album introduction page from plain strings rather than an AlbumInfo, so
        // callers extract the intro text, picture url and title themselves. The lookup label and
        // the logs reuse the artist-page text.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " toAudioPlayDetailSearchArtistFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            AudioAblumIntroFragment audioAblumIntroFragment = new AudioAblumIntroFragment();
            audioAblumIntroFragment.setCategoryId(categoryId);
            audioAblumIntroFragment.setAblumIntro(ablumIntro);
            audioAblumIntroFragment.setAblumPicUrl(ablumUrl);
            audioAblumIntroFragment.setAblumTitle(ablumTitle);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), audioAblumIntroFragment, AudioAblumIntroFragment.TAG);
            frt.addToBackStack(AudioAblumIntroFragment.TAG).commitAllowingStateLoss();
        } else {
            BHLog.i(TAG, "toAudioPlayDetailSearchArtistFragment audioFragmentManager are: " + audioFragmentManager);
            if (audioFragmentManager != null) {
                BHLog.i(TAG, "toAudioPlayDetailSearchArtistFragment audioFragmentManager are: " + audioFragmentManager.getFragmentManager());
            }
        }
    }


    /**
     * 跳转到自建音乐集合音乐列表
     */
    public static void toMusicCollectionFragment(int categoryId) {
        // The lookup label uses a different prefix than TAG. Unlike most methods there is no else
        // branch, so a missing manager leaves no log.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, "AINavigationUtil toMusicCollectionFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            MusicCollectionFragment fragment = new MusicCollectionFragment();
            fragment.setCategoryId(categoryId);
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            // Added without a tag, so findFragmentByTag cannot locate this page; only the back
            // stack entry carries the name MusicCollectionFragment.TAG.
            frt.add(NavigationUtil.get(categoryId), fragment);
            frt.addToBackStack(MusicCollectionFragment.TAG).commitAllowingStateLoss();
        }
    }

    public static void toMusicCollectionBatchOprationFragment() {
        // The category is fixed at 22, so this page always goes into the container registered with
        // put(22, ...). A missing registration sends 0 to add.
        int categoryId = 22;
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, "AINavigationUtil toMusicCollectionBatchOprationFragment");
        if (audioFragmentManager != null && audioFragmentManager.getFragmentManager() != null) {
            FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
            FragmentTransaction frt = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    frt.hide(fragment);
                }
            }
            // No category id or other data is set on the new page before it is added.
            MusicCollectionBatchOprationFragment fragment = new MusicCollectionBatchOprationFragment();
            frt.setCustomAnimations(R.anim.fragment_alpha_enter, R.anim.fragment_slide_left_exit);
            frt.add(NavigationUtil.get(categoryId), fragment);
            // The back stack entry is named MusicCollectionFragment.TAG, like the collection list,
            // so a pop by that name stops at the most recent of the two.
            frt.addToBackStack(MusicCollectionFragment.TAG).commitAllowingStateLoss();
        }
    }


    /**
     * go 返回
     */
    public static boolean onBackAction(int categoryId) {
        // Pops the top back stack entry of this category's manager at once, which reverses the
        // last navigation transaction: the added page goes away and the pages it hid are shown
        // again.
        AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(categoryId, TAG + " onBackAction");
        // Stays false when no manager exists or when the back stack had nothing to pop, so the
        // caller can then handle the back action itself.
        boolean isPopBack = false;
        if (audioFragmentManager != null) {
            // Unlike the navigation methods, only the manager is null-checked here, not its
            // FragmentManager.
            isPopBack = audioFragmentManager.popBackStackImmediate();
            // The count is read after the pop. For example, with 3 entries a successful pop logs
            // true and 2.
            BHLog.i(TAG, "onBackAction popBackStackImmediate isSuccess is " + isPopBack + "@count is " + audioFragmentManager.getBackStackEntryCount());
        } else {
            BHLog.i(TAG, "onBackAction audioFragmentManager are: " + audioFragmentManager);
        }
        // Returns true only when an entry was actually popped.
        return isPopBack;
    }

}
