/*
 * Holds a family id, a room id and an integer option as parameters for the "ev_optimize_execute"
 * call, whose nested QueryAction declares EnvironmentOptimizeResponse as the result type. The
 * interface method and the action both return the one static method field.
 */
package cn.alrebex.it.hdhome.protocol.environment.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.environment.response.EnvironmentOptimizeResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class OptimizeExecuteRequest implements IGetMethod {

    private long family_id;
    private long room_id;
    /**
     * Plain int with no range check in this class; it is 0 if never set.
     */
    private int option;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<OptimizeExecuteRequest, EnvironmentOptimizeResponse> {
        public static String method = "ev_optimize_execute";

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
