/*
 * Attribute object whose Gson @SerializedName mappings link camelCase fields to the keys
 * effective_time, password, name and invalid_time. It is made by the four-argument constructor, by
 * the no-argument constructor that leaves every field at its default, or through the nested
 * builder, which passes its four values to that constructor on build. The class has getters only,
 * so its values come from construction or from Gson filling the fields while parsing.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import com.google.gson.annotations.SerializedName;

public class CreateTmpPswAttribute {
    @SerializedName("effective_time")
    private long effectiveTime;
    @SerializedName("password")
    private String password;
    @SerializedName("name")
    private String name;
    @SerializedName("invalid_time")
    private long invalidTime;

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public long getInvalidTime() {
        return invalidTime;
    }

    public CreateTmpPswAttribute(long effectiveTime, String password, String name, long invalidTime) {
        this.effectiveTime = effectiveTime;
        this.password = password;
        this.name = name;
        this.invalidTime = invalidTime;
    }

    /**
     * Leaves both times at 0 and both strings null; a no-argument constructor also lets Gson
     * create instances directly when parsing.
     */
    public CreateTmpPswAttribute() {
    }

    public static final class CreateTmpPswAttributeBuilder {
        private long effectiveTime;
        private String password;
        private String name;
        private long invalidTime;

        public static CreateTmpPswAttributeBuilder aCreateTmpPswParams() {
            return new CreateTmpPswAttributeBuilder();
        }

        public CreateTmpPswAttributeBuilder withEffectiveTime(long effectiveTime) {
            this.effectiveTime = effectiveTime;
            return this;
        }

        public CreateTmpPswAttributeBuilder withPassword(String password) {
            this.password = password;
            return this;
        }

        public CreateTmpPswAttributeBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public CreateTmpPswAttributeBuilder withInvalidTime(long invalidTime) {
            this.invalidTime = invalidTime;
            return this;
        }

        /**
         * Each call makes a new attribute from the builder's current values, so one builder can
         * produce several; times never set stay 0 and strings stay null.
         */
        public CreateTmpPswAttribute build() {
            return new CreateTmpPswAttribute(effectiveTime, password, name, invalidTime);
        }
    }
}
