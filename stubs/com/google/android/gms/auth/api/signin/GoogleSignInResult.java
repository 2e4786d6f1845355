package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's GoogleSignInResult (a plain stand-in): a success when it holds the
 * signed-in account's e-mail.
 */
public class GoogleSignInResult {
    private final String email;

    public GoogleSignInResult(String email) {
        this.email = email;
    }

    public boolean isSuccess() {
        return email != null;
    }

    /**
     * The library's getStatus returns a Status, not a string.
     */
    public String getStatus() {
        return isSuccess() ? "SUCCESS" : "SIGN_IN_FAILED";
    }
}
