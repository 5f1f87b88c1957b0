/*
 * Carries a single owner token for an ownership transfer and names the operation through its
 * nested QueryAction, which pairs the request with NoMsgResponse. It uses the same operation name
 * as TransferOwnerToCloudRequest but sends a token instead of family and owner ids.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

// 云端转让屋主给路由器
public class TransferOwnerToRouterRequest implements IGetMethod {
    /**
     * Null until setOwner_token is called.
     */
    private String owner_token;

    public String getOwner_token() {
        return owner_token;
    }

    public void setOwner_token(String owner_token) {
        this.owner_token = owner_token;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<TransferOwnerToRouterRequest, NoMsgResponse> {
        public static String method = "fm_transfer_owner";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }


}
