// Stand-in for DroidX's PayloadCipher (the DroidX library is not served): decrypts the policy payload (AES with the given key) into text.
package net.melvivio.d3o.co;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PayloadCipher {
    /** The plain text of data in this charset; a bad key or payload is an IllegalArgumentException. */
    public String decrypt(byte[] data, byte[] key, String charsetName) throws UnsupportedEncodingException {
        byte[] plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            plain = cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException("The policy payload can't be decrypted: " + e.getMessage());
        }
        return new String(plain, charsetName);
    }
}
