/*
 * Checks AES256Util against a separate JCE decryption. serverDecrypt rebuilds an AES/CBC/PKCS5
 * cipher from raw key and IV bytes, so a pass means the app's output is standard Base64 of that
 * scheme. The tests cover the text-key path, the generated-key path whose IV comes from the static
 * AES256Util.iv, and decryption with a different key.
 */
package com.brilalin.bizplay.collabo.comm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The scheme the stand-in server decrypts with: AES/CBC/PKCS5, key = text bytes padded to 32, IV = first 16. */
public class AES256UtilTest {

    private static String serverDecrypt(String base64, byte[] key, byte[] iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    @Test
    public void textKeyRoundTripsAndMatchesServerScheme() throws Exception {
        String key = "AES_KEY_PREFIX_PLACEHOLDER" + "20261215204400";
        // The non-ASCII character checks that the plaintext survives UTF-8 encoding both ways.
        String secret = AES256Util.encrypt("pässword-1", key);

        assertNotEquals("pässword-1", secret);
        assertEquals("pässword-1", AES256Util.decrypt(secret, key));
        // Arrays.copyOf pads a short UTF-8 key with zero bytes up to 32, or cuts a longer one; the
        // IV is the first 16 of those bytes.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32);
        assertEquals("pässword-1", serverDecrypt(secret, keyBytes, Arrays.copyOf(keyBytes, 16)));
    }

    @Test
    public void generatedKeyPublishesTheIvItUsed() throws Exception {
        SecretKey key = AES256Util.generateKey("session-key");
        String secret = AES256Util.encrypt("{\"USER_ID\":\"u1\"}", key);

        // RSAUtil sends key and AES256Util.iv to the server, which decrypts with exactly those
        assertEquals("{\"USER_ID\":\"u1\"}", serverDecrypt(secret, key.getEncoded(), AES256Util.iv));
    }

    /**
     * Any Exception subclass thrown by decrypt satisfies expected.
     */
    @Test(expected = Exception.class)
    public void wrongKeyFails() throws Exception {
        AES256Util.decrypt(AES256Util.encrypt("text", "right-key"), "wrong-key");
    }
}
