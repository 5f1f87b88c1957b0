/* Stand-in for the Gson that the music SDK com.rich.czlylibary ships shaded under com.rich.gson:
 * thrown when a text is no JSON of the asked type. */
package com.rich.gson;

public class JsonSyntaxException extends RuntimeException {

    public JsonSyntaxException(String msg) {
        super(msg);
    }

    public JsonSyntaxException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
