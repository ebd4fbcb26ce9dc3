/*
 * Logging contract with an informational level and an error level, each taking a message with or
 * without a Throwable; only the error level accepts a Throwable alone.
 */
package app.mobile.client.base;

public interface Logger {
    void log(String tr);
    void log(String tr, Throwable e);
    void logError(String tr);
    void logError(String tr, Throwable e);
    void logError(Throwable e);
}
