/*
 * Keeps process-wide login and logout data in a single instance: the smsLogoutCode, logoutReason
 * and phone strings, the logoutStatus flag, and two lists of registered activities. Screens
 * register with addLogoutActivity or addLoginActivity. The matching remove method finishes every
 * registered activity and then empties the list, while the clear methods empty it without
 * finishing anything. Nothing is persisted, so every value is lost when the process ends.
 */
package com.alrebex.iot.xllogin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class LoginUtils {
    private String smsLogoutCode;
    private String logoutReason;
    private String phone;

    /**
     * Holder class; the instance is built on the first getInstance call.
     */
    private static final class TLogoutUtils {
        public static LoginUtils logoutUtils = new LoginUtils();
    }

    public static LoginUtils getInstance() {
        return LoginUtils.TLogoutUtils.logoutUtils;
    }

    /**
     * Starts false; only setLogoutStatus changes it.
     */
    private boolean logoutStatus = false;

    public boolean isLogoutStatus() {
        return logoutStatus;
    }

    public void setLogoutStatus(boolean logoutStatus) {
        this.logoutStatus = logoutStatus;
    }

    public String getSmsLogoutCode() {
        return this.smsLogoutCode;
    }

    public void setSmsLogoutCode(String smsLogoutCode) {
        this.smsLogoutCode = smsLogoutCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setLogoutReason(String logoutReason) {
        this.logoutReason = logoutReason;
    }

    public String getLogoutReason() {
        return this.logoutReason;
    }

    /**
     * Created lazily on the first add, so it stays null until then; both clear and remove check
     * for that null.
     */
    private List<Activity> logoutActivity;

    public void addLogoutActivity(Activity activity) {
        if (this.logoutActivity == null) {
            this.logoutActivity = new ArrayList<>();
        }
        // There is no duplicate check, so adding the same activity twice keeps two entries.
        this.logoutActivity.add(activity);
    }

    public void clearLogoutList() {
        // An empty or missing list is left untouched.
        if (this.logoutActivity != null && this.logoutActivity.size() >= 1) {
            this.logoutActivity.clear();
        }
    }

    /**
     * Each registered activity is finished, then the list is emptied so the finished activities
     * are no longer referenced.
     */
    public void removeLogoutActivity() {
        if (this.logoutActivity != null && this.logoutActivity.size() >= 1) {
            for (Activity ac : this.logoutActivity) {
                ac.finish();
            }
            clearLogoutList();
        }
    }

    private List<Activity> loginActivity;

    public void addLoginActivity(Activity activity) {
        if (this.loginActivity == null) {
            this.loginActivity = new ArrayList<>();
        }
        this.loginActivity.add(activity);
    }

    public void clearLoginList() {
        if (this.loginActivity != null && this.loginActivity.size() >= 1) {
            this.loginActivity.clear();
        }
    }

    /**
     * Same finish-then-clear sequence as removeLogoutActivity, applied to the login list.
     */
    public void removeLoginActivity() {
        if (this.loginActivity != null && this.loginActivity.size() >= 1) {
            for (Activity ac : this.loginActivity) {
                ac.finish();
            }
            clearLoginList();
        }
    }
}
