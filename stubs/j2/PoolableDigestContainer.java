// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer (private there): a pooled
// message digest that the key generator hashes cache keys with.
package j2;

import java.security.MessageDigest;

public final class PoolableDigestContainer {
    public final MessageDigest messageDigest;

    public PoolableDigestContainer(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
