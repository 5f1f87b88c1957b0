/*
 * Holds the password id returned when a temporary password is created, and toString prints it. A
 * boxed Long is used, so the id can be null rather than defaulting to 0.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import com.squareup.moshi.Json;

/**
 * 生成临时密码应答的属性
 */

public class CreateTmpPswRespAttribute {

    //- password_id 分配的密码id

    @Json(name = "password_id")
    private Long passwordId;

    public Long getPasswordId() {
        return passwordId;
    }

    public CreateTmpPswRespAttribute(Long passwordId) {
        this.passwordId = passwordId;
    }

    /**
     * The no-argument constructor leaves passwordId null.
     */
    public CreateTmpPswRespAttribute() {
    }

    @Override
    public String toString() {
        return "CreateTmpPswRespAttribute{" +
                "password_id=" + passwordId +
                '}';
    }
}
