package cn.alrebex.it.melvirel.network.data.beans;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * Params of create_security_channel: the phone's uuid and the AES key the cloud is to use with it.
 */
public class CreateSecurityChannelParamsBean extends ParamsBean {
    private String uuid;
    private String key;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
