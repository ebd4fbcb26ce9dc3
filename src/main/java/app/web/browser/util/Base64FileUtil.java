/*
 * Decodes Base64 text and writes the bytes to a path, overwriting any existing file.
 */
package app.web.browser.util;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

public class Base64FileUtil {

    /**
     * base64 解码后写入文件
     */
    public static void DecodeFile(String base64, String filePath) throws IOException {
        // The whole payload is decoded into memory first; malformed input makes Base64.decode
        // throw IllegalArgumentException.
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            out.write(data);
        }
    }
}
