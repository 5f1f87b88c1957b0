/*
 * Asks for the weather of one family by id through "we_get_weather_family", with Weather as the
 * reply type. getRequestMethod reads the static method field of QueryAction, which holds the same
 * name that getMethod returns.
 */
package cn.alrebex.it.hdhome.protocol.request.weather;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.weather.Weather;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetWeatherRequest implements IGetMethod {
    /**
     * family_id
     */
    private long family_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetWeatherRequest, Weather> {
        public static String method = "we_get_weather_family";
        @Override
        protected String getMethod() {
            return "we_get_weather_family";
        }

        /**
         * getNodeId returns null, so the call names no node.
         */
        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
