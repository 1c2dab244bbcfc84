/*
 * Pairs each playback state with a fixed code from one to five, read through getState.
 */
package com.brivenix.worker.bean;

public enum VideoState {
    准备(1),播放中(2),暂停(3),结束(4),要求播放(5);
    int state;

    public int getState() {
        return state;
    }

    VideoState(int state) {
        this.state = state;
    }
}
