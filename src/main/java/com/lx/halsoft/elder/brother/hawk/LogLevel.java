package com.lx.halsoft.elder.brother.hawk;

/**
 * Checked by Logger before every write; NONE suppresses all output.
 */
public enum LogLevel {
    /**
     * No logs.
     */
    NONE,
    /**
     * Full logcat logs.
     */
    FULL
}
