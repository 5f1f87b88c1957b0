/*
 * Abstract base for managers that add a device. It keeps one IAddListener that subclasses report
 * results to. ConnectParams is a chainable holder for the values a connection attempt needs.
 * Subclasses supply connect and stopConnect, which start and end the attempt using those values.
 */
package com.alrebex.dahua.manager;

public abstract class AbsAddManager extends BaseManager{
    /**
     * Holds only one listener: setAddListener replaces any earlier one, and null is accepted, so
     * subclasses must allow for a missing listener.
     */
    protected IAddListener mLisetener;

    public void setAddListener(IAddListener l) {
        mLisetener = l;
    }

    public IAddListener getListener() {
        return mLisetener;
    }


    /**
     * Chain from build(), for example build().devSn(sn).ssid(ssid).pwd(pwd), because every setter
     * returns this. Fields left unset stay null, and time stays 0.
     */
    public static class ConnectParams {
        private String devSn;
        private String ssid;  // ssid
        private String pwd;
        private String devSc;
        private long time;

        public static ConnectParams build() {
            return new ConnectParams();
        }

        public ConnectParams devSn(String sn) {
            devSn = sn;
            return this;
        }

        public ConnectParams ssid(String ssid) {
            this.ssid = ssid;
            return this;
        }

        public ConnectParams pwd(String pwd) {
            this.pwd = pwd;
            return this;
        }

        public ConnectParams time(long time) {
            this.time = time;
            return this;
        }

        public ConnectParams devSc(String sc) {
            this.devSc = sc;
            return this;
        }

        public String getDevSn() {
            return devSn;
        }

        public String getSsid() {
            return ssid;
        }

        public String getPwd() {
            return pwd;
        }

        public long getTime() {
            return time;
        }

        public String getDevSc() {
            return devSc;
        }

        @Override
        public String toString() {
            return "ConnectParams{" +
                    "devSn='" + devSn + '\'' +
                    ", ssid='" + ssid + '\'' +
                    ", pwd='" + pwd + '\'' +
                    ", devSc='" + devSc + '\'' +
                    ", time=" + time +
                    '}';
        }
    }

    /**
     * Subclasses read the values they need through the getters of params.
     */
    public abstract void connect(ConnectParams params);

    public abstract void stopConnect();
}
