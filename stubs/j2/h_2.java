// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer (private there): a pooled
// message digest that the key generator hashes cache keys with.
package j2;

import java.security.MessageDigest;

public final class h_2 {
    public final MessageDigest messageDigest;

    public h_2(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
