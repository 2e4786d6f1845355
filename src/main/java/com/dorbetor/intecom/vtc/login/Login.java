/*
 * Login screen that validates a username and password and posts them through VtcConnection, or
 * starts Facebook or Google sign-in. Clicks are dispatched by view ID in onClick. The register and
 * reset-password screens start with request code 101, and the form container stays hidden until
 * they return. A successful password or Facebook login hands its data back to the caller through
 * setResult and finishes; Google sign-in results are only logged.
 */
package com.dorbetor.intecom.vtc.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.dorbetor.intecom.vtc.common.Common;
import com.dorbetor.intecom.vtc.connection.VtcConnection;
import com.dorbetor.intecom.vtc.enums.TypeActionConnection;
import com.dorbetor.intecom.vtc.enums.TypeErrorConnection;
import com.dorbetor.intecom.vtc.interfaces.RequestListener;
import com.dorbetor.intecom.vtc.login.register.Register;
import com.dorbetor.intecom.vtc.login.resetpassword.ResetPassword;
import com.dorbetor.intecom.vtc.util.Util;
import com.dorbetor.intecom.vtc.vtclogin.R;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, the password switch, connection results and Google
 * client callbacks, so every callback runs on this instance.
 */
public class Login extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RequestListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private EditText txtPassword;
    private AutoCompleteTextView txtUserName;
    private ArrayAdapter<String> adapter;
    /**
     * Fixed suggestions for the username autocomplete, not names the user has entered.
     */
    private String[] valuesUserName = new String[]{"userone", "usertwo", "userthree", "sample", "demo"};

    /**
     * Initialised to the activity itself and used for the dialogs and toasts, including those
     * raised inside the Facebook callback.
     */
    private Context context = Login.this;
    /**
     * Stays null until the Facebook button is pressed, which is why onActivityResult checks it
     * before forwarding.
     */
    private CallbackManager callbackManager;
    private LinearLayout lout_container_view;
    private VtcConnection vtcConnection;
    /**
     * Used both for the Google sign-in intent and for connection-failure resolution, so both
     * results reach the same RC_SIGN_IN branch of onActivityResult.
     */
    private static final int RC_SIGN_IN = 1000;
    private GoogleApiClient mGoogleApiClient;
    private boolean mIntentInProgress;
    private ConnectionResult mConnectionResult;
    private boolean mSignInClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        setContentView(R.layout.ui_login);
        initControler();
    }

    /**
     * Creates the connection and sends a first request, then sizes the container to the screen,
     * binds the views and listeners, sets up the autocomplete and builds the Google client.
     */
    private void initControler() {
        vtcConnection = new VtcConnection(this, this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", "");
            // Sent as soon as the connection exists and before any view is bound. Its result
            // reaches onPostExecuteSuccess, which ignores every type except TYPE_ACTION_LOGIN.
            vtcConnection.onExcuteProcess(TypeActionConnection.TYPE_ACTION, jsonObject, "43534", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        LinearLayout loutContainer = (LinearLayout) findViewById(R.id.lout_Container);
        // The container width is set to the screen width and its minimum height to the same value.
        // For example, a 1080-pixel-wide display gives a container 1080 wide and at least 1080
        // tall.
        loutContainer.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        loutContainer.setMinimumHeight(width);

        lout_container_view = (LinearLayout) findViewById(R.id.lout_container_view);
        // auto complete
        txtUserName = (AutoCompleteTextView) findViewById(R.id.txt_UserName);
        txtPassword = (EditText) findViewById(R.id.txt_Password);

        // event for button
        ImageButton ibtnClearName = (ImageButton) findViewById(R.id.ibtn_ClearName);
        ibtnClearName.setOnClickListener(this);
        ImageButton ibtnClearPass = (ImageButton) findViewById(R.id.ibtn_ClearPass);
        ibtnClearPass.setOnClickListener(this);
        ImageButton ibtnUserNameShow = (ImageButton) findViewById(R.id.img_btn_History_UserName);
        ibtnUserNameShow.setOnClickListener(this);

        TextView tvRegister = (TextView) findViewById(R.id.tv_Register);
        tvRegister.setOnClickListener(this);
        TextView tvResetPassword = (TextView) findViewById(R.id.tv_ResetPassword);
        tvResetPassword.setOnClickListener(this);

        Switch swPassword = (Switch) findViewById(R.id.sw_Password);
        swPassword.setOnCheckedChangeListener(this);

        Button btnLogin = (Button) findViewById(R.id.btn_Login);
        btnLogin.setOnClickListener(this);
        Button btnPlayNow = (Button) findViewById(R.id.btn_PlayNow);
        btnPlayNow.setOnClickListener(this);
        Button btnFacebook = (Button) findViewById(R.id.btn_LoginFacebook);
        btnFacebook.setOnClickListener(this);
        SignInButton btnGoogle = (SignInButton) findViewById(R.id.btn_LoginGoogle);
        btnGoogle.setOnClickListener(this);
        // set up for autocomplete
        adapter = new ArrayAdapter<String>(
                Login.this, android.R.layout.simple_dropdown_item_1line,
                valuesUserName);
        txtUserName.setAdapter(adapter);
        // Suggestions appear after one typed character; for example, typing "u" offers userone,
        // usertwo and userthree.
        txtUserName.setThreshold(1);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .build();

        // The client reports connection success and failure back to this activity; onStop
        // disconnects it only if it is connected.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).addApi(Plus.API)
                .build();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ibtn_ClearName) {
            txtUserName.setText("");

        } else if (id == R.id.ibtn_ClearPass) {
            txtPassword.setText("");

        } else if (id == R.id.img_btn_History_UserName) {
            txtUserName.showDropDown();

        } else if (id == R.id.tv_Register) {
            // The form is hidden while the sub-screen runs and shown again in onActivityResult for
            // code 101, whatever result code comes back.
            lout_container_view.setVisibility(View.GONE);
            startActivityForResult(new Intent(Login.this, Register.class), 101);

        } else if (id == R.id.tv_ResetPassword) {
            lout_container_view.setVisibility(View.GONE);
            startActivityForResult(new Intent(Login.this, ResetPassword.class), 101);

        } else if (id == R.id.btn_Login) {
            // A request goes out only when validation passes; initGetLogin then reads the fields
            // again through getUserName and getPassword.
            if (onClickLogin()) {
                initGetLogin(getUserName(), getPassword());
            }

        } else if (id == R.id.btn_PlayNow) {
            Toast.makeText(Login.this, "btn_PlayNow", Toast.LENGTH_SHORT).show();

        } else if (id == R.id.btn_LoginFacebook) {
            // Facebook login starts only when Common reports a connection; otherwise only a toast
            // is shown.
            if (Common.isConnectingToInternet(this)) {
                onFblogin();
            } else {
                Toast.makeText(Login.this, "Bạn vui lòng kiểm tra lại kết nối Internet", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.btn_LoginGoogle) {
            signIn();
        }
    }

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void onGoogleLogin() {
        Toast.makeText(Login.this, "btn_Google", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK || requestCode == 101) {
            if (requestCode == 101) {
                lout_container_view.setVisibility(View.VISIBLE);
            } else {
                // result facebook
                if (callbackManager != null) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * Success and failure are both only logged; the activity neither sets a result nor finishes.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            Log.d("Logcat:", "handleSignInResult:" + result.isSuccess());

        } else {
            Log.d("Login failed:", "handleSignInResult:" + result.getStatus());
        }
    }

    /**
     * The trimmed username must be 4 to Util.MAX_LENGTH_USERNAME characters long, otherwise the
     * invalid-account dialog appears. Inside that range the username cannot be empty, so only an
     * empty password reaches the second dialog. For example, "abc" fails the length check, and
     * "alice" with no password gets the wrong-credentials dialog. Both cases return false.
     */
    private boolean onClickLogin() {
        String user = txtUserName.getText().toString().trim();
        String pass = txtPassword.getText().toString();
        if (user.length() >= 4 && user.length() <= Util.MAX_LENGTH_USERNAME) {
            if (user.equals("") || pass.equals("")) {
                new AlertDialog.Builder(context)
                        .setTitle(
                                "")
                        .setMessage(
                                "Mật khẩu hoặc tài khoản chưa chính xác. Vui lòng thử lại").show();
                return false;
            }
            return true;
        } else {
            new AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage("Tài khoản của bạn không hợp lệ!").show();
        }

        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked removes the transformation so the password shows as plain text; unchecked masks
        // it again.
        if (isChecked) {
            txtPassword.setTransformationMethod(null);
        } else {
            txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * A new CallbackManager is created on each click. Its callback receives the outcome only after
     * onActivityResult forwards the Facebook activity result to it.
     */
    private void onFblogin() {
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "user_photos",
                "public_profile"));

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The user ID and access token go back to the caller as extras, and the activity
                // closes.
                String userID = loginResult.getAccessToken().getUserId();
                String fbToken = loginResult.getAccessToken().getToken();

                Intent intent = new Intent();
                intent.putExtra("User_ID", userID);
                intent.putExtra("FB_Token", fbToken);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCancel() {
                Log.d("Login Unsuccess:", "Login attempt canceled.");
                Toast.makeText(context, "Login attempt canceled.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("Login Unsuccess:", error.toString());
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Sends the login request
    private void initGetLogin(String user, String pasword) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The username is sent under the key "phone". TYPE_ACTION_LOGIN marks the request so
            // that onPostExecuteSuccess recognises its reply.
            jsonObject.put("phone", user);
            jsonObject.put("password", pasword);
            vtcConnection.onExcuteProcess(TypeActionConnection.TYPE_ACTION_LOGIN, jsonObject,
                    API_CONNECTION_LOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUserName() {
        // Returns an empty string when the field is not bound yet, for example if called before
        // initControler has run.
        if (txtUserName == null)
            return "";
        return txtUserName.getText().toString();
    }

    public String getPassword() {
        if (txtPassword == null)
            return "";
        return txtPassword.getText().toString();
    }

    @Override
    public void onPostExecuteError(TypeErrorConnection keyType, String msg) {
        // Every error type is handled the same way, by showing its message as a toast.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public <T> void onPostExecuteSuccess(TypeActionConnection keyType, T... t) {
        // Only login replies are acted on. The first value is turned into text with
        // String.valueOf, so a null gives "null", and a call with no values throws
        // ArrayIndexOutOfBoundsException.
        if (keyType == TypeActionConnection.TYPE_ACTION_LOGIN) {
            Intent intent = new Intent();
            intent.putExtra("User_Name", getUserName());
            intent.putExtra("Login_Result", String.valueOf(t[0]));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d("GOOGLE:", "CONNECTED");
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("GOOGLE:", "FAILED");
        // When the failure has a resolution, the resolution starts with RC_SIGN_IN, so its result
        // goes through the Google branch of onActivityResult. If the intent cannot be sent, the
        // client reconnects. Without a resolution the failure is only logged.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                mGoogleApiClient.connect();
            }
        }
    }
}
