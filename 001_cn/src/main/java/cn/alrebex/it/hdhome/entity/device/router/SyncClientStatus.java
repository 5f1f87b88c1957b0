/*
 * Holds one client status message: a numeric client id, plus client type and status as free
 * strings that nothing here checks against a set of allowed values.
 */
package cn.alrebex.it.hdhome.entity.device.router;

/**
 * 客户端（如路由器）上下线的同步消息
 */
public class SyncClientStatus {

    private long client_id;
    private String client_type;
    private String status;

    public long getClient_id() {
        return client_id;
    }

    public void setClient_id(long client_id) {
        this.client_id = client_id;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
