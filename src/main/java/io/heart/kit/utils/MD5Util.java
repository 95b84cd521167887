/*
 * Computes MD5 digests as lowercase 32-char hex strings: md5 handles a string, and the private
 * getFileMD5 handles a file by streaming it in 1024-byte chunks.
 */
package io.heart.kit.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String md5(String string) {
        byte[] hash;

        // Null or empty input returns an empty string, not the digest of empty input.
        if (TextUtils.isEmpty(string)) {
            return "";
        }

        try {

            // getBytes encodes with the platform default charset.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        StringBuilder hex = new StringBuilder();

        for (byte b : hash) {

            int i;
            i = b;

            // Maps the signed byte to 0 to 255, so -1 becomes 255 and prints "ff". A value below
            // 16, such as 10, gets a leading 0 to make "0a", so each byte gives exactly two
            // digits.
            if (i < 0)
                i += 256;

            if (i < 16)
                hex.append("0");

            hex.append(Integer.toHexString(i));
        }

        return hex.toString();

    }
    private static String getFileMD5(File userFile) throws NoSuchAlgorithmException, IOException {
        // Returns null for a directory or a path that does not exist.
        if (!userFile.isFile()) {
            return null;
        }
        MessageDigest messageDigest = null;
        int len;
        byte[] buffer = new byte[1024];
        messageDigest = MessageDigest.getInstance("MD5");
        FileInputStream in = new FileInputStream(userFile);
        while ((len = in.read(buffer, 0, 1024)) != -1) {
            messageDigest.update(buffer, 0, len);
        }
        in.close();
        BigInteger bigInt = new BigInteger(1, messageDigest.digest());
        // 补足前导零，保持32位十六进制
        return String.format("%032x", bigInt);
    }

}
