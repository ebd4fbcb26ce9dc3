// Small replacement for the com.qw.download library's task entry (not the real library).
package com.qw.download;

/** What a watcher is told of a task: a copy taken at the change. */
public class DownloadInfo {
    private final String id;
    private final String path;
    private final long currentLength;
    private final long contentLength;
    private final String message;

    public DownloadInfo(String id, String path, long currentLength, long contentLength,
                        String message) {
        this.id = id;
        this.path = path;
        this.currentLength = currentLength;
        this.contentLength = contentLength;
        this.message = message;
    }

    public String getId() { return id; }
    public String getPath() { return path; }
    public long getCurrentLength() { return currentLength; }
    /** -1 while the length is unknown. */
    public long getContentLength() { return contentLength; }
    /** Why the task failed, else null. */
    public String getMessage() { return message; }
}
