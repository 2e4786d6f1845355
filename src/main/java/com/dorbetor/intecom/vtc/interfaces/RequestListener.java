/*
 * Listener for connection results: success passes an action type and any number of values, and
 * error passes an error type and a message. It also holds the login and register paths.
 */
package com.dorbetor.intecom.vtc.interfaces;

import com.dorbetor.intecom.vtc.enums.TypeActionConnection;
import com.dorbetor.intecom.vtc.enums.TypeErrorConnection;

public interface RequestListener {

    String API_CONNECTION_LOGIN = "/user/login";
    String API_CONNECTION_REGISTER = "/user/register";

    <T> void onPostExecuteSuccess(TypeActionConnection keyType, T... t);

    void onPostExecuteError(TypeErrorConnection keyType, String msg);
}
