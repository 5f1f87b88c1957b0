package cn.alrebex.it.audiodevice.qqmusic;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The QQ Music app's API as the helper reaches it; here the app is not installed, so its service is never bound. */
@RunWith(RobolectricTestRunner.class)
public class QQMusicHelperTest {

    @Test
    public void aSearchWhileTheServiceIsNotBoundAnswersAFailure() {
        int[] code = {0};
        QQMusicHelper.get().searchFromQQMusicServer("晴天", 0, true, (result, json) -> code[0] = result);
        assertTrue(code[0] != 0);
    }
}
