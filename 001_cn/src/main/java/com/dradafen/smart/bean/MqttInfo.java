package com.dradafen.smart.bean;

/**
 * The MQTT server a configured device is to use.
 */
public class MqttInfo {
    private String addr;
    private int port;
    private String username;
    private String password;

    public MqttInfo(String addr, int port, String username, String password) {
        this.addr = addr;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    /**
     * Complete enough to send: an address and a port.
     */
    public boolean check() {
        return addr != null && !addr.isEmpty() && port > 0;
    }

    public String getAddr() {
        return addr;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "MqttInfo{addr=" + addr + ", port=" + port + ", username=" + username + "}";
    }
}
