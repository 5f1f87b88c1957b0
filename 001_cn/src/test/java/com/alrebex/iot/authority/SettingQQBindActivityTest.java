/*
 * Drives the QQ music authorisation page (我的 > 设置 > QQ音乐授权) against a cloud seeded from
 * shell-seed.json, in which the owner has authorised the living-room background music. The tests
 * read the page through AppDriver's texts and view ids: the authorised and unauthorised pad lists,
 * the save button's enabled state, and the header sheet with its unbind button and the question
 * that follows. One test hooks activity and fragment lifecycle callbacks to read the save button
 * at the moment the panel fragment first resumes.
 */
package com.alrebex.iot.authority;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Me > 设置 > QQ音乐授权 in a family where the owner authorised the background music with their account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = PhoneApp.SANDBOX)
public class SettingQQBindActivityTest extends PhoneCloudTest {

    @BeforeClass
    public static void startCloud() {
        // Starts the cloud from this test's own seed, whose data must give the account name and
        // pads asserted below.
        PhoneApp.start("src/test/resources/com/alrebex/iot/shell-seed.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void anAuthorisedFamilyShowsItsAccountsPanels() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        d.tap("我的").tap("设置").tap("QQ音乐授权");
        until(d, () -> d.find("客厅·背景音乐") != null);
        assertEquals(SettingQQBindActivity.class, d.top().getClass());
        List<String> texts = d.texts();
        assertTrue(texts.contains("面板音乐设置"));
        // The pad listed straight after the account line is the one bound to it, and the bedroom
        // pad comes below the 未授权面板 heading.
        assertEquals("客厅·背景音乐", texts.get(texts.indexOf("授权账号：演示用户（户主）") + 1));
        assertTrue(texts.indexOf("卧室·卧室中控屏") > texts.indexOf("未授权面板"));
        // nothing changed yet: 保存 is disabled until + on a pad changes the binding
        assertFalse(d.find("btn_authorize").isEnabled());
        // Taps the +/− icon in the bedroom pad's row; one change to the binding is enough to
        // enable 保存.
        d.tap("iv_add_or_minus_icon", "卧室·卧室中控屏");
        assertTrue(d.find("btn_authorize").isEnabled());
    }

    @Test
    public void theHeaderSheetOffersItsButtonAndTheUnbindQuestionComesAfterIt() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        d.tap("我的").tap("设置").tap("QQ音乐授权");
        until(d, () -> d.find("客厅·背景音乐") != null);
        d.tap("iv_header_right");
        until(d, () -> d.find("解绑QQ音乐") != null);
        // The question must not be on screen yet: it comes only after the sheet's unbind button is
        // tapped, not with the sheet itself.
        assertFalse(d.texts().contains("解绑后面板将无法播放QQ音乐，确定解绑吗？"));
        d.tap("解绑QQ音乐");
        until(d, () -> d.find("解绑后面板将无法播放QQ音乐，确定解绑吗？") != null);
    }

    @Test
    public void saveIsDisabledWhileThePadsAreOnTheirWay() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        d.tap("我的").tap("设置");
        // the panel page as it first shows, before its own query for the pads can have answered
        List<Boolean> enabledOnShow = new ArrayList<>();
        // Reads btn_authorize each time PanelBindingFragment resumes. It is registered
        // non-recursively (false), so only fragments of the activity's own manager are seen.
        FragmentManager.FragmentLifecycleCallbacks onShow = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                if (f instanceof PanelBindingFragment) {
                    enabledOnShow.add(f.getView().findViewById(R.id.btn_authorize).isEnabled());
                }
            }
        };
        // Only onActivityCreated acts: it attaches the fragment hook as soon as
        // SettingQQBindActivity exists, before its fragment can resume. The other methods are
        // empty because the interface requires them.
        Application.ActivityLifecycleCallbacks onCreate = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof SettingQQBindActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(onShow, false);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        // Registered before the tap, so that the activity's creation is seen. It is unregistered
        // in finally, so a failed wait leaves no hook on the application.
        AppDriver.app().registerActivityLifecycleCallbacks(onCreate);
        try {
            d.tap("QQ音乐授权");
            until(d, () -> d.find("客厅·背景音乐") != null);
        } finally {
            AppDriver.app().unregisterActivityLifecycleCallbacks(onCreate);
        }
        // One resume: the button was read once, when the page first showed, and it was disabled
        // then.
        assertEquals(1, enabledOnShow.size());
        assertFalse(enabledOnShow.get(0));
    }
}
