/*
 * Reports which share target the user tapped, before the share to it starts.
 */
package com.veltevo;

public interface ShareCallBack {
    void callBack(ShareType t);
}
