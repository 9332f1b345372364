/*
 * Static helper, never instantiated.
 */
package app.ads5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hex SHA-256 digests of strings. */
public final class HashUtil {
    private HashUtil() {
    }

    public static String hash(String text) throws NoSuchAlgorithmException {
        // Each call gets a fresh MessageDigest, so calls on different threads share no state.
        // Every Java platform must support SHA-256.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Two hex digits per byte, even for negative bytes: byte -1 gives ff, so a 32-byte
            // digest gives 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
