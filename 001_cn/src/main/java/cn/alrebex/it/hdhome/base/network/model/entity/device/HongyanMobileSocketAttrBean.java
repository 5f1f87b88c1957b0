/*
 * Holds a socket's state parsed from JSON: a switch string, an endpoint index and a delay time.
 * Two helpers turn the switch string and the delay into booleans.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/******************************************************************
 ** The class is used for
 ** @desc  红岩插座属性
 ******************************************************************/
@SuppressLint("ParcelCreator")
public class HongyanMobileSocketAttrBean extends BaseAttrBean {

  /**
   * 一路插座index
   */
  private String endp_num;
  private int delay_time;

  /**
   * The JSON key "switch" is a Java keyword, so the field takes another name and Gson maps it to
   * that key through the annotation.
   */
  @SerializedName("switch")
  private String switchStatus;


  public String getEndp_num() {
    return endp_num;
  }

  public void setEndp_num(String endpNum) {
    this.endp_num = endpNum;
  }

  public String getSwitchStatus() {
    return switchStatus;
  }

  public void setSwitchStatus(String switchStatus) {
    this.switchStatus = switchStatus;
  }

  public int getDelay_time() {
    return delay_time;
  }

  public void setDelay_time(int delay_time) {
    this.delay_time = delay_time;
  }

  /**
   * 判断插座是否打开
   *
   * @return true是开 false关
   */
  public boolean isSwitchOn() {
    return TextUtils.equals(switchStatus, "on");
  }

  /**
   * 判断插座是否设置定时
   *
   * @return true是设置了定时任务 false没有
   */
  public boolean isSetDelay() {
    // A delay counts only while the switch is on. "on" with delay_time 30 gives true, while "off"
    // with 30 or "on" with 0 gives false.
    return isSwitchOn() && delay_time > 0;
  }
}
