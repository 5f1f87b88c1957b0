/*
 * Eager singleton holding the filter configuration JSON that every BaseFilter reads. init, called
 * through FilterManager.init, must run before filtering; until then the JSON is null and filters
 * return their input unchanged.
 */
package cn.alrebex.it.hdhome.filter.strategy;

import android.content.Context;

import cn.alrebex.it.hdhome.preset.AssetsDbManager;
import cn.alrebex.it.logger.BHLog;

public class DataFilterStrategy {
    private final String TAG = DataFilterStrategy.class.getSimpleName();
    private String datafilterJson;
    private static DataFilterStrategy strategy = new DataFilterStrategy();

    private DataFilterStrategy() {
    }

    public static DataFilterStrategy getStrategy() {
        return strategy;
    }

    public void init(Context context) {
        parserFilerConfig(context);
    }

    public void parserFilerConfig(Context context) {
        // Whatever AssetsDbManager returns, including null, replaces the held JSON and is logged.
        String config = AssetsDbManager.getFilitConfig(context);
        setDatafilterJson(config);
    }

    public String getDatafilterJson() {
        return datafilterJson;
    }

    public void setDatafilterJson(String datafilterJson) {
        BHLog.i(TAG, "datafilterJson===============>" + datafilterJson);
        this.datafilterJson = datafilterJson;
    }
}
