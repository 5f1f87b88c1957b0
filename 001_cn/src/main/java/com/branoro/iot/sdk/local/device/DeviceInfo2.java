package com.branoro.iot.sdk.local.device;

/**
 * Locally known device: addresses, keys and recently received packet sequences.
 */
public class DeviceInfo2 {

    private final int capacity = 10;

    private int sequence;
    private final Integer[] recentSequences = new Integer[capacity];

    private String mac = null;
    private String ip = null;

    private boolean gotR3 = false;
    private String secretKey = null;
    private String sessionKey = null;
    private String udpKey = null;
    private String token = null;
    private int writeIndex = 0;
    private int version = 1;

    private String sn = null;
    private boolean connected = false;

    public synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public DeviceInfo2() {
        // Fills every slot so that recordSequence never unboxes a null entry.
        clearSequences();
    }

    /**
     * 获取当前包序列号
     *
     * @return 包序列号
     */
    public int getSequence() {
        return sequence;
    }

    /**
     * set packet sequence, kept below 65530.
     *
     * @param seq next sequence id.
     */
    public synchronized void setSequence(int seq) {
        // Java keeps the sign of the remainder, so 65531 becomes 1 and the -1 used on reset stays
        // -1.
        this.sequence = seq % 65530;
    }

    public synchronized void setMac(String mac) {
        this.mac = mac;
    }

    public synchronized void setIp(String ip) {
        this.ip = ip;
    }

    public synchronized void setGotR3(boolean gotR3) {
        this.gotR3 = gotR3;
    }

    /**
     * Stores a received sequence number in the ring of recent ones.
     * Returns true if it was not among them and is newer than the latest one,
     * taking the wrap-around near 65535 into account.
     */
    public boolean recordSequence(int seq) {
        // Returns true only when seq matches none of the ten stored entries and also passes the
        // maxSeq test. A duplicate breaks out early and returns false.
        boolean replay = false;
        int maxSeq = 65535;
        int i;
        for (i = 0; i < recentSequences.length; i += 1) {
            int s = recentSequences[i];
            if (seq == s) break;

            // maxSeq starts at 65535. It moves up on a rise of less than 65500, skipping the 65535
            // filler, and it moves down on a drop of more than 65500 (wrap-around) or from 65535.
            if (s > maxSeq) {
                if (s - maxSeq < 65500 && s != 65535) {
                    maxSeq = s;
                }
            } else if (s < maxSeq) {
                if (maxSeq - s > 65500 || maxSeq == 65535) {
                    maxSeq = s;
                }
            }
        }
        if (i >= recentSequences.length) {
            if (seq > maxSeq || maxSeq - seq > 65500 || maxSeq == 65535) {
                replay = true;
            }
        }

        // The value is stored even when it is a duplicate or was rejected, and it overwrites the
        // oldest slot. writeIndex cycles from 0 to 9.
        recentSequences[writeIndex] = seq;
        writeIndex += 1;
        writeIndex %= recentSequences.length;

        return replay;
    }

    public String getMac() {
        return mac;
    }

    public synchronized void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getIp() {
        return ip;
    }

    public synchronized void setUdpKey(String udpKey) {
        this.udpKey = udpKey;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    public boolean isGotR3() {
        return gotR3;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public synchronized void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getUdpKey() {
        return udpKey;
    }

    public void setSn(String sn){
        this.sn = sn;
    }

    public String getToken() {
        return token;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getVersion() {
        return version;
    }

    public synchronized void clearSequences() {
        // 65535 fills empty slots. Right after clearing, maxSeq resolves to 65535, so any seq
        // other than 65535 returns true, while 65535 itself counts as already seen.
        for (int i = 0; i < recentSequences.length; i += 1)
            recentSequences[i] = 65535;

        writeIndex = 0;
    }

    public String getSn(){
        return sn;
    }
}
