package cn.alrebex.it.audiodevice.fragment;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.manager.MusicListBottomBarHavior;
import cn.alrebex.it.audiodevice.qqmusic.openid.OpenIDHelper;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.scene.activity.ScenePanelActivity;
import cn.alrebex.it.phone.scene.activity.ScenePanelSearchAudioBookActivity;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.authority.SettingQQBindActivity;
import com.tencent.qqmusic.third.api.contract.IQQMusicApi;
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The audio page's content from the stand-in cloud's music catalogue (the seed's "music"): browsing an
 * album and playing it on the pad, its play list on the player page, and searching; QQ音乐's sign-in and song list tags; the
 * scene's music picker for the pad, which searches the same catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class AudioContentTest extends PhoneCloudTest {

    /** Each test starts logged out against a newly seeded cloud. */
    @After
    public void quitAndReseed() {
        PhoneApp.quit();
        PhoneApp.cloud.close();
        PhoneApp.start();
    }

    @Test
    public void anAlbumBrowsedIsPlayedOnThePadAndItsPlayListShows() throws Exception {
        AppDriver d = openAudioPage();
        // no music account is bound: the QQ tab asks to bind one
        until(d, () -> d.find("绑定QQ音乐") != null && d.find("绑定QQ音乐后，音箱即可播放QQ音乐的歌曲") != null);
        View tab = d.find("喜马拉雅");
        int[] at = new int[2];
        tab.getLocationOnScreen(at);
        assertTrue("the second tab is drawn in the row", tab.getWidth() > 0 && at[0] + tab.getWidth() <= tab.getRootView().getWidth());
        d.tap("喜马拉雅");
        until(d, () -> d.find("小星星儿歌集") != null && d.find("相声精选") != null);
        d.tap("小星星儿歌集");
        until(d, () -> d.find("两只老虎") != null && d.find("共2首") != null);
        d.tap("两只老虎");
        // the pad reports the song it plays
        until(d, () -> d.find("两只老虎-童声合唱团") != null);

        d.find("iv_audio_control").performClick();
        until(d, () -> d.find("iv_favorite") != null);
        PhoneApp.press(d, d.find("iv_favorite"));
        until(d, () -> d.find("播放列表（1）") != null);
        View list = d.find("re_list");
        View controls = d.find("view_control");
        // the list lies under the player's controls, which slide away as it scrolls
        assertEquals(list.getParent(), controls.getParent());
        assertTrue(((ViewGroup) list.getParent()).indexOfChild(list) < ((ViewGroup) list.getParent()).indexOfChild(controls));
        assertTrue(((CoordinatorLayout.LayoutParams) controls.getLayoutParams()).getBehavior() instanceof MusicListBottomBarHavior);
        assertNotNull(child(list, "tv_song_list_num"));
    }

    @Test
    public void aCallFromAnotherPageOpensThePlayerOverTheFirstPage() throws Exception {
        AppDriver d = openAudioPage();
        d.tap("喜马拉雅");
        until(d, () -> d.find("小星星儿歌集") != null);
        AudioDeviceBus.getInstance().post("toPlayDetailFragment");
        until(d, () -> d.find("iv_favorite") != null);
    }

    @Test
    public void aKeywordSearchFindsTheSongAfterAnEmptyOneIsRefusedAndOneWithoutResultsSaysSo() throws Exception {
        AppDriver d = openSearch();
        search(d, " ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // 晴天 is a QQ音乐 song: 喜马拉雅 has none
        search(d, "晴天");
        until(d, () -> d.find("暂无结果") != null);
        search(d, "老虎");
        until(d, () -> d.find("两只老虎") != null);
    }

    @Test
    public void theLastSearchWordDeletedFromTheHistoryTakesTheHistoryAway() throws Exception {
        AppDriver d = openSearch();
        search(d, "老虎");
        until(d, () -> d.find("两只老虎") != null);
        d.tap("iv_back").tap("layout_search");
        until(d, () -> d.find("老虎") != null && d.find("ll_history_content") != null);
        View tag = d.find("老虎");
        while (!tag.isLongClickable()) {
            tag = (View) tag.getParent();
        }
        tag.performLongClick();
        until(d, () -> d.find("确定删除这条搜索历史吗？") != null);
        d.tap("确定");
        // the history, now empty, is no longer shown
        until(d, () -> d.find("老虎") == null && d.find("ll_history_content") == null);
    }

    @Test
    public void anAlbumFoundBySearchOpensWithItsSongs() throws Exception {
        AppDriver d = openSearch();
        search(d, "儿歌");
        d.tap("专辑");
        until(d, () -> d.find("小星星儿歌集") != null);
        d.tap("小星星儿歌集");
        until(d, () -> d.find("两只老虎") != null && d.find("共2首") != null);
    }

    @Test
    public void aCategorysMoreOpensItsTagPagesWhoseAlbumTileOpensTheAlbumWithItsSongs() throws Exception {
        AppDriver d = openAudioPage();
        d.tap("喜马拉雅");
        until(d, () -> d.find("相声精选") != null);
        d.tap("rl_title_more", "相声");
        until(d, () -> d.find("传统相声") != null && d.find("相声精选") != null);
        // the tile is the tag page's first item, the row after the list's refresh header
        d.tap("相声精选");
        until(d, () -> d.find("报菜名") != null && d.find("共1首") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theQqMusicAppsAnswerSignsTheFamilyInAndItsSongListsTagsKeepToOneLine() throws Exception {
        installQqMusic();
        AppDriver d = openAudioPage();
        d.tap("立即绑定");
        until(d, () -> d.top() instanceof SettingQQBindActivity);
        d.tap("btn_authorize");
        // the family's sign-in is reported and the page goes on to the pads' music settings
        until(d, () -> "授权成功".equals(ShadowToast.getTextOfLatestToast()) && d.find("面板音乐设置") != null
                && d.find("加载中…") == null);
        // in that same visit the page knows the account is the user's own: a pad given to it is saved
        d.tap("iv_add_or_minus_icon", "客厅·中控屏").tap("保存");
        until(d, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        d.back();
        d.tap("歌单");
        TextView tag = (TextView) d.await("经典怀旧金曲");
        View box = (View) tag.getParent();
        // the label's one line shows whole in its 28 dp box
        assertTrue(tag.getLineCount() == 1 && tag.getTop() >= 0 && tag.getBottom() <= box.getHeight());
        // reopened from 设置, the pad stands under the account
        d.back().back().tap("我的").tap("设置").tap("QQ音乐授权");
        until(d, () -> d.texts().indexOf("客厅·中控屏") == d.texts().indexOf("授权账号：演示用户（户主）") + 1);
    }

    @Test
    public void aManualScenesMusicTaskForThePadPicksASongFoundBySearch() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("我的").tap("tv_scene_manage");
        until(d, () -> d.find("离家") != null);
        d.tap("iv_header_right").tap("创建场景").tap("创建手动场景").tap("添加任务").tap("设备").tap("中控屏");
        // the pad's scene model (category 159) offers 播放音乐, whose picker searches the pad's audio books
        d.tap("播放音乐");
        until(d, () -> d.top() instanceof ScenePanelSearchAudioBookActivity && d.find("et_audio_search") != null);
        search(d, "摇篮");
        until(d, () -> d.find("摇篮曲") != null);
        // a second search shows its own songs only; one without a hit ends its loading and says so
        search(d, "老虎");
        until(d, () -> d.find("两只老虎") != null && d.find("摇篮曲") == null);
        search(d, "晴天");
        until(d, () -> "搜索失败".equals(ShadowToast.getTextOfLatestToast()) && d.find("两只老虎") == null
                && d.find("custom_footer_loading") == null);
        search(d, "摇篮");
        d.tap("摇篮曲");
        d.tap("tv_header_right");
        until(d, () -> d.top() instanceof ScenePanelActivity && d.find("摇篮曲") != null);
    }

    /** The QQ Music app installed: its API service answers the handshake and the app's sign-in request with an account. */
    private static void installQqMusic() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // one key pair for both sides here: each reads what the other encrypts
        System.setProperty("iot.qqmusic.public_key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        System.setProperty("iot.qqmusic.app_private_key", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        class QqMusicApi extends Binder implements IQQMusicApi {
            @Override
            public Bundle execute(String action, Bundle params) {
                Bundle answer = new Bundle();
                answer.putInt("code", 0);
                return answer;
            }

            @Override
            public void executeAsync(String action, Bundle params, IQQMusicApiCallback callback) throws RemoteException {
                Bundle answer = execute(action, params);
                try {
                    String nonce = new JSONObject(OpenIDHelper.decryptQQMEncryptString(params.getString("encryptString"))).getString("nonce");
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(Cipher.ENCRYPT_MODE, keys.getPublic());
                    answer.putString("encryptString", Base64.getEncoder().encodeToString(rsa.doFinal(("{\"sign\":\"s\",\"nonce\":\"" + nonce
                            + "\",\"openId\":\"open-1\",\"openToken\":\"token-1\",\"expireTime\":\"7200\"}").getBytes(StandardCharsets.UTF_8))));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                callback.onReturn(answer);
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        }
        PackageInfo app = new PackageInfo();
        app.packageName = "com.tencent.qqmusic";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(AppDriver.app().getPackageManager()).installPackage(app);
        shadowOf(AppDriver.app()).setComponentNameAndServiceForBindService(
                new ComponentName(app.packageName, "com.tencent.qqmusic.third.api.QQMusicApiService"), new QqMusicApi());
    }

    private static AppDriver openAudioPage() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "音乐") != null);
        child(card(d, "音乐"), "iv_detail").performClick();
        until(d, () -> d.find("喜马拉雅") != null);
        return d;
    }

    private static AppDriver openSearch() throws Exception {
        AppDriver d = openAudioPage();
        d.tap("喜马拉雅");
        until(d, () -> d.find("小星星儿歌集") != null);
        d.tap("layout_search");
        until(d, () -> d.find("et_audio_search") != null);
        return d;
    }

    private static void search(AppDriver d, String keyword) {
        d.type("et_audio_search", keyword);
        // the keyboard's search key acts in the window's focused field
        shadowOf(d.top()).setCurrentFocus(d.find("et_audio_search"));
        ((EditText) d.find("et_audio_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        d.settle(300);
    }
}
