package cn.alrebex.it.melvirel.strategy;

import cn.alrebex.it.melvirel.network.policy.AbstractRouteStrategy;
import cn.alrebex.it.melvirel.remote.CloudRemote;

/**
 * The strategy RemoteFactory installs: with only the cloud remote loaded, a request goes to the
 * cloud (target 1) while it is logged in, and fails with -91010 otherwise.
 */
public class DefaultStrategy extends AbstractRouteStrategy {

    private static final int DEFAULT_TIMEOUT_SECONDS = 10;

    private final CloudRemote mCloudRemote;
    private volatile boolean mCloudLogin;

    public DefaultStrategy(CloudRemote cloudRemote) {
        mCloudRemote = cloudRemote;
    }

    @Override
    public StrategyResult getStrategy(String uri) {
        StrategyResult result = new StrategyResult();
        result.setTimeout(getTimeout(uri));
        if (mCloudLogin && mCloudRemote.isLogined()) {
            result.setTarget(1);
        } else {
            result.setErrorCode(-91010);
        }
        return result;
    }

    @Override
    public int getTimeout(String uri) {
        return DEFAULT_TIMEOUT_SECONDS;
    }

    @Override
    public void updateCloudLoginState(boolean isCloudLogin) {
        mCloudLogin = isCloudLogin;
    }
}
