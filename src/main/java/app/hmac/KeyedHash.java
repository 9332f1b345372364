/*
 * Keyed hash contract: init takes a key, hash maps data to bytes, and getMacLength reports a
 * length.
 */
package app.hmac;

public interface KeyedHash {
    int getMacLength();

    void init(byte[] key);

    byte[] hash(byte[] data);
}
