/*
 * Dialog button that starts an APK download into the app's cache directory. It puts an
 * indeterminate spinner over the activity and passes it to DownloadCallback along with the target
 * directory and file name.
 */
package appkit.client.service.prompt;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.client.main.net.HttpUtil;

import java.io.File;

/** Downloads the APK (task.message) as task.subtitle, with a progress bar over the activity. */
class DownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogTask task;

    DownloadClickListener(UpdateDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = task.handler.activity;
        // The spinner is added straight to the decor view so it shows above the activity content.
        ProgressBar progressBar = new ProgressBar(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(progressBar,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is the fallback.
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        HttpUtil.get(task.message, new DownloadCallback(this, dir.getAbsolutePath(), task.subtitle, progressBar));
    }
}
