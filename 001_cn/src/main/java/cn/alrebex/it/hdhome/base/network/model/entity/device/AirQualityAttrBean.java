/*
 * Attributes of an air-quality sensor. It adds temperature, humidity and three particulate
 * readings, all stored as ints, to the connectivity state inherited from BaseAttrBean. Per the
 * class note, temperature and humidity are 100 times the real value, so a stored temperature of
 * 2550 reads as 25.50.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

/**
 * 空气质量传感器的属性；温湿度为实际值的100倍
 */
public class AirQualityAttrBean extends BaseAttrBean {

    private int temperature;
    private int humidity;
    private int pm1_0;
    private int pm2_5;
    private int pm10;

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getPm1_0() {
        return pm1_0;
    }

    public void setPm1_0(int pm1_0) {
        this.pm1_0 = pm1_0;
    }

    public int getPm2_5() {
        return pm2_5;
    }

    public void setPm2_5(int pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public int getPm10() {
        return pm10;
    }

    public void setPm10(int pm10) {
        this.pm10 = pm10;
    }
}
