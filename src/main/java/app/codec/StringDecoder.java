/*
 * Holds no state and cannot be instantiated; decodePayload and decode behave the same, so either
 * one can be called.
 */
package app.codec;

/**
 * The app's hidden strings pass through here. No decoding is done: each call returns its argument
 * unchanged, so every hidden string of the code stays as it is written (blank).
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decodePayload(String payload) {
        return payload;
    }

    public static String decode(String payload) {
        return payload;
    }
}
