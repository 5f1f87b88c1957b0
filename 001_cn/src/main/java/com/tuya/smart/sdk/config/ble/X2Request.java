/*
 * A request whose packets are built only when an ack sequence number arrives. onAck passes that
 * number, together with the stored sequence, function code, payload and flags, to buildPayload,
 * then encrypts the result and splits it into packets stored through setPayloads. All values are
 * fixed through the nested Builder, which copies each field into a new request and attaches the
 * callback.
 */
package com.tuya.smart.sdk.config.ble;

public class X2Request extends BaseRequest2 {
    private byte[] payload;
    private byte[] iv;
    private byte[] key;
    private int ackSn;
    private int code;
    private int securityFlag;
    private int flags;


    @Override
    public void onAck(int ackSn) {
        super.onAck(ackSn);

        // Both the incoming ack number and this request's own ackSn are passed to buildPayload.
        byte[] packets = CryptoUtils.buildPayload(ackSn, this.ackSn, this.code, this.payload, flags);
        // If the Builder set no key, a random key is generated once and kept, so a repeated onAck
        // reuses it.
        if (this.key == null) {
            this.key = CryptoUtils.randomBytes();
        }

        byte[] encrypt = CryptoUtils.encrypt(this.iv, this.securityFlag, this.key, packets);
        // Each call replaces any packets set earlier, so getPayloads returns only the set built
        // for the latest ack.
        setPayloads(PacketSplitter.splitPackets(2, encrypt, encrypt.length));
    }

    @Override
    public String toString() {
        return "X2Request@" + hashCode() + "{" +
                "ack_sn=" + ackSn +
                ", code=" + code +
                ", code="+ BleFunctionCodes.getFunctionName(code) +
                ", securityFlag=" + securityFlag +
                '}';
    }

    public static class Builder {
        private byte[] payload;
        private byte[] key;
        private int code;
        private byte[] iv;
        private int securityFlag;
        private int flags;
        private Callback2 callback;
        private int ackSn;

        public Builder setAckSn(int _ackSn) {
            this.ackSn = _ackSn;
            return this;
        }

        public Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        public Builder setPayload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        /**
         * Each build creates a new request, but arrays are assigned by reference, so later changes
         * to an array passed to the Builder also appear in the request.
         */
        public X2Request build() {
            X2Request request = new X2Request();
            request.ackSn = ackSn;
            request.code = code;
            request.payload = payload;
            request.flags = flags;
            request.iv = iv;
            request.securityFlag = securityFlag;
            request.key = key;
            request.setCallback2(callback);
            return request;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setKey(byte[] key) {
            this.key = key;
            return this;
        }

        public Builder setFlags(int _flags) {
            this.flags = _flags;
            return this;
        }

        public Builder setIv(byte[] iv) {
            this.iv = iv;
            return this;
        }

        public Builder setSecurityFlag(int securityFlag) {
            this.securityFlag = securityFlag;
            return this;
        }
    }
}
