package com.brilalin.bizplay.collabo.comm.util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Scheme: AES/CBC/PKCS5Padding; key = the key text's UTF-8 bytes, zero-padded or cut to 32; IV = the key's first 16 bytes; cipher text in Base64 (no line breaks).
 */
public class AES256Util {

    /** The IV of the key used last; sent along with the key in RSAUtil.encryptJsonHybrid. */
    public static byte[] iv = new byte[16];

    /** Key used by decodeUrl for the attachment URLs the server sends encrypted. */
    private static final String URL_KEY = "AES256-KEY-PLACEHOLDER-32-CHARS!";

    public static SecretKey generateKey(String keyText) {
        byte[] bytes = Arrays.copyOf(String.valueOf(keyText).getBytes(StandardCharsets.UTF_8), 32);
        return new SecretKeySpec(bytes, "AES");
    }

    public static String encrypt(String plain, String keyText) throws Exception {
        return encrypt(plain, generateKey(keyText));
    }

    public static String encrypt(String plain, SecretKey key) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String encrypted, String keyText) throws Exception {
        return decrypt(encrypted, generateKey(keyText));
    }

    public static String decrypt(String encrypted, SecretKey key) throws Exception {
        byte[] in = Base64.getMimeDecoder().decode(encrypted);
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
    }

    /** An attachment URL as the server sends it: URL-encoded and encrypted with the fixed key. */
    public static String decodeUrl(String encoded) throws Exception {
        return decrypt(URLDecoder.decode(encoded, "UTF-8"), URL_KEY);
    }

    private static Cipher cipher(int mode, SecretKey key) throws Exception {
        iv = Arrays.copyOf(key.getEncoded(), 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, key, new IvParameterSpec(iv));
        return c;
    }
}
