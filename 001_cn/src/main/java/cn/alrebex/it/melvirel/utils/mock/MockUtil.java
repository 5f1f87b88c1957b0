package cn.alrebex.it.melvirel.utils.mock;

import cn.alrebex.it.melvirel.external.IServiceResultCallback;

/**
 * Development hook that may answer a request locally instead of sending it. No mock data ships
 * with the app, so nothing is answered here and every request goes to its remote.
 */
public class MockUtil {

    /**
     * @return true when the request was answered here and must not be sent
     */
    public static boolean mock(int target, String nodeId, String jsonData, IServiceResultCallback callback) {
        return false;
    }
}
