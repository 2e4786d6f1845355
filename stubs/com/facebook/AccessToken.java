package com.facebook;

/**
 * Stand-in for Facebook's AccessToken (a plain stand-in): the signed-in user's id and token.
 */
public class AccessToken {
    private final String userId;
    private final String token;

    public AccessToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
