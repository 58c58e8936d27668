/*
 * Provides RSA helpers built on the standard JCA classes and Android Base64. Keys arrive as Base64
 * strings and are parsed per call: public keys as X.509 and private keys as PKCS#8. Ciphertext
 * always travels as single-line Base64. encryptJsonHybrid combines this class with AES256Util: it
 * AES-encrypts a JSON body, then RSA-encrypts the AES key and the static AES256Util.iv so the
 * receiver can decrypt the body.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.json.JSONObject;

public class RSAUtil {
    public static String decryptByPrivateKey(String encryptedText, PrivateKey privateKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("RSA");
        // Flag 2 is Base64.NO_WRAP, the same flag every method here uses, so the input must be the
        // single-line form that encryptByPublicKey produces.
        byte[] encryptedBytes = Base64.decode(encryptedText.getBytes(), 2);
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, privateKey);
        // The decrypted bytes are read as UTF-8 text.
        return new String(cipher.doFinal(encryptedBytes), "utf-8");
    }

    public static String encryptByPublicKey(String plainText, String publicKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidKeySpecException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. The public key string is decoded and parsed again on
        // every call.
        cipher.init(1, parsePublicKey(publicKey));
        // NO_WRAP keeps the ciphertext on one line with no newlines, so it can be concatenated
        // into a larger string.
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes()), 2);
    }

    public static KeyPair generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // Uses a 1024-bit modulus, seeded from a fresh SecureRandom on each call.
        generator.initialize(1024, new SecureRandom());
        return generator.genKeyPair();
    }

    private static PrivateKey parsePrivateKey(String base64Key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects Base64 (NO_WRAP) of a DER-encoded PKCS#8 private key. A malformed key surfaces
        // as InvalidKeySpecException.
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64Key, 2)));
    }

    public static PublicKey parsePublicKey(String base64Key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects Base64 (NO_WRAP) of a DER-encoded X.509 SubjectPublicKeyInfo.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64Key, 2)));
    }

    // AES-encrypted JSON, a ".", then the AES key and IV ("key::iv") encrypted with the RSA public key
    public static String encryptJsonHybrid(JSONObject json, SecretKey secretKey, String publicKey) {
        try {
            // The AES call runs before AES256Util.iv is read, so the IV sent is whatever that
            // static field holds at that moment. The key bytes and the IV are each NO_WRAP Base64
            // before they are joined and RSA-encrypted.
            return AES256Util.encrypt(json.toString(), secretKey) + "." + encryptByPublicKey(Base64.encodeToString(secretKey.getEncoded(), 2) + "::" + Base64.encodeToString(AES256Util.iv, 2), publicKey);
        } catch (Exception e) {
            // Any failure, including a bad key string, is printed and returns null, so callers
            // must check for null.
            e.printStackTrace();
            return null;
        }
    }
}
