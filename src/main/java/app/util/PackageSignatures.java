/*
 * Computes a SHA-1 digest of a package's signing certificate. getSignatureDigest fetches the
 * package info, requires exactly one signature and hashes that signature's bytes with a digest
 * from getMessageDigest.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.pm.PackageManagerHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class PackageSignatures {
    public static byte[] getSignatureDigest(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = PackageManagerHelper.get(context).getPackageInfo(packageName, 64);
        byte[] digestBytes = null;
        Signature[] signatures = packageInfo.signatures;
        // No signatures or more than one gives null instead of a digest.
        if (signatures == null || signatures.length != 1) {
            return null;
        }
        MessageDigest sha1Digest = getMessageDigest("SHA1");
        if (sha1Digest != null) {
            // A SHA-1 result is 20 bytes; if no digest instance could be made, the method returns
            // null.
            digestBytes = sha1Digest.digest(packageInfo.signatures[0].toByteArray());
        }
        return digestBytes;
    }

    public static MessageDigest getMessageDigest(String algorithm) {
        int i = 0;
        // Makes up to two attempts and swallows NoSuchAlgorithmException; null comes back only
        // when both attempts fail.
        while (i < 2) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                if (messageDigest != null) {
                    return messageDigest;
                }
            } catch (NoSuchAlgorithmException ignored) {
            }
            i++;
        }
        return null;
    }
}
