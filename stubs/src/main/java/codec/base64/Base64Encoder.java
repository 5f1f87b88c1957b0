package codec.base64;

import java.util.Base64;

/**
 * Stand-in for the small Base64 codec library the air-conditioner vendor SDK ships: standard Base64 text.
 */
public class Base64Encoder {

    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
