/*
 * Holds paging values and a log type under the JSON keys page_no, page_size and logType. The
 * constructor is private and there are no setters, so instances come only from Builder and do not
 * change afterwards.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import com.google.gson.annotations.SerializedName;

/**
 * 获取锁日志列表属性
 *
 */

public class GetLockLogInfoListAttribute {

    @SerializedName("page_no")
    private int pageNo;
    @SerializedName("page_size")
    private int pageSize;
    @SerializedName("logType")
    private int logType;

    private GetLockLogInfoListAttribute(Builder builder) {
        pageNo = builder.pageNo;
        pageSize = builder.pageSize;
        logType = builder.logType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public static final class Builder {
        private int pageNo;
        private int pageSize;
        private int logType;

        public Builder() {
        }

        public Builder pageNo(int val) {
            pageNo = val;
            return this;
        }

        public Builder pageSize(int val) {
            pageSize = val;
            return this;
        }

        public Builder logType(int val) {
            logType = val;
            return this;
        }

        /**
         * Ints left unset stay 0, so new Builder().pageSize(20).build() gives page_no 0, page_size
         * 20 and logType 0.
         */
        public GetLockLogInfoListAttribute build() {
            return new GetLockLogInfoListAttribute(this);
        }
    }
}
