// Small replacement for the com.qw.download manager: a plain working downloader over HttpURLConnection,
// one thread per task, watchers told on the main thread (not the real library).
package com.qw.download.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qw.download.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
    private static final Map<String, Task> tasks = new HashMap<>();
    private static final List<Task> waiting = new ArrayList<>();
    private static final List<DownloadWatcher> watchers = new CopyOnWriteArrayList<>();
    private static int running;

    private enum State { WAITING, DOWNLOADING, PAUSED, DONE, CANCELLED, ERROR }

    /** Makes the configured download dir. */
    public static void init(Context context) {
        String dir = DownloadConfig.getInstance().downloadDir;
        if (dir != null) {
            new File(dir).mkdirs();
        }
    }

    public static void addObserver(DownloadWatcher watcher) {
        watchers.add(watcher);
    }

    public static void removeObserver(DownloadWatcher watcher) {
        watchers.remove(watcher);
    }

    /** Downloads url into the config's dir as the last segment of name; a paused or failed task of
     *  the same id and url resumes; a task of the same id and another url replaces it. */
    public static synchronized void add(String id, String url, String name) {
        Task old = tasks.get(id);
        boolean resume = false;
        if (old != null && old.url.equals(url)) {
            if (old.state == State.WAITING || old.state == State.DOWNLOADING) {
                return;
            }
            resume = old.state == State.PAUSED || old.state == State.ERROR;
        }
        if (old != null) {
            old.stopped = true;
            waiting.remove(old);
        }
        String file = name.substring(name.lastIndexOf('/') + 1);
        if (file.isEmpty()) {
            file = Integer.toHexString(url.hashCode());
        }
        Task task = new Task(id, url, new File(DownloadConfig.getInstance().downloadDir, file), resume);
        if (resume) {
            task.total = old.total;
        }
        tasks.put(id, task);
        task.change(State.WAITING, null);
        waiting.add(task);
        schedule();
    }

    /** Stops the task and keeps the partial file. */
    public static synchronized void pause(String id) {
        Task task = tasks.get(id);
        if (task != null && (task.state == State.WAITING || task.state == State.DOWNLOADING)) {
            task.stopped = true;
            waiting.remove(task);
            task.change(State.PAUSED, null);
        }
    }

    /** Stops the task and deletes its file, unless it is finished. */
    public static synchronized void cancel(String id) {
        Task task = tasks.remove(id);
        if (task != null) {
            task.stopped = true;
            waiting.remove(task);
            if (task.state != State.DONE) {
                task.file.delete();
            }
            task.change(State.CANCELLED, null);
        }
    }

    private static synchronized void schedule() {
        while (running < DownloadConfig.getInstance().maxTask && !waiting.isEmpty()) {
            running++;
            new Thread(waiting.remove(0)).start();
        }
    }

    private static synchronized void finished() {
        running--;
        schedule();
    }

    private static class Task implements Runnable {
        final String id;
        final String url;
        final File file;
        boolean resume;
        volatile boolean stopped;
        State state;
        long current;
        long total = -1;

        Task(String id, String url, File file, boolean resume) {
            this.id = id;
            this.url = url;
            this.file = file;
            this.resume = resume;
            current = resume ? file.length() : 0;
        }

        /** Called holding the lock: records the state and tells the watchers a copy. */
        void change(State s, String message) {
            state = s;
            DownloadInfo info = new DownloadInfo(id, file.getPath(), current, total, message);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (DownloadWatcher watcher : watchers) {
                    watcher.onChanged(info);
                }
            });
        }

        @Override
        public void run() {
            try {
                for (int tries = 0; ; tries++) {
                    String error;
                    try {
                        error = fetch();
                    } catch (IOException e) {
                        if (tries < DownloadConfig.getInstance().retryCount && !stopped) {
                            continue;
                        }
                        error = e.toString();
                    }
                    synchronized (DownloadManager.class) {
                        if (error != null && !stopped) {
                            change(State.ERROR, error);
                        }
                    }
                    return;
                }
            } finally {
                finished();
            }
        }

        /** One request; returns the HTTP error, or null when done or stopped. */
        private String fetch() throws IOException {
            DownloadConfig config = DownloadConfig.getInstance();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(config.connectTimeout);
                conn.setReadTimeout(config.readTimeout);
                long start = resume ? file.length() : 0;
                if (start > 0) {
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = conn.getResponseCode();
                if (code >= 400) {
                    return "HTTP " + code + " " + conn.getResponseMessage();
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                long length = conn.getContentLengthLong();
                synchronized (DownloadManager.class) {
                    if (stopped) {
                        return null;
                    }
                    current = append ? start : 0;
                    total = length < 0 ? -1 : current + length;
                    change(State.DOWNLOADING, null);
                }
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (InputStream in = conn.getInputStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    resume = true;
                    byte[] buf = new byte[8192];
                    long told = System.nanoTime();
                    for (int n; !stopped && (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        synchronized (DownloadManager.class) {
                            current += n;
                            if (System.nanoTime() - told > 200_000_000L && !stopped) {
                                told = System.nanoTime();
                                change(State.DOWNLOADING, null);
                            }
                        }
                    }
                }
                synchronized (DownloadManager.class) {
                    if (stopped) {
                        if (state == State.CANCELLED) {
                            file.delete();
                        }
                        return null;
                    }
                    if (total < 0) {
                        total = current;
                    }
                    change(State.DONE, null);
                }
                return null;
            } finally {
                conn.disconnect();
            }
        }
    }
}
