package com.alrebex.healthequipment.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of blood-pressure records (status "blood") and the chart series the presenter builds
 * from all pages: the values oldest first, their dates, and the extremes.
 */
public class BodyPressureBean {
    private int more;
    private List<ListBean> list;

    private transient List<Float> diastolicList = new ArrayList<>();
    private transient List<Float> systolicList = new ArrayList<>();
    private transient List<Float> heartRateList = new ArrayList<>();
    private transient List<Float> maxBloodList = new ArrayList<>();
    private transient List<String> mondayList = new ArrayList<>();
    private transient List<String> yearList = new ArrayList<>();
    private transient int bloodMax;
    private transient int bloodMin;
    private transient int heartMax;
    private transient int heartMin;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<Float> getDiastolicList() {
        return diastolicList;
    }

    public List<Float> getSystolicList() {
        return systolicList;
    }

    public List<Float> getHeartRateList() {
        return heartRateList;
    }

    public List<Float> getMaxBloodList() {
        return maxBloodList;
    }

    public List<String> getMondayList() {
        return mondayList;
    }

    public List<String> getYearList() {
        return yearList;
    }

    public int getBloodMax() {
        return bloodMax;
    }

    public void setBloodMax(int bloodMax) {
        this.bloodMax = bloodMax;
    }

    public int getBloodMin() {
        return bloodMin;
    }

    public void setBloodMin(int bloodMin) {
        this.bloodMin = bloodMin;
    }

    public int getHeartMax() {
        return heartMax;
    }

    public void setHeartMax(int heartMax) {
        this.heartMax = heartMax;
    }

    public int getHeartMin() {
        return heartMin;
    }

    public void setHeartMin(int heartMin) {
        this.heartMin = heartMin;
    }

    /**
     * One measurement and when it was taken.
     */
    public static class ListBean {
        private long status_modified_at;
        private Attribute attribute;

        public long getStatus_modified_at() {
            return status_modified_at;
        }

        public void setStatus_modified_at(long status_modified_at) {
            this.status_modified_at = status_modified_at;
        }

        public Attribute getAttribute() {
            return attribute;
        }

        public void setAttribute(Attribute attribute) {
            this.attribute = attribute;
        }
    }

    /**
     * The values the meter reports, and the grades the presenter gives them.
     */
    public static class Attribute {
        private int systolic;
        private int diastolic;
        private int heartrate;
        private transient String bloodStatus;
        private transient String heartStatus;
        private transient int systolicStatus;
        private transient int diastolicStatus;
        private transient int heartRateStatus;

        public int getSystolic() {
            return systolic;
        }

        public void setSystolic(int systolic) {
            this.systolic = systolic;
        }

        public int getDiastolic() {
            return diastolic;
        }

        public void setDiastolic(int diastolic) {
            this.diastolic = diastolic;
        }

        public int getHeartrate() {
            return heartrate;
        }

        public void setHeartrate(int heartrate) {
            this.heartrate = heartrate;
        }

        public String getBloodStatus() {
            return bloodStatus;
        }

        public void setBloodStatus(String bloodStatus) {
            this.bloodStatus = bloodStatus;
        }

        public String getHeartStatus() {
            return heartStatus;
        }

        public void setHeartStatus(String heartStatus) {
            this.heartStatus = heartStatus;
        }

        public int getSystolicStatus() {
            return systolicStatus;
        }

        public void setSystolicStatus(int systolicStatus) {
            this.systolicStatus = systolicStatus;
        }

        public int getDiastolicStatus() {
            return diastolicStatus;
        }

        public void setDiastolicStatus(int diastolicStatus) {
            this.diastolicStatus = diastolicStatus;
        }

        public int getHeartRateStatus() {
            return heartRateStatus;
        }

        public void setHeartRateStatus(int heartRateStatus) {
            this.heartRateStatus = heartRateStatus;
        }
    }
}
