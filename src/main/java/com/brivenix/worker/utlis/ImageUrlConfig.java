/*
 * Builds a fixed, ordered list of numbered comment image URLs on the configured server.
 */
package com.brivenix.worker.utlis;

import com.dream.life.library.http.Http;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情的示例图片地址 (接口不返回图片列表), 取自所设的服务器地址
 */
public class ImageUrlConfig {

    private static final int COUNT = 3;

    public static List<String> getUrls() {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= COUNT; i++) {
            // Numbering starts at 1, so the list runs from /images/comment/1.jpg to 3.jpg.
            urls.add(Http.Xian_URL + "/images/comment/" + i + ".jpg");
        }
        return urls;
    }
}
