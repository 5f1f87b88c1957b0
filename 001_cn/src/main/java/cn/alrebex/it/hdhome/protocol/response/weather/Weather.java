/*
 * Groups one weather reply into three nested parts: Aqi for air quality, City for the place name
 * and Condition for the current state. Every value, even temperature and humidity, is kept as a
 * String. A caller that wants numbers must parse them and handle a null or a non-numeric value
 * itself.
 */
package cn.alrebex.it.hdhome.protocol.response.weather;

/**
 * 家庭所在城市的天气
 */
public class Weather {

    private Aqi aqi;
    private City city;
    private Condition condition;

    public Aqi getAqi() {
        return aqi;
    }

    public void setAqi(Aqi aqi) {
        this.aqi = aqi;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    /**
     * Both pm25c and value are strings held as received; this class does no parsing.
     */
    public static class Aqi {
        private String pm25c;
        private String value;

        public String getPm25c() {
            return pm25c;
        }

        public void setPm25c(String pm25c) {
            this.pm25c = pm25c;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * secondaryname is a second name string kept alongside name; which one to show is left to the
     * caller.
     */
    public static class City {
        private String name;
        private String secondaryname;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSecondaryname() {
            return secondaryname;
        }

        public void setSecondaryname(String secondaryname) {
            this.secondaryname = secondaryname;
        }
    }

    /**
     * The condition field shares its name with the class, so getCondition on a Weather returns
     * this object while getCondition on this object returns the text.
     */
    public static class Condition {
        private String condition;
        private String conditionid;
        private String temp;
        private String humidity;

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getConditionid() {
            return conditionid;
        }

        public void setConditionid(String conditionid) {
            this.conditionid = conditionid;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }
    }
}
