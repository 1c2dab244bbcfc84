package com.brivenix.worker.im.runtimepermissions;

/**
 * Permission check states
 */
enum Permissions {
    /**
     * Granted permission
     */
    GRANTED,
    /**
     * Rejected permission
     */
    DENIED,
    /**
     * Exists in the manifest file but does not need to be dangerous or invalid permissions
     */
    NOT_FOUND
}
