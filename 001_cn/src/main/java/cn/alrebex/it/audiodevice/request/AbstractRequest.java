/*
 * Builds the JSON string sent for a request: the object's own fields are serialized using its
 * runtime class, then wrapped with a request id from ProtocolUtil and the method name each
 * subclass returns from getRequestMethod.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;
import cn.alrebex.it.logger.BHLog;

public abstract class AbstractRequest implements IGetMethod {

    public String toRequestJson(){
        String paramsJson = GsonUtil.objectToJson(this, this.getClass());
        String request = GsonUtil.generateContentJsonStr(ProtocolUtil.getReq_id(), getRequestMethod(), paramsJson);
        BHLog.d(getClass().getName(), "request: " + request);
        return request;
    }
}
