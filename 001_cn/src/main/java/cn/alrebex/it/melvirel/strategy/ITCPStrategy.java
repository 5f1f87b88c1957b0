package cn.alrebex.it.melvirel.strategy;

/**
 * Chooses the target and timeout of a request that does not name its remote.
 */
public interface ITCPStrategy {

    StrategyResult getStrategy(String uri);

    int getTimeout(String uri);

    void updateCloudLoginState(boolean isCloudLogin);
}
