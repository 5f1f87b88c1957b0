/*
 * Holds one favorite to be added, as an int type, a string key and a string data payload, and
 * binds it to the nested QueryAction. getRequestMethod returns QueryAction.method, so the request
 * and its query share one method string. The query's reply type is NoMsgResponse.
 */
package cn.alrebex.it.hdhome.protocol.request.device.music;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 添加收藏
 */
public class AppendFavoriteRequest implements IGetMethod {

    private int type;
    private String key;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public AppendFavoriteRequest(int type, String key, String data) {
        this.type = type;
        this.key = key;
        this.data = data;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<AppendFavoriteRequest, NoMsgResponse> {
        public static String method = "um_favorite_append";

        @Override
        protected String getMethod() {
            return method;
        }

        /**
         * Returns null rather than a node id, the same as every other QueryAction in these music,
         * operation, weather and room requests.
         */
        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
