// Small replacement for the com.qw.download manager's config (not the real library).
package com.qw.download.manager;

public class DownloadConfig {
    private static DownloadConfig instance = new Builder().builder();
    int connectTimeout = 10000;
    int readTimeout = 10000;
    int maxTask = 3;
    int retryCount;
    String downloadDir;

    public static void init(DownloadConfig config) {
        instance = config;
    }

    public static DownloadConfig getInstance() {
        return instance;
    }

    public static class Builder {
        private final DownloadConfig config = new DownloadConfig();

        public Builder setConnectTimeout(int ms) { config.connectTimeout = ms; return this; }
        public Builder setReadTimeout(int ms) { config.readTimeout = ms; return this; }
        /** Most tasks that run at once; more wait their turn. */
        public Builder setMaxTask(int count) { config.maxTask = Math.max(1, count); return this; }
        /** One thread per task here: the count is not used. */
        public Builder setMaxThread(int count) { return this; }
        /** No task survives the process here: the flag is not used. */
        public Builder setAutoResume(boolean autoResume) { return this; }
        /** Times an I/O failure is retried (resuming) before the task is in error. */
        public Builder setRetryCount(int count) { config.retryCount = count; return this; }
        public Builder setDownloadDir(String dir) { config.downloadDir = dir; return this; }

        public DownloadConfig builder() {
            return config;
        }
    }
}
