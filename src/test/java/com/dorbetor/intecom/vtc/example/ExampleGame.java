package com.dorbetor.intecom.vtc.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbetor.intecom.vtc.Main;
import com.dorbetor.intecom.vtc.login.Login;

/** An example game activity: the host's part of using the SDK. */
public class ExampleGame extends Activity {
    /**
     * ExampleGameTest matches this as the &tid field of the first-open hit.
     */
    public static final String GA_ID = "UA-000000-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Main.StartSdk(this, GA_ID);
        startActivityForResult(new Intent(this, Login.class), 1);
    }
}
