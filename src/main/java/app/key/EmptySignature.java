/*
 * A Glide Key that adds no bytes to the disk cache digest; INSTANCE is a ready instance to share.
 */
package app.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * 空签名
 */
public final class EmptySignature implements Key {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) { }

    @Override
    public final String toString() { return "EmptySignature"; }
}
