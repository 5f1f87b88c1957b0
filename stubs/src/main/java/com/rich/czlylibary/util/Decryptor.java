/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the decryption of
 * its answers, the cipher of Crypto. */
package com.rich.czlylibary.util;

public class Decryptor {
    private final Crypto crypto;

    public Decryptor(String key) throws Exception {
        crypto = new Crypto(key);
    }

    public String decrypt(String text) throws Exception {
        return crypto.decrypt(text);
    }
}
