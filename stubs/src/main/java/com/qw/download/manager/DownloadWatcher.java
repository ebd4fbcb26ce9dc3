// Small replacement for the com.qw.download manager's observer (not the real library).
package com.qw.download.manager;

import com.qw.download.DownloadInfo;

/** Told of every change of a task, on the main thread. */
public abstract class DownloadWatcher {
    protected abstract void onChanged(DownloadInfo info);
}
