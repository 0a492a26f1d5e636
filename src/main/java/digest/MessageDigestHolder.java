/*
 * Builds one fresh MessageDigest per holder, chosen by kind. A digest keeps state between update
 * calls, so one holder serves one computation at a time.
 */
package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A new MessageDigest of the algorithm kind picks: 1 MD2, 2 MD5, 3 SHA-1, 4 SHA-256, 5 SHA-384,
 * 6 SHA-512.
 */
public final class MessageDigestHolder {

    public final MessageDigest messageDigest;

    public MessageDigestHolder(int kind) {
        String algorithm;
        switch (kind) {
            case 1:
                algorithm = "MD2";
                break;
            case 2:
                algorithm = "MD5";
                break;
            case 3:
                algorithm = "SHA-1";
                break;
            case 4:
                algorithm = "SHA-256";
                break;
            case 5:
                algorithm = "SHA-384";
                break;
            // Every kind other than 1 to 5, including 0 and negatives, falls through to SHA-512.
            default:
                algorithm = "SHA-512";
                break;
        }
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }
}
