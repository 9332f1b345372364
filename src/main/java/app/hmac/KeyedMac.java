package app.hmac;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class KeyedMac implements KeyedHash {
    public Mac mac;
    public ByteArrayOutputStream buffer;
    public String algorithm;
    public int macLength;

    public KeyedMac(String algorithm) {
        this.algorithm = algorithm;
        buffer = new ByteArrayOutputStream(4096);
        try {
            mac = Mac.getInstance(algorithm);
            macLength = mac.getMacLength();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getMacLength() {
        return macLength;
    }

    @Override
    public void init(byte[] key) {
        try {
            mac.init(new SecretKeySpec(key, algorithm));
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] hash(byte[] data) {
        // Buffered bytes are fed first so they come before data in the MAC input.
        if (buffer.size() > 0) {
            feedBuffer(0);
        }

        return mac.doFinal(data);
    }

    /**
     * The last holdBack buffered bytes are left out of the MAC and dropped along with the
     * buffer.
     */
    public byte[] finish(int holdBack) {
        if (buffer.size() > 0) {
            feedBuffer(holdBack);
        }

        return mac.doFinal();
    }

    // Feeds the buffered bytes, except the last given number of them, to the MAC in 16-byte chunks and clears the buffer.
    public final void feedBuffer(int holdBack) {
        byte[] data = buffer.toByteArray();
        // With 40 bytes buffered and 8 held back, this gives two 16-byte updates. Holding back
        // more than is buffered feeds nothing but still clears the buffer.
        int remaining = data.length - holdBack;
        int offset = 0;

        while (offset < remaining) {
            int chunkSizeToUse = 16;
            if (offset + 16 > remaining) {
                chunkSizeToUse = remaining - offset;
            }
            mac.update(data, offset, chunkSizeToUse);
            offset += chunkSizeToUse;
        }
        buffer.reset();
    }

    public void append(byte[] data, int start, int length) {
        try {
            // Flushing first keeps the buffer near 4096 bytes, though a single longer write still
            // goes in whole.
            if (buffer.size() + length > 4096) {
                feedBuffer(0);
            }
            buffer.write(data, start, length);
        } catch (IllegalStateException e) {
            throw new RuntimeException(e);
        }
    }
}
