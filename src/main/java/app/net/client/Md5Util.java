/*
 * Produces lowercase hexadecimal MD5 digests of strings, byte arrays and files, plus a salted
 * variant and a comparison helper. Every path uses the single MessageDigest created in the static
 * block and locks on it, since a digest keeps state between update and digest calls. digest() also
 * resets it for the next caller. Each byte becomes two characters, so every result is 32
 * characters long.
 */
package app.net.client;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /** 盐 */
    private static final String MD5_SALT = "http://www.salt.example/";

    protected static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    protected static MessageDigest md5Digest = null;

    static {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算String的md5值
     * @param text
     */
    public static String md5(String text) {
        // Blank or whitespace-only text returns null. getBytes uses the platform default charset,
        // so non-ASCII text hashes according to that charset.
        if (text == null || text.trim().length() <= 0)
            return null;
        return md5Hex(text.getBytes());
    }

    /**
     * 计算加盐后String的md5值
     * @param text
     */
    public static String md5WithSalt(String text) {
        // Null or empty text returns an empty string, not null; any other text gets the salt
        // appended after it before hashing.
        if (TextUtils.isEmpty(text))
            return "";
        return md5(text + MD5_SALT);
    }
    /**
     * 对明文密码使用md5加密后与缓存密码进行比较验证
     * @param plaintext 明文密码
     * @param md5Hash   缓存密码
     */
    public static boolean md5Equals(String plaintext, String md5Hash) {
        // Returns false when plaintext is blank, because md5 then returns null.
        String curTimeMd5Hash = md5(plaintext);
        return curTimeMd5Hash != null && curTimeMd5Hash.equals(md5Hash);
    }

    public static String md5Hex(byte[] ptext) {
        synchronized (md5Digest) {
            md5Digest.update(ptext);
            return toHex(md5Digest.digest());
        }
    }

    public static String md5File(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int len;
            synchronized (md5Digest) {
                // Feeds the file in 1024-byte chunks while holding the lock, so other hashing
                // waits until the whole file is read.
                while ((len = in.read(buffer)) > 0) {
                    md5Digest.update(buffer, 0, len);
                }
                return toHex(md5Digest.digest());
            }
        } finally {
            // The stream is closed even if reading or hashing throws.
            in.close();
        }
    }

    /**
     * Returns a hex String representation of the byte array.
     */
    private static String toHex(byte[] input) {
        return toHexRange(input, 0, input.length);
    }

    /**
     * Returns a hex String representation of the given range of the byte array.
     */
    private static String toHexRange(byte[] input, int offset, int length) {
        StringBuffer buf = new StringBuffer(length * 2);
        int end = offset + length;

        for (int i = offset; i < end; i++) {
            appendHex(input[i], buf);
        }

        return buf.toString();
    }

    private static void appendHex(byte b, StringBuffer buf) {
        // For example, byte 0xA7 splits into high nibble 0xA and low nibble 0x7, giving a7.
        // Masking with 0xf0 before shifting keeps a negative byte's sign extension out of the
        // index.
        char high = HEX_DIGITS[(b & 0xf0) >> 4];
        char low = HEX_DIGITS[b & 0xf];
        buf.append(high);
        buf.append(low);
    }
}
