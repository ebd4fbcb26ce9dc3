/*
 * Static helpers for the update flow and app metadata. show requests a runtime permission if
 * needed and then starts an UpdateChecker on a new thread. getStringContent downloads a URL's body
 * as a string, and getAppVersionCode reads the installed version code. show does not wait for the
 * permission result, so the checker starts whether or not the permission is granted.
 */
package app.web.browser.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.codec.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtils {

    public static void show(Activity activity, String url, boolean userCheck) {

        // The check applies only to releases strictly newer than Lollipop.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            String permission = StringDecoder.decodePayload("");
            int checkPermission = ActivityCompat.checkSelfPermission(activity, permission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {  // 没有授权，申请权限
                String[] permissions = {StringDecoder.decodePayload(""), permission};
                // The request is asynchronous; the result comes back to the activity with request
                // code 1.
                ActivityCompat.requestPermissions(activity, permissions, 1);//requestCode
            }
        }
        //需求独立线程
        new Thread(new UpdateChecker(userCheck, activity, url)).start();
    }

    /**
     * Returns "" on any failure, such as a malformed URL or an error status that makes
     * getInputStream throw, so callers cannot tell an error from an empty body.
     */
    public static String getStringContent(String path) {
        // 1.创建一个内存流
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 2.得到一个输入流
        try {
            URL url = new URL(path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream is = connection.getInputStream()) {
                // 3.循环读取流的数据写入内存流
                byte[] buffer = new byte[1024]; //1k
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
        // toString decodes the bytes with the platform default charset.
        return bos.toString();
    }


    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Reads the int versionCode; if the lookup fails, the result stays 0.
            appVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return appVersionCode;
    }


}
