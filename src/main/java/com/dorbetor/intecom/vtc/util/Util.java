/*
 * Holds constants for username, password and OTP length limits and a login success code.
 */
package com.dorbetor.intecom.vtc.util;

public class Util {

    /**
     * Input length limits and result codes
     */
    public static final int MAX_LENGTH_USERNAME = 16;
    public static final int MAX_LENGTH_PASSWORD = 18;
    public static final int MAX_LENGTH_OTP = 6;
    public static final int RESULT_LOGIN_SUCCESS = 200 ;


}
