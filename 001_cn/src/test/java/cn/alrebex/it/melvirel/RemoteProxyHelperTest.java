package cn.alrebex.it.melvirel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Error texts by code: ErrorCode's meaning for the server's codes, the client's own meaning for
 * the codes it raises, a general text for any other; tips where written, else the text.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteProxyHelperTest {

    @Test
    public void errorTextsAndTipsFollowTheCode() {
        assertEquals("参数非法", RemoteProxyHelper.getErrorMsg(-8003));
        assertEquals("请求超时，请稍后重试", RemoteProxyHelper.getErrorMsg(-90004));
        assertEquals("未知错误（-12345）", RemoteProxyHelper.getErrorMsg(-12345));

        assertEquals("网络不给力，请检查网络后重试", RemoteProxyHelper.getErrorTips(-91020));
        assertEquals("当前网络不可用", RemoteProxyHelper.getErrorMsg(-91020));
        assertEquals("无效的场景ID", RemoteProxyHelper.getErrorTips(-14004));
    }
}
