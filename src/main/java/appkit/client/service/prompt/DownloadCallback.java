package appkit.client.service.prompt;

import android.view.View;
import android.widget.ProgressBar;

import app.vip.guard.util.FileCallback;
import app.client.main.net.AppUtil;

import java.io.File;

class DownloadCallback extends FileCallback {
    final DownloadClickListener listener;
    final ProgressBar progressBar;

    DownloadCallback(DownloadClickListener listener1, String destDir, String destFileName, ProgressBar progressBar1) {
        super(destDir, destFileName);
        listener = listener1;
        progressBar = progressBar1;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(File file) {
        progressBar.setVisibility(View.GONE);
        AppUtil.installApk(listener.task.handler.activity, file.getAbsolutePath());
    }
}
