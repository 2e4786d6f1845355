package com.google.android.gms.plus;

/**
 * Stand-in for Google Plus' Plus (a plain stand-in): the name of its API.
 */
public class Plus {
    /**
     * A string here; the library's Plus.API is an Api object.
     */
    public static final String API = "Plus.API";
}
