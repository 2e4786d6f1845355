/*
 * Sends one JSON POST per call on an AsyncTask and routes the outcome to the RequestListener. The
 * connectivity check runs on the caller's thread, so an offline device gets its error at once and
 * no task is created. Otherwise doInBackground writes the body, reads the status, picks the normal
 * or error stream and keeps its text in the task's answer field. onPostExecute then reads that
 * field on the main thread and chooses success or error. Both overloads share this path. The
 * silent form only skips the listener callbacks.
 */
package com.dorbetor.intecom.vtc.connection;

import android.content.Context;
import android.os.AsyncTask;

import com.dorbetor.intecom.vtc.common.Common;
import com.dorbetor.intecom.vtc.common.VTCString;
import com.dorbetor.intecom.vtc.enums.TypeActionConnection;
import com.dorbetor.intecom.vtc.enums.TypeErrorConnection;
import com.dorbetor.intecom.vtc.interfaces.RequestListener;
import com.dorbetor.intecom.vtc.util.Util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON request to VTCString.URL + api off the main thread and gives the answer to the
 * listener on the main thread.
 */
public class VtcConnection {
    private Context context;
    private RequestListener listener;

    public VtcConnection(Context context, RequestListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Reports every outcome to the listener; same as passing isSilent false.
     */
    public void onExcuteProcess(TypeActionConnection keyType, JSONObject jsonObject, String api) {
        onExcuteProcess(keyType, jsonObject, api, false);
    }

    /**
     * @param isSilent true sends the request without reporting its answer to the listener
     */
    public void onExcuteProcess(final TypeActionConnection keyType, final JSONObject jsonObject, final String api,
                                final boolean isSilent) {
        // A silent call that finds no network ends here without any callback, so its caller hears
        // nothing.
        if (!Common.isConnectingToInternet(context)) {
            if (!isSilent) {
                listener.onPostExecuteError(TypeErrorConnection.TYPE_ERROR_NO_INTERNET,
                        "Bạn vui lòng kiểm tra lại kết nối Internet");
            }
            return;
        }
        // The Integer result is the HTTP status, or -1 when anything threw; answer carries the
        // matching text to onPostExecute.
        new AsyncTask<Void, Void, Integer>() {
            private String answer;

            @Override
            protected Integer doInBackground(Void... params) {
                try {
                    // Plain concatenation, so VTCString.URL is a bare base such as the test
                    // server's and api brings its own leading path.
                    HttpURLConnection connection = (HttpURLConnection) new URL(VTCString.URL + api).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    // Encoded as UTF-8 to match the charset named in the Content-Type header.
                    out.write(jsonObject.toString().getBytes("UTF-8"));
                    out.close();
                    // This is where the request is actually sent and the answer awaited; a refused
                    // connection throws here and ends as -1.
                    int code = connection.getResponseCode();
                    // Only the success code reads the normal stream, because HttpURLConnection's
                    // getInputStream throws for error statuses such as 401 or 409; their body
                    // comes from getErrorStream instead.
                    answer = read(code == Util.RESULT_LOGIN_SUCCESS ? connection.getInputStream()
                            : connection.getErrorStream());
                    return code;
                } catch (Exception e) {
                    // The exception text becomes the error message the listener receives.
                    answer = e.toString();
                    return -1;
                }
            }

            @Override
            protected void onPostExecute(Integer code) {
                if (isSilent) {
                    return;
                }
                if (code == Util.RESULT_LOGIN_SUCCESS) {
                    listener.onPostExecuteSuccess(keyType, answer);
                } else {
                    listener.onPostExecuteError(TypeErrorConnection.TYPE_ERROR_REQUEST, answer);
                }
            }
        }.execute();
    }

    /**
     * Copies the whole stream in 4 KB chunks and decodes it as UTF-8; a null stream, which
     * getErrorStream gives when there is no body, yields an empty string.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream, which stops the loop.
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
