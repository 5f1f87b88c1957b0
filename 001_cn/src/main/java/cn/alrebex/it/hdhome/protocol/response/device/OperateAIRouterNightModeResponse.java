/*
 * Echoes the family, user and device a night mode operation targeted, and carries the resulting
 * settings in an AttributeBean nested in DmOperateAIRouterNightModeResultBean. The reply has the
 * same shape whether the mode was set or queried, so the attribute is the part to read in either
 * case, and its fields are defined in that other class.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import cn.alrebex.it.hdhome.base.network.model.protocal.response.DmOperateAIRouterNightModeResultBean;

/**
 * 路由器夜间模式的设置或查询结果
 */
public class OperateAIRouterNightModeResponse {

    private long family_id;
    private long user_id;
    private String device_uuid;
    private DmOperateAIRouterNightModeResultBean.AttributeBean attribute;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public DmOperateAIRouterNightModeResultBean.AttributeBean getAttribute() {
        return attribute;
    }

    public void setAttribute(DmOperateAIRouterNightModeResultBean.AttributeBean attribute) {
        this.attribute = attribute;
    }
}
