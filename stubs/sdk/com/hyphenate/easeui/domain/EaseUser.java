// Stand-in for EaseUI's EaseUser (Hyphenate IM kit, not served by a registry): a chat contact known by its user name.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
