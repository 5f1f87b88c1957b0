/*
 * Sends two lists of ids for one family under "ev_roomenv_set_card": one for the main page and one
 * for the environment page. The nested QueryAction uses NoMsgResponse as its result type, a class
 * with no fields. getRequestMethod and QueryAction.getMethod read the same static string.
 */
package cn.alrebex.it.hdhome.protocol.environment.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * 修改 首页快捷卡片和环境页面卡片
 */
public class SetEnvironmentCardRequest implements IGetMethod {
    private long family_id;
    /**
     * Both lists are kept by reference and start null; this class never copies, sorts or removes
     * duplicates, so their order and contents are exactly what the caller set.
     */
    private List<Long> main_page_list;
    private List<Long> env_page_list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<Long> getMain_page_list() {
        return main_page_list;
    }

    public void setMain_page_list(List<Long> main_page_list) {
        this.main_page_list = main_page_list;
    }

    public List<Long> getEnv_page_list() {
        return env_page_list;
    }

    public void setEnv_page_list(List<Long> env_page_list) {
        this.env_page_list = env_page_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<SetEnvironmentCardRequest, NoMsgResponse> {
        public static String method = "ev_roomenv_set_card";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
