/*
 * Holds a generated dynamic password, keyed "dynamic_password" by its @Json annotation, and prints
 * it in toString.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import com.squareup.moshi.Json;

public class GenDyPswRespAttribute {

    //- dynamic_password 生成的密码

    @Json(name = "dynamic_password")
    private String dynamicPassword;

    public String getDynamicPassword() {
        return dynamicPassword;
    }

    /**
     * Overwrites dynamicPassword with a fixed literal, replacing any value already held.
     */
    public void mockTest() {
        dynamicPassword = "abcde12345";
    }

    @Override
    public String toString() {
        return "GenDyPswAttribute{" +
                "dynamicPassword='" + dynamicPassword + '\'' +
                '}';
    }
}
