package com.facebook;

/**
 * Stand-in for Facebook's FacebookException (a plain stand-in).
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
