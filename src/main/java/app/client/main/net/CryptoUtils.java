/*
 * Static helpers for signing request parameters and for symmetric encryption. getEncryptSign
 * builds a plain string from the map with generatePlainText and then digests it with md5Encrypt
 * into a hex string. aesEncrypt and aesDecrypt are a matched pair. Both build an AES key from the
 * key string's bytes. Encryption returns single-line Base64, and decryption expects that same
 * form. The methods keep no state between calls.
 */
package app.client.main.net;

import android.util.Base64;

import app.codec.StringDecoder;

import java.security.Key;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {


    private static final String secretKey = "REPLACE_WITH_KEY";
    private static final String TAB = "|";

    /**
     * @param params 需要签名的参数
     * @return 返回摘要后的sign串
     */
    public static String getEncryptSign(Map<String, String> params) {
        // Keys only decide the order, and the text holds the values alone. For example, {b=2, a=1}
        // gives "12" if ParamKeyComparator puts a before b.
        String content = generatePlainText(params);

        // This is null whenever the digest step throws, because md5Encrypt catches the error and
        // returns null.
        return md5Encrypt(content);
    }

    /**
     * 使用AES密钥对源数据进行加密
     *
     * @param content 待加密的内容，一般为明文
     * @param key     加密密钥
     * @return 返回Base64转码后的加密数据
     */
    public static String aesEncrypt(String content, String key) {
        String Algorithm = "AES";
        String charsetname = StringDecoder.decode("");

        // A null content or key returns null before any cipher work. Any exception later also
        // yields null, because result keeps its initial value.
        if ((content == null) || (key == null)) {
            return null;
        }

        String result = null;
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            // The key's encoded bytes are used as they are, so their length must be a valid AES
            // key size (16, 24 or 32 bytes). Otherwise init throws and the method returns null.
            Key secretKey = new SecretKeySpec(key.getBytes(charsetname), Algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptBytes = cipher.doFinal(content.getBytes(charsetname));
            // NO_WRAP keeps the output on one line, which matches the NO_WRAP decode in
            // aesDecrypt.
            result = new String(android.util.Base64.encode(encryptBytes, android.util.Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 使用AES密钥对加密的数据进行解密
     *
     * @param content 待解密的数据，该数据必须为Base64转码格式
     * @param key     　解密密钥
     * @return 返回源数据
     */
    public static String aesDecrypt(String content, String key) {
        String Algorithm = "AES";
        String charsetname = StringDecoder.decode("");

        if ((content == null) || (key == null)) {
            return null;
        }

        String result = null;
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            Key secretKey = new SecretKeySpec(key.getBytes(charsetname), Algorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // The input must be the Base64 text of the ciphertext. Bad Base64, a wrong key or bad
            // padding throws here and ends as a null result.
            byte[] resutlBytes = cipher.doFinal(android.util.Base64.decode(content, android.util.Base64.NO_WRAP));
            // Bytes are turned back into text with the same charset that aesEncrypt used to encode
            // them, so a round trip returns the original string.
            result = new String(resutlBytes, charsetname);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 生成明文数据。将params里的项用ParamKeyComparator排序后，
     * 依次直接拼接所有值。
     *
     * @param params 明文数据参数集合
     * @return 返回明文数据，参数为空时返回空串
     */
    public static String generatePlainText(Map<String, String> params) {

        // A null or empty map gives "" rather than null.
        String content = "";

        if (params != null && params.size() > 0) {

            // Entries are copied into a list so they can be sorted, and the caller's map is left
            // unchanged.
            List<Map.Entry<String, String>> list = new ArrayList<>(
                    params.entrySet());

            Collections.sort(list, new ParamKeyComparator());

            for (Map.Entry<String, String> entry : list) {
                // Values are joined with no separator. A null value is appended as the text "null"
                // by string concatenation.
                content += entry.getValue();
            }
        }

        return content;
    }

    /**
     * 对源数据做摘要并转为十六进制串
     *
     * @param source 源数据
     * @return 返回摘要后的数据，出错时返回null
     */
    public static String md5Encrypt(String source) {
        String encryptStr = null;

        try {
            MessageDigest md;
            md = MessageDigest.getInstance("");
            // A null source throws a NullPointerException here, which is caught, so the method
            // returns null.
            md.update(source.getBytes(""));
            StringBuffer hexValue = new StringBuffer();
            byte[] byteData = md.digest();
            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xff turns the signed byte into 0–255. For example, byte -1 is
                // formatted as 255 rather than as a negative number.
                String hex = String.format(StringDecoder.decode(""), 0xff & byteData[i]);
                hexValue.append(hex);
            }
            encryptStr = hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }
}
