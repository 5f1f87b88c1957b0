package cn.alrebex.it.hddevicesdk.brand.rh.ble;

public interface ConnectionCallback {
    /**
     * Start, connected and failed events carry the device eui, while a lost connection carries
     * none.
     */
    void onConnectStart(String eui);

    void onConnected(String eui);

    void onConnectionLost();

    void onConnectionFailed(String eui);

    void onWriteMessage(byte[] message);

    void onReadMessage(byte[] message);
}
