package com.alranix.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
    /**
     * 分享类型：所有类型文件
     */
    String FILE = "*/*";

    /**
     * 分享类型：纯文本
     */
    String TEXT = "text/plain";

    /**
     * 分享类型：图片
     */
    String IMAGE = "image/*";

    /**
     * 分享类型：视频
     */
    String VIDEO = "video/*";


    /**
     * 分享类型：语音
     */
    String AUDIO = "audio/*";
}
