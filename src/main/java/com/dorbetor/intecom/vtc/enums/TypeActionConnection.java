/*
 * Tags a request so the success callback knows which action answered.
 */
package com.dorbetor.intecom.vtc.enums;

public enum TypeActionConnection {
    TYPE_ACTION,
    TYPE_ACTION_LOGIN,
    TYPE_ACTION_REGISTER
}
