/*
 * Attribute holding one password id, mapped by @SerializedName to the key password_id. It is made
 * through the public constructor or through the Builder, whose build calls the private constructor
 * that copies the id, and it exposes only a getter.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import com.google.gson.annotations.SerializedName;

public class DeleteTmpPswAttribute {
    /**
     * 删除密码ID
     */
    @SerializedName("password_id")
    private long passwordId;

    private DeleteTmpPswAttribute(Builder builder) {
        passwordId = builder.passwordId;
    }

    public DeleteTmpPswAttribute(long passwordId) {
        this.passwordId = passwordId;
    }

    public long getPasswordId() {
        return passwordId;
    }

    public static final class Builder {
        private long passwordId;

        public Builder() {
        }

        public Builder passwordId(long val) {
            passwordId = val;
            return this;
        }

        public DeleteTmpPswAttribute build() {
            return new DeleteTmpPswAttribute(this);
        }
    }
}
