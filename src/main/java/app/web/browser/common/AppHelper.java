/*
 * Static helpers for the browser's shared state and common tasks. initApp stores the application
 * context, measures the screen, loads configuration, starts the web engine, optionally the ad
 * SDKs, and sets up the download library; it must run before anything reads getAppContext or the
 * screen fields. getLocalName turns a URL into a short local file name by cutting it at the first
 * marker string found, and putEndLocalName records names that later lookups return first. The
 * storage path fields hold placeholders until permissionSuccessByExternalStorage fills them once
 * storage access is granted.
 */
package app.web.browser.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import app.browser.main.AppConfig;
import app.browser.main.MainApplication;
import app.browser.main.R;
import app.browser.main.WebBrowserActivity;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qw.download.manager.DownloadConfig;
import com.qw.download.manager.DownloadManager;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import static app.codec.StringDecoder.decodePayload;

public class AppHelper {
    /**
     * Set only by initApp, so it is null until that has run.
     */
    private static Context appContext;
    /**
     * Created lazily by putEndLocalName; getLocalName only reads it, so it stays null until a name
     * is recorded.
     */
    private static Map<String, String> localNameMap;

    public static String getLocalName(String data) {
        String keyword = decodePayload("");
        try {

            // A recorded name wins over any derived one.
            if (localNameMap != null && localNameMap.containsKey(data)) {
                return localNameMap.get(data);
            }
            // The default keeps the last path segment with its leading slash, which is removed
            // later. With no slash, lastIndexOf gives -1 and substring throws, so the catch
            // returns the input unchanged; a null input also ends up there.
            String Name = data.substring(data.lastIndexOf("/"));
            // 生成md5值
            String md5Code = HashUtil.getMessageDigest(data.getBytes());
            // Marks that a marker matched so later groups are skipped; the suffix loop needs no
            // flag because it is the last group.
            boolean tag = false ;
            if (data.toLowerCase().contains(keyword)) {
                tag = true ;
                int lastIndex = data.toLowerCase().indexOf(keyword);
                // The cut text is lowercased, while the slash index comes from the original
                // string. If the last slash lies after the marker, that index exceeds the cut
                // length, substring throws, and the raw URL is returned.
                Name = (data.toLowerCase().substring(0, lastIndex) + keyword).substring(data.lastIndexOf("/"));
                // An "=" or "&" means the segment before the marker still holds query parameters,
                // so the name becomes the digest of the whole URL followed by the marker.
                if(Name.contains("=") || Name.contains("&")){
                  //有id的情况
                  Name = md5Code+keyword;
                }
            }
            if(!tag){
                for (int i = 0; i < prefixes.length; i++) {
                    if (data.toLowerCase().contains(prefixes[i])) {
                        tag = true ;
                        int lastIndex = data.toLowerCase().indexOf(prefixes[i]);
                        Name = (data.toLowerCase().substring(0,lastIndex)+prefixes[i]).substring(data.lastIndexOf("/"));
                        if(Name.contains("=") || Name.contains("&")){
                            //有id的情况
                            Name = md5Code + prefixes[i];
                        }
                        break;
                    }
                }
            }
            if(!tag){
                for (int i = 0; i < suffixes.length; i++) {
                    if (data.toLowerCase().contains(suffixes[i])) {
                        int lastIndex = data.toLowerCase().indexOf(suffixes[i]);
                        Name = (data.toLowerCase().substring(0, lastIndex) + suffixes[i]).substring(data.lastIndexOf("/"));
                        if (Name.contains("=") || Name.contains("&")) {
                            //有id的情况
                            Name = md5Code+suffixes[i];
                        }
                        break;
                    }
                }

            }

            // Only the last 30 characters are kept, so the marker at the end survives. For
            // example, a 42-character name keeps characters 12 to 41.
            if (Name.length() > 30) {
                Name = Name.substring(Name.length() - 30, Name.length());
            }
            // Drops the leading slash that substring kept from lastIndexOf.
            Name = Name.replace("/", "");
            return Name;
        }catch (Exception e){
            // 出错时返回原始值
        }
        return data;
    }

    /**
     * The first mapping for a name is kept and later calls for the same name are ignored. A null
     * localName takes the else branch and is stored as null.
     */
    public static void putEndLocalName(String name,String localName){
        if (localNameMap == null) {
            localNameMap = new HashMap<>();
        }
        if(localNameMap.containsKey(name)){
            return;
        }
        // A value with "=" is treated as key=value text, and the part after the first "=" is
        // stored without quotes or "]". For example, filename="report.pdf" gives report.pdf. If
        // nothing follows "=", split drops the trailing empty string, the length is 1, and nothing
        // is stored.
        if(localName != null && localName.contains("=")){
            String [] array = localName.split("=");
            if(array != null && array.length >= 2){
                String real_name =array[1].replace("\"","").replace("]","");
                localNameMap.put(name,real_name);
            }
        }else{
            localNameMap.put(name,localName);
        }
    }

    public static void openUrl(Context context, String url) {
        // the browser (WebBrowserActivity.message) loads it
        ApiResult<String> event = new ApiResult<>(MainApplication.loadUrlCode);
        event.setData(url);
        EventBus.sendEvent(event);
    }


    /**
     * context must be a WebBrowserActivity; any other Context throws ClassCastException.
     */
    public static void startDownload(String url, Context context) {
        ((WebBrowserActivity) context).down(url);
    }


    public static void setLayoutParams(View v,int width,int height){
        // Does nothing when the view or its layout params are null, for example before the view
        // has been given params.
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null) {
                lp.height = height;
                lp.width = width;
                v.setLayoutParams(lp);
            }
        }
    }


    /**
     * "/" is a sentinel meaning not yet resolved; UpdateExternCard replaces it only once.
     */
    public static String externalPath = "/";//存储路径
    public static boolean enabled = true;
    /**
     * A copy of externalPath that always ends with a slash, set by setDecorPath.
     */
    public static String decorPath = "";//存储路径

    /**
     * 传入Activity时在UI线程中显示Toast.
     */
    static public void showToast(Context context, String msg) {
        // An Activity posts the toast to its UI thread. Other contexts show it directly, so the
        // caller must already be on a thread with a Looper.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new ToastRunnable(context, msg));
        } else {
            Toast.makeText(context, msg,
                    Toast.LENGTH_LONG).show();
        }
    }


    static public int screenWidth;
    static public int screenHeight;
    static public int statusBarHeight;

    static private void initScreen(Context context) {
        screenWidth = context.getSystemService(WindowManager.class).getDefaultDisplay().getWidth();
        screenHeight = context.getSystemService(WindowManager.class).getDefaultDisplay().getHeight();

        // statusBarHeight stays 0 below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ScreenUtil.getStatusHeight(context);
        }
    }

    static protected void UpdateExternCard(Context context) {

        // Runs only while the sentinel is set, so later changes in storage are not picked up.
        if (externalPath.equals("/")) {
            if (FileUtils.isSdCardAvailable()) {

                String packageName = context.getPackageName();
                // For example, a storage root of /storage/emulated/0 and package com.x give
                // /storage/emulated/0/.com.x/.
                externalPath = GetFilePath(Environment.getExternalStorageDirectory()) + "." + packageName + "/";
            }
        }
    }

    /**
     * 确保路径以斜杠结尾
     */
    private static String GetFilePath(File file) {
        String filePath = file.getPath();
        if (!filePath.endsWith("/")) {
            filePath += "/";
        }
        return filePath;
    }


    /**
     * 根据存储路径设置decorPath
     */
    static public void setDecorPath(Context context, boolean show) {
        // Returns early and leaves decorPath unchanged when there is no storage directory or no
        // context.
        if (null == Environment.getExternalStorageDirectory() || null == context) {
            //手机没有sd卡就不进行处理
            return;
        }

        // Copies externalPath as it is now; called before UpdateExternCard, this copies the "/"
        // sentinel.
        decorPath = externalPath;

        if (decorPath == null) {
            return;
        }
        if (!decorPath.endsWith("/")) {
            decorPath += "/";
        }

    }

    /**
     * 获得读写SD卡的权限后，更新存储路径
     */
    static public void permissionSuccessByExternalStorage(Context context) {
        // The order matters: the path must be resolved before setDecorPath copies it.
        UpdateExternCard(context);
        setDecorPath(context, true);
    }


    /**
     * Five marker strings that getLocalName checks after keyword, in array order.
     */
    static public String[] prefixes = new String[]{decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload("")};


    public static Context getAppContext() {
        return appContext;
    }

    public static void initApp(Context context) {
        // 获取系统相关信息
        appContext = context;
        initScreen(context);
        ConfigStore.GetAllConfig(context);
        QbSdk.initX5Environment(context, new InitCallback());
        // The ad SDKs start only when this flag is set. The download library below is configured
        // either way, with 10 s connect and read timeouts, at most 3 tasks and 3 threads,
        // auto-resume and 3 retries. Files go to the external cache directory, or to the internal
        // cache when that is null.
        if (AppConfig.configFFlag) {
            AdManager.init(context);
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(AppConfig.configZValue)
                            .useTextureView(false)
                            .appName(context.getString(R.string.app_name))
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .allowShowPageWhenScreenLock(true)
                            //允许直接下载的网络状态集合
                            .directDownloadNetworkType(new int[]{4})
                            .supportMultiProcess(true).
                            build(), null);

        }
        // 初始化文件下载器
        DownloadConfig.init(new DownloadConfig.Builder().setConnectTimeout(10000).setReadTimeout(10000).
                setMaxTask(3).setMaxThread(3).setAutoResume(true).setRetryCount(3).setDownloadDir((context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir()).getAbsolutePath()).builder());

        //初始化下载管理器
        DownloadManager.init(context);

    }


    /**
     * Returns "" when the package lookup fails, when the metaData bundle is null (the
     * NullPointerException is caught), or when the key is absent.
     */
    public static String getMetaData(Context context,String metaName){
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(metaName,"");

        } catch (Exception e) {
            return  "";
        }
    }


    /**
     * 字符串做MD5运算
     */
    public static String md5(String input) {
        // A null or empty input gives "" without hashing.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String ret = "";
        try {
            // Uses the digest algorithm named by this string. If that name is unknown, the
            // exception is logged and "" is returned.
            MessageDigest msgDigest = MessageDigest.getInstance("");
            byte[] bytes = msgDigest.digest(input.getBytes());
            for (byte bt : bytes) {
                // Masking maps a signed byte to 0..255, so -1 becomes 255, which is "ff". A single
                // digit gets a leading zero, so 10 becomes "0a".
                int intBt = bt & 0xFF;
                String tmp = Integer.toHexString(intBt);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                ret += tmp;
            }
            return ret.toUpperCase();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * activity 间跳转类封装
     */

    public static void goActivity(Activity activity, Class<?> clazz) {
        // Defaults to newTask true, which clears the current task.
        goActivity(activity, clazz, true);
    }


    /**
     * activity 间跳转类封装
     *
     * @param newTask 是否开启新的栈
     */
    public static void goActivity(Context context, Class<?> clazz, boolean newTask) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, clazz);
            if (newTask) {
                // 开启新的栈并清空原有的栈
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only a bitmap background is recycled. After this, the view must not draw that background,
     * because drawing a recycled bitmap throws.
     */
    public static void releaseImageViewResouce(View view) {
        if (view == null) {
            return;
        }
        Drawable bd = view.getBackground();
        if (bd != null && bd instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) bd).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Eighteen marker strings that getLocalName checks last, in array order.
     */
    public static  String[] suffixes = new String[]{decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload(""),decodePayload("")};
}
