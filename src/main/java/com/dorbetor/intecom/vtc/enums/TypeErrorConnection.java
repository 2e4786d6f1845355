package com.dorbetor.intecom.vtc.enums;

/**
 * Given to onPostExecuteError together with a message or the server's answer.
 */
public enum TypeErrorConnection {
    /** The device has no connected network; nothing was sent. */
    TYPE_ERROR_NO_INTERNET,
    /** The server refused the request or could not be reached. */
    TYPE_ERROR_REQUEST
}
