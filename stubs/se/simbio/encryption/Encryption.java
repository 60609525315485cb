// Stand-in for the simbio Encryption library (se.simbio.encryption), which no registry here
// serves. It decodes nothing: decrypt throws and decryptOrNull returns null, so the app's hidden
// strings stay hidden and its callers fall back to what they hold when decoding fails.
package se.simbio.encryption;

import java.security.GeneralSecurityException;

public class Encryption {

    private Encryption() {
    }

    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption();
    }

    public String decrypt(String data) throws GeneralSecurityException {
        throw new GeneralSecurityException("No decoder in this build");
    }

    public String decryptOrNull(String data) {
        return null;
    }
}
