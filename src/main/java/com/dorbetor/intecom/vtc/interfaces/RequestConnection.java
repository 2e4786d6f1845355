/*
 * Callback interface reporting the start, error and completion of a request identified by an
 * integer index.
 */
package com.dorbetor.intecom.vtc.interfaces;

public interface RequestConnection {

    public abstract void onPostStarting(int index);

    public abstract void onPostError(int index);

    public abstract void onPostExecute(int index);
}
