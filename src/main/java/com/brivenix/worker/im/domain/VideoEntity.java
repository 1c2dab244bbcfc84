/*
 * Mutable holder for one video's file path, duration, size, title and ID, with public fields and
 * no checks.
 */
package com.brivenix.worker.im.domain;

public class VideoEntity {


    /**
     * 存储位置
     */
    public String filePath;
    /**
     * 视频长度
     */
    public int duration;
    /**
     * 视频大小
     */
    public int size;
    /**
     * 视频标题
     */
    public String title;
    /**
     * _id
     */
    public int ID;

}
