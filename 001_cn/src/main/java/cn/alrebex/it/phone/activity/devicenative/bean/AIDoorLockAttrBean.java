/*
 * Moshi-mapped door-lock attributes: battery state, connectivity, product id, unlock counters and
 * the lists of updated cards, fingerprints and passwords. It exposes getters plus two static
 * helpers that turn raw values into display text, using "--" when a value is missing.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import android.text.TextUtils;

import com.squareup.moshi.Json;

import java.util.List;

public class AIDoorLockAttrBean {
    /**
     * battery_state : high
     * connectivity : true
     * product_id : 100
     * unlock_fingerprint : 100
     * update_all_card : []
     * update_all_finger : [109,110,99,200]
     * update_all_password : []
     */

    @Json(name = "battery_state")
    private String              batteryState;
    /**
     * Kept as a String; Moshi fills it from the connectivity key.
     */
    @Json(name = "connectivity")
    private String              connectivity;
    @Json(name = "product_id")
    private String              productId;
    @Json(name = "unlock_fingerprint")
    private int                 unlockFingerprint;
    @Json(name = "update_all_card")
    private List<Object>        updateAllCard;
    /**
     * Maps the unlock_password key; a missing key leaves it at 0, the same as unlock_fingerprint.
     */
    @Json(name = "unlock_password")
    private int                 unlockPassword;

    /**
     * Integer ids, as in the update_all_finger sample above.
     */
    @Json(name = "update_all_finger")
    private List<Integer>       updateAllFinger;
    @Json(name = "update_all_password")
    private List<Integer>       updateAllPassword;

    public String getBatteryState() {
        return batteryState;
    }

    public String getProductId() {
        return productId;
    }

    public List<Object> getUpdateAllCard() {
        return updateAllCard;
    }

    public int getUnlockFingerprint() {
        return unlockFingerprint;
    }

    public String getConnectivity() {
        return connectivity;
    }

    public int getUnlockPassword() {
        return unlockPassword;
    }

    public List<Integer> getUpdateAllFinger() {
        return updateAllFinger;
    }

    public List<Integer> getUpdateAllPassword() {
        return updateAllPassword;
    }

    /**
     * Maps the English battery_state words to Chinese labels for low, high, medium and exhausted.
     * A null, empty or unrecognised value gives "--".
     */
    public static String translateBatteryCn(String engBattery) {
        if (!TextUtils.isEmpty(engBattery)) {
            switch (engBattery) {
                case "low":
                    return "低";
                case "high":
                    return "高";
                case "medium":
                    return "中";
                case "poweroff":
                    return "耗尽";
                default:
                    break;
            }
        }
        return "--";
    }

    /**
     * Appends a percent sign to the given string, so "80" becomes "80%"; null or empty gives "--".
     */
    public static String translateBattery(String productId) {
        return !TextUtils.isEmpty(productId) ? productId + "%" : "--";
    }
}
