/*
 * Application subclass that sets up process-wide state in onCreate: the singleton instance, the
 * main thread id, a main-thread Handler and the screen density, followed by app config, Umeng
 * pre-init and AppHelper. The static helpers read this state, so they depend on onCreate having
 * run, and getInstance throws until it has. runInMainThread compares the current thread id with
 * the stored one to decide whether to run a task inline or post it. The class also holds shared
 * flags, such as verticalVideo, that other classes read.
 */
package app.browser.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import app.web.browser.common.AppHelper;

import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends Application {
    public static int loadUrlCode = 33221;
    public static int checkVerticalCode = 332341;
    public static int videoAdIntervalCode = 33231;
    public static boolean videoFullScreen = false;
    private static MainApplication instance = null;
    private static Handler handler = null;
    private static int mainThreadId = 0;
    public static float density = 0.0f;
    /**
     * OrientationTimer reads this to choose portrait or landscape.
     */
    public static boolean verticalVideo = true;

    public static Handler getHandler() {
        return handler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void runInMainThread(Runnable r) {
        // Before onCreate, mainThreadId is 0 and handler is null, so a call from another thread
        // would fail when posting.
        if (android.os.Process.myTid() == getMainThreadId()) {
            r.run();
        } else {
            getHandler().post(r);
        }
    }

    public static MainApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // when startup code touches them.
        MultiDex.install(this);
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // AppConfig.init comes first, ahead of the read of AppConfig.umengAppKey below.
        AppConfig.init();
        instance = this;
        mainThreadId = android.os.Process.myTid();
        // The no-argument Handler binds to the calling thread's looper, here the main thread,
        // which is what runInMainThread relies on.
        handler = new Handler();
        density = getResources().getDisplayMetrics().density;
        UMConfigure.preInit(this, AppConfig.umengAppKey, getString(R.string.umeng_channel));
        AppHelper.initApp(this);
    }
}
