/*
 * Wraps a single int, valid, used as the attribute of a temporary-password list query. It can be
 * built straight from an int or through Builder, and both routes set the same field.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import com.google.gson.annotations.SerializedName;

public class GetTmpPswListAttribute {
    @SerializedName("valid")
    private int valid;

    /**
     * Public, unlike the request builders' constructors, so Builder is not the only way in. A
     * builder whose valid was never set yields 0.
     */
    public GetTmpPswListAttribute(Builder builder) {
        valid = builder.valid;
    }

    public GetTmpPswListAttribute(int valid) {
        this.valid = valid;
    }

    public int getValid() {
        return valid;
    }

    public static final class Builder {
        private int valid;

        public Builder() {
        }

        public Builder valid(int val) {
            valid = val;
            return this;
        }

        public GetTmpPswListAttribute build() {
            return new GetTmpPswListAttribute(this);
        }
    }
}
