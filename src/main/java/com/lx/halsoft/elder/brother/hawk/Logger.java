/*
 * Static logging front end that writes to Android's Log under one tag. Each level method passes
 * its Log priority into log, which reads the current level from Hawk, drops empty calls, splits
 * long messages into CHUNK_SIZE pieces and hands each piece to logChunk for the level-specific Log
 * call. The private constructor keeps it from being instantiated.
 */
package com.lx.halsoft.elder.brother.hawk;

import android.util.Log;

final class Logger {

    private static final String TAG = "Hawk";
    /**
     * Longest piece written as one entry; longer messages are cut into pieces of this many
     * characters.
     */
    private static final int CHUNK_SIZE = 4000;

    static void d(String message) {
        log(Log.DEBUG, message, null);
    }

    static void e(String message) {
        log(Log.ERROR, message, null);
    }

    static void e(String message, Throwable e) {
        log(Log.ERROR, message, e);
    }

    static void w(String message) {
        log(Log.WARN, message, null);
    }

    static void i(String message) {
        log(Log.INFO, message, null);
    }

    static void v(String message) {
        log(Log.VERBOSE, message, null);
    }

    static void wtf(String message) {
        log(Log.ASSERT, message, null);
    }

    private Logger() {
        //no instance
    }

    /**
     * Logs the message at the given level unless logging is disabled,
     * splitting messages longer than CHUNK_SIZE into several entries.
     */
    private static void log(int level, String message, Throwable throwable) {
        LogLevel logLevel = Hawk.getLogLevel();
        if (logLevel == LogLevel.NONE) return;

        // A null message counts as length zero, so a call with neither a message nor a throwable
        // logs nothing.
        int messageLength = message != null ? message.length() : 0;
        if (messageLength == 0 && throwable == null) return;

        if (messageLength <= CHUNK_SIZE) {
            logChunk(level, message, throwable);
            return;
        }
        // Example: a 9,000-character message gives pieces 0–4000, 4000–8000 and 8000–9000, and
        // each carries the same throwable, so at ERROR its stack trace prints with every piece.
        for (int i = 0; i < messageLength; i += CHUNK_SIZE) {
            int end = Math.min(messageLength, i + CHUNK_SIZE);
            String chunkMessage = message.substring(i, end);
            logChunk(level, chunkMessage, throwable);
        }

    }

    private static void logChunk(int level, String message, Throwable throwable) {
        // Only the ERROR case passes the throwable on; the other levels drop it, and an unknown
        // level is logged as debug.
        switch (level) {
            case Log.DEBUG:
                Log.d(TAG, message);
                break;
            case Log.ERROR:
                Log.e(TAG, message, throwable);
                break;
            case Log.WARN:
                Log.w(TAG, message);
                break;
            case Log.INFO:
                Log.i(TAG, message);
                break;
            case Log.VERBOSE:
                Log.v(TAG, message);
                break;
            case Log.ASSERT:
                Log.wtf(TAG, message);
                break;
            default:
                Log.d(TAG, message);

        }
    }
}
