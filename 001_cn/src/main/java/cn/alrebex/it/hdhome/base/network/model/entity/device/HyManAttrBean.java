/*
 * Carries a sensor's reported attributes, each bound to a JSON key by its annotation so that the
 * Java names can differ from the keys. The getters and setters only read and write those fields.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import com.google.gson.annotations.SerializedName;

/******************************************************************
 ** The class is used for
 ** @desc  三合一人体传感器
 ******************************************************************/
public class HyManAttrBean extends BaseAttrBean {
  /**
   * 三合一人体传感器软件版本
   */
  @SerializedName("dev_fw_version")
  private int devFwVersion;
  /**
   * Stored as a double, although its setter accepts only whole numbers, which are widened on
   * assignment.
   */
  @SerializedName("battery_percentage")
  private double batteryPercentage;
  /**
   * 人在或不在状态 unoccupied：离开状态、occupied:一直在状态
   */
  @SerializedName("occupancy")
  private String occupancy;
  @SerializedName("PIROccupiedToUnoccupiedDelay")
  private int PIROccupiedToUnoccupiedDelay;
  /**
   * The key keeps the exact spelling used in the JSON, so changing it here stops this value from
   * being read.
   */
  @SerializedName("iluminance")
  private int iluminance;

  public int getDevFwVersion() {
    return devFwVersion;
  }

  /**
   * The Integer argument is unboxed into the primitive field, so it must not be null; the same
   * holds for the other Integer setters in this class.
   */
  public void setDevFwVersion(Integer devFwVersion) {
    this.devFwVersion = devFwVersion;
  }

  public double getBatteryPercentage() {
    return batteryPercentage;
  }

  public void setBatteryPercentage(Integer batteryPercentage) {
    this.batteryPercentage = batteryPercentage;
  }

  public String getOccupancy() {
    return occupancy;
  }

  public void setOccupancy(String occupancy) {
    this.occupancy = occupancy;
  }

  public int getPIROccupiedToUnoccupiedDelay() {
    return PIROccupiedToUnoccupiedDelay;
  }

  public void setPIROccupiedToUnoccupiedDelay(Integer PIROccupiedToUnoccupiedDelay) {
    this.PIROccupiedToUnoccupiedDelay = PIROccupiedToUnoccupiedDelay;
  }

  public int getIluminance() {
    return iluminance;
  }

  public void setIluminance(int iluminance) {
    this.iluminance = iluminance;
  }
}
