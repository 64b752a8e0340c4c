// Stand-in for com.hyphenate.easeui.domain.EaseUser of EaseIMKit (io.hyphenate:ease-im-kit):
// the signed-in IM user handed to the login observers.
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
