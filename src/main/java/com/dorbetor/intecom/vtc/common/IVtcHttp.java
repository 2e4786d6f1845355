/*
 * Callback interface with a single method that receives a result string.
 */
package com.dorbetor.intecom.vtc.common;

public interface IVtcHttp {
    void onResult(String result);
}
