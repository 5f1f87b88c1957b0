/*
 * Value object for the attribute of an unlock-name update, built only through its Builder. The
 * private constructor copies the three builder fields once, and with no setters, code outside the
 * class cannot change them afterwards.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import com.google.gson.annotations.SerializedName;

/**
 * 修改解锁名称Attribute
 */

public class UpdateUnlockNameAttribute {
    @SerializedName("unlock_type")
    private int unlockType;  //解锁类型
    @SerializedName("unlock_no")
    private long unlockNo;   //解锁编号
    @SerializedName("unlock_name")
    private String unlockName;   //解锁自定义名称

    /**
     * Reads the builder's fields directly, so later builder calls do not affect an object already
     * built.
     */
    private UpdateUnlockNameAttribute(Builder builder) {
        unlockType = builder.unlockType;
        unlockNo = builder.unlockNo;
        unlockName = builder.unlockName;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public long getUnlockNo() {
        return unlockNo;
    }

    public String getUnlockName() {
        return unlockName;
    }

    /**
     * {@code UpdateUnlockNameAttribute} builder static inner class.
     */
    public static final class Builder {
        private int unlockType;
        private long unlockNo;
        private String unlockName;

        public Builder() {
        }

        public Builder unlockType(int val) {
            unlockType = val;
            return this;
        }

        public Builder unlockNo(long val) {
            unlockNo = val;
            return this;
        }

        public Builder unlockName(String val) {
            unlockName = val;
            return this;
        }

        /**
         * Values never set stay at their defaults: 0 for type and number, null for the name.
         */
        public UpdateUnlockNameAttribute build() {
            return new UpdateUnlockNameAttribute(this);
        }
    }
}
