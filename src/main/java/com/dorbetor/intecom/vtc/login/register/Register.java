/*
 * Registration screen built on a layout shared with the reset-password screens: it hides the other
 * sections and leaves the register form showing. The register button sends the entered phone and
 * password through VtcConnection, and the outcome comes back through the RequestListener methods.
 * On success the activity returns the user name to its caller and finishes; on error it shows the
 * message and stays open. The reset-password link starts ResetPassword under request code 102 and
 * hides the form until that result returns.
 */
package com.dorbetor.intecom.vtc.login.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbetor.intecom.vtc.connection.VtcConnection;
import com.dorbetor.intecom.vtc.enums.TypeActionConnection;
import com.dorbetor.intecom.vtc.enums.TypeErrorConnection;
import com.dorbetor.intecom.vtc.interfaces.RequestListener;
import com.dorbetor.intecom.vtc.login.resetpassword.ResetPassword;
import com.dorbetor.intecom.vtc.vtclogin.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Register extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RequestListener {
	
	private LinearLayout loutRegisterContent;
	private EditText txtUserName;
	private EditText txtPassword;
	private VtcConnection vtcConnection;
	
	@Override      
	protected void onCreate(Bundle savedInstanceState) {      
	    super.onCreate(savedInstanceState);      
	    setContentView(R.layout.ui_wrap_theme);   
	    
	    initControler();
	}
	
	private void initControler() {
		// Built before any click listener is set, so the register branch of onClick always finds a
		// connection; this activity is passed for both arguments.
		vtcConnection = new VtcConnection(this, this);
		Display display = getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		
		// The container is set to the full display width and a minimum height of that same width.
		// On a display 1080 px wide, the container is 1080 px wide and at least 1080 px tall.
		display.getSize(size);
		final int width = size.x;
        
		loutRegisterContent = (LinearLayout)findViewById(R.id.lout_Register_Content);
		RelativeLayout loutContainer = (RelativeLayout)findViewById(R.id.lout_Container);
		
		loutContainer.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
		loutContainer.setMinimumHeight(width);
		
		LinearLayout loutResetPassword = (LinearLayout)findViewById(R.id.lout_ResetPassword);
		loutResetPassword.setVisibility(View.GONE);
		
		LinearLayout lout_ResetPassword_Type = (LinearLayout)findViewById(R.id.lout_ResetPassword_Type);
		lout_ResetPassword_Type.setVisibility(View.GONE);
		
		LinearLayout lout_ResetPass_OTP = (LinearLayout)findViewById(R.id.lout_ResetPass_OTP);
		lout_ResetPass_OTP.setVisibility(View.GONE);
		
		TextView tvRegister = (TextView)findViewById(R.id.tv_Register);
		// INVISIBLE rather than GONE, so the hidden register link still takes its space and the
		// row keeps its layout.
		tvRegister.setVisibility(View.INVISIBLE);
		
		TextView tvResetPass = (TextView)findViewById(R.id.tv_ResetPassword);
		tvResetPass.setVisibility(View.VISIBLE);
		tvResetPass.setOnClickListener(this);
		
		txtUserName = (EditText)findViewById(R.id.txt_Register_UserName);
		txtPassword = (EditText)findViewById(R.id.txt_Register_Password);
		
		Button btnClearName = (Button)findViewById(R.id.ibtn_Register_ClearName);
		btnClearName.setOnClickListener(this);
		
		Button btnRegister = (Button)findViewById(R.id.btn_Register);
		btnRegister.setOnClickListener(this);
		
		Button btnBack = (Button)findViewById(R.id.btn_Back);
		btnBack.setOnClickListener(this);
		
		Switch swPassword = (Switch)findViewById(R.id.sw_Register_Password);
		swPassword.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		int buttonID = v.getId();
		// The view ID is matched against each handled control in turn; a click on any other view
		// does nothing.
		if(buttonID == R.id.ibtn_Register_ClearName) {
			// Only the user-name field is cleared; the password is left as typed.
			txtUserName.setText("");
		} else if(buttonID == R.id.btn_Back) {
			// Back always reports RESULT_OK; the caller shows its own section again on any result.
			setResult(RESULT_OK, null);
			finish();
		} else if(buttonID == R.id.tv_ResetPassword) {
			// Hidden before the child starts and shown again when request 102 returns.
			loutRegisterContent.setVisibility(View.GONE);
			startActivityForResult(new Intent(this, ResetPassword.class), 102);
		} else if(buttonID == R.id.btn_Register) {
			try {
				// The user-name field's text is sent under the key "phone". Empty fields are sent
				// as empty strings, since nothing here checks them first.
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("phone", txtUserName.getText().toString());
				jsonObject.put("password", txtPassword.getText().toString());
				vtcConnection.onExcuteProcess(TypeActionConnection.TYPE_ACTION_REGISTER, jsonObject,
						API_CONNECTION_REGISTER);
			} catch (JSONException e) {
				// If building the JSON fails, the error is only printed: no request is sent and
				// the user sees nothing.
				e.printStackTrace();
			}
		}
	}

	@Override
	public <T> void onPostExecuteSuccess(TypeActionConnection keyType, T... t) {
		// keyType and the payload are ignored; the name returned to the caller is read from the
		// field when the callback runs.
		Intent intent = new Intent();
		intent.putExtra("User_Name", txtUserName.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onPostExecuteError(TypeErrorConnection keyType, String msg) {
		// The activity stays open, so the user can correct the fields and press register again.
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result, the system Back key's RESULT_CANCELED too, shows the register section again.
		if(requestCode == 102) {
			loutRegisterContent.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			// With no transformation the password shows as plain text, so a checked switch reveals
			// it and an unchecked one masks it again.
			txtPassword.setTransformationMethod(null);
		} else {
			txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		
	}
}
