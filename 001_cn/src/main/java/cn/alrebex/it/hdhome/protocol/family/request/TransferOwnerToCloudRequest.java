/*
 * Carries a family id and a new owner id for transferring family ownership, and names the
 * operation through its nested QueryAction, which pairs the request with
 * TransferOwnerToCloudResponse. TransferOwnerToRouterRequest uses the same operation name, and the
 * two differ in their fields and reply type.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.family.response.TransferOwnerToCloudResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class TransferOwnerToCloudRequest implements IGetMethod {
    /**
     * These fields are package-private rather than private, so classes in this package can read or
     * write them without the accessors.
     */
    long family_id;
    long new_owner_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getNew_owner_id() {
        return new_owner_id;
    }

    public void setNew_owner_id(long new_owner_id) {
        this.new_owner_id = new_owner_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<TransferOwnerToCloudRequest, TransferOwnerToCloudResponse> {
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
