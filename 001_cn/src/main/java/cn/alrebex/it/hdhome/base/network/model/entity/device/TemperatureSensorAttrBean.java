/*
 * Attributes of a temperature and humidity sensor, added to the inherited connectivity. Per the
 * class note, both values are 100 times the real value, so a humidity of 4520 reads as 45.20.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

/**
 * 温湿度传感器的属性；温湿度为实际值的100倍
 */
public class TemperatureSensorAttrBean extends BaseAttrBean {

    private int temperature;
    private int humidity;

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
}
