/*
 * Adds a Gson JsonObject payload to the fields inherited from SaferHeader, exposed through a plain
 * getter and setter.
 */
package cn.alrebex.it.hdnetworklib.network.common.model.protocal;

import com.google.gson.JsonObject;

    public class DecryptedContent extends SaferHeader {
        private JsonObject content;

        public JsonObject getContent() {
            return content;
        }

        public void setContent(JsonObject content) {
            this.content = content;
        }
    }
