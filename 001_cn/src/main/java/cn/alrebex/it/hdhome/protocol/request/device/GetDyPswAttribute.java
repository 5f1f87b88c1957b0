/*
 * Wraps the product id that is written under the key product_id. It can be built directly from a
 * String or through Builder, and getValid and Builder.valid read and set that same productId
 * field.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import com.google.gson.annotations.SerializedName;

/**
 * 生成动态密码
 *
 */

public class GetDyPswAttribute {

    @SerializedName("product_id")
    private String productId;

    public GetDyPswAttribute(Builder builder) {
        productId = builder.productId;
    }

    public GetDyPswAttribute(String valid) {
        productId = valid;
    }

    public String getValid() {
        return productId;
    }

    public static final class Builder {
        private String productId;

        public Builder() {
        }

        public Builder valid(String val) {
            productId = val;
            return this;
        }

        public GetDyPswAttribute build() {
            return new GetDyPswAttribute(this);
        }
    }
}
