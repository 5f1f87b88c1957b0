/*
 * Sets the province, city and area of a family, identified by family_id, for its weather, and ties
 * them to a QueryAction that expects NoMsgResponse, so success carries no payload. The three
 * strings and the long are not checked here, and any left unset stay null or zero.
 * getRequestMethod and QueryAction.getMethod return the same static string.
 */
package cn.alrebex.it.hdhome.protocol.request.weather;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 设置家庭所在的省、市、区，用于天气
 */
public class SetWeatherByCityRequest implements IGetMethod {

    /**
     * A long, matching the family ids in OperationRequest and the room requests.
     */
    private long family_id;
    private String province;
    private String city;
    private String area;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<SetWeatherByCityRequest, NoMsgResponse> {
        public static String method = "we_set_weather_city";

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
