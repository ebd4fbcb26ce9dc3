/*
 * Hashes a byte array by first turning it into a String with the platform default charset.
 */
package app.web.browser.common;

public class HashUtil {

    /**
     * MD5 of the bytes, by AppHelper.md5
     */
    public static String getMessageDigest(byte[] data) {
        return AppHelper.md5(new String(data));
    }
}
