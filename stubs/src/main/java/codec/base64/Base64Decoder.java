package codec.base64;

import java.util.Base64;

/**
 * Stand-in for the small Base64 codec library the air-conditioner vendor SDK ships: standard Base64 text,
 * line breaks allowed.
 */
public class Base64Decoder {

    public byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
