/*
 * Feeds an option's key bytes and value into a message digest.
 */
package app.loader;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
