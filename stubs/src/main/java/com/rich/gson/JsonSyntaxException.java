/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the JSON
 * syntax error of the Gson copy it carries (com.rich.gson). */
package com.rich.gson;

public class JsonSyntaxException extends RuntimeException {
    public JsonSyntaxException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
