/*
 * Result of a third-party login: error or cancel with the platform, or success with the user's id,
 * name, image urls, gender and type.
 */
package com.veltevo;

import cn.sharesdk.framework.Platform;

public interface ThirdPartLoginCallback {
    void error(Platform platform, Throwable t);

    void cancel(Platform platform);

    void success(String id, String name, String imageUrl, String smallImageUrl, String gender, ShareType type);
}
