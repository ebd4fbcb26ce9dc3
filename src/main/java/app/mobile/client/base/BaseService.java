/*
 * Service base class that forwards every Logger call to AppLogger, tagged with the concrete
 * subclass name. It also caches the application context once onCreate has run.
 */
package app.mobile.client.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.web.browser.common.AppLogger;

public abstract class BaseService extends Service implements Logger {

    protected Context mContext;
    /**
     * Set during construction from the runtime class, so each subclass logs under its own name.
     */
    private String TAG = getClass().getName();

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext stays null until onCreate runs, so subclasses must not read it in field
        // initialisers or constructors.
        mContext = getApplicationContext();
    }

    @Override
    public void log(String tr) {
        AppLogger.log(TAG, tr);
    }

    @Override
    public void log(String tr, Throwable e) {
        AppLogger.log(TAG, tr, e);
    }

    @Override
    public void logError(String tr) {
        AppLogger.errorLog(TAG, tr);
    }

    @Override
    public void logError(String tr, Throwable e) {
        AppLogger.errorLog(TAG, tr, e);
    }

    @Override
    public void logError(Throwable e) {
        AppLogger.errorLog(TAG, e);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
