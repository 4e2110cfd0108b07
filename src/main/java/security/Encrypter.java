/*
 * Encrypts and decrypts strings with AES-CBC under one 128-bit key, created on first use and then
 * reused from the preferences. encrypt outputs the IV followed by the cipher text, as one Base64
 * string. decrypt splits that string at byte 16, so a text only decrypts under the key that
 * encrypted it.
 */
package security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import prefs.PrefsHelper;

/**
 * AES encryption of the texts the database stores (saved users, single-stream URLs). The key
 * is made once per install and kept in the app's preferences; each text gets its own random IV,
 * stored in front of the cipher text, and the whole is Base64.
 */
public class Encrypter {

    private static final String KEY_PREF = "db_key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    public Encrypter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_PREF, "");
        byte[] raw;
        // An empty value means no key exists yet, so 16 random bytes are made and saved. Every
        // later instance then decodes the same key, and earlier texts stay readable only while
        // that saved value exists.
        if (stored.isEmpty()) {
            raw = new byte[16];
            random.nextBytes(raw);
            prefs.edit().putString(KEY_PREF, Base64.encodeToString(raw, Base64.NO_WRAP)).apply();
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        // A 16-byte key selects AES-128.
        key = new SecretKeySpec(raw, "AES");
    }

    public String encrypt(String text) throws Exception {
        byte[] iv = new byte[16];
        // A fresh IV for each call makes the same text encrypt differently every time, so cipher
        // texts cannot be compared to find equal values.
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Layout example: "abc" pads to one 16-byte block, so out is 32 bytes (IV at 0–15, cipher
        // at 16–31), and the Base64 text is 44 characters long.
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 16 bytes are the IV and the rest is the cipher text. Input shorter than 16
        // bytes makes this throw. A wrong key or damaged text typically fails the padding check
        // with an exception.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
