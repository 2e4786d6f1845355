package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's GoogleSignInOptions (a plain stand-in): the stand-in's sign-in
 * screen always answers with the account's e-mail, so the options hold nothing.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        /**
         * No-op here, unlike the library's.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
