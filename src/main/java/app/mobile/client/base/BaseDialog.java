/*
 * Dialog base class that stores the concrete subclass name as TAG and keeps the Context it was
 * built with. It implements Logger with empty methods, so log calls made by subclass dialogs are
 * discarded.
 */
package app.mobile.client.base;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog implements Logger {

    protected String TAG;
    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both constructors call this after the Dialog super constructor; getClass() returns the
     * runtime subclass, so TAG names that subclass and not BaseDialog.
     */
    private void init(Context context) {
        TAG = getClass().getName();
        mContext = context;
    }

    @Override
    public void log(String tr) {

    }

    @Override
    public void log(String tr, Throwable e) {

    }

    @Override
    public void logError(String tr) {

    }

    @Override
    public void logError(String tr, Throwable e) {

    }

    @Override
    public void logError(Throwable e) {

    }
}
