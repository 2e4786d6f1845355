/*
 * Final reset step, showing the OTP section with password and code fields. The guide text depends
 * on a TYPE string, "OTP" or "EMAIL", which ResetPasswordType passes as an intent extra. type is
 * carried across activity recreation by onSaveInstanceState writing it and onCreate reading it
 * back. The login and register links start those screens under request code 105 and hide the
 * section until a result returns. Clear buttons empty their own field, and the switch turns
 * password masking on and off.
 */
package com.dorbetor.intecom.vtc.login.resetpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbetor.intecom.vtc.login.Login;
import com.dorbetor.intecom.vtc.login.register.Register;
import com.dorbetor.intecom.vtc.vtclogin.R;

public class ResetPasswordOTP extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	private String type;
	private LinearLayout loutResetPassOTP;
	private TextView txtPassword;
	private TextView txtCode;
	
	@Override      
	protected void onCreate(Bundle savedInstanceState) {      
	    super.onCreate(savedInstanceState);  
	    
	    setContentView(R.layout.ui_wrap_theme);
		// On a fresh start the type comes from the launching intent; after recreation it is read
		// back from the saved state that onSaveInstanceState wrote.
		if (savedInstanceState == null) {
		 	Bundle extras = getIntent().getExtras();
		    if(extras == null) {
		    	type = null;
		    } else {
		    	type = extras.getString("TYPE");
		    }
		} else {
		 	// The value was stored with putString; the String read back through getSerializable is
		 	// cast back to String, or comes back null if null was saved.
		 	type = (String) savedInstanceState.getSerializable("TYPE");
		}
		
	    initControler();
	}
	
	private void initControler() {
		loutResetPassOTP = (LinearLayout)findViewById(R.id.lout_ResetPass_OTP);
		txtPassword = (TextView)findViewById(R.id.txt_OTP_Password);
		txtCode = (TextView)findViewById(R.id.txt_OTP_Code);
		
		LinearLayout loutRegistercontent = (LinearLayout)findViewById(R.id.lout_Register_Content);
		loutRegistercontent.setVisibility(View.GONE);
		
		LinearLayout loutResetPass = (LinearLayout)findViewById(R.id.lout_ResetPassword);
		loutResetPass.setVisibility(View.GONE);
		
		LinearLayout loutResetPassType = (LinearLayout)findViewById(R.id.lout_ResetPassword_Type);
		loutResetPassType.setVisibility(View.GONE);
		
		Button btnBack = (Button)findViewById(R.id.btn_Back);
		btnBack.setOnClickListener(this);
		
		Button btnChangePass = (Button)findViewById(R.id.btn_Change_Pass);
		btnChangePass.setOnClickListener(this);
		
		TextView tvResetPass = (TextView)findViewById(R.id.tv_ResetPassword);
		// The reset link is relabelled with the login text, and its click starts Login.
		tvResetPass.setText(getResources().getString(R.string.login_text));
		tvResetPass.setOnClickListener(this);
		
		TextView tvRegister = (TextView)findViewById(R.id.tv_Register);
		tvRegister.setOnClickListener(this);
		
		TextView tvGuide = (TextView)findViewById(R.id.tv_guide);
		
		ImageButton ibtnClearPass = (ImageButton)findViewById(R.id.ibtn_ClearOTPPass);
		ibtnClearPass.setOnClickListener(this);
		
		ImageButton ibtnClearCode = (ImageButton)findViewById(R.id.ibtn_ClearOTPCode);
		ibtnClearCode.setOnClickListener(this);
		
		Switch swPassword = (Switch)findViewById(R.id.sw_OTP_Password);
		swPassword.setOnCheckedChangeListener(this);
		
		// type may be null when no extras were passed
		if("OTP".equals(type)) {
			// Any other value, including null, leaves the guide text as the layout set it.
			tvGuide.setText(getResources().getText(R.string.resetPass_OTP_Guide));
		} else if("EMAIL".equals(type)) {
			tvGuide.setText(getResources().getText(R.string.resetPass_Email_Guide));
		}
		
	}

	@Override
	public void onClick(View v) {
		int buttonID = v.getId();
		if(buttonID == R.id.btn_Back) {
			// RESULT_OK with no data; ResetPasswordType shows its section again for request 104
			// whatever the result.
			setResult(RESULT_OK, null);
			finish();
		} else if(buttonID == R.id.ibtn_ClearOTPPass) {
			txtPassword.setText("");
		} else if(buttonID == R.id.ibtn_ClearOTPCode) {
			txtCode.setText("");
		} else if(buttonID == R.id.tv_ResetPassword) {
			// The login and register links both use request code 105, so any result from either
			// one restores this section.
			loutResetPassOTP.setVisibility(View.GONE);
			startActivityForResult(new Intent(this, Login.class), 105);
		} else if(buttonID == R.id.tv_Register) {
			loutResetPassOTP.setVisibility(View.GONE);
			startActivityForResult(new Intent(this, Register.class), 105);
		} else if(buttonID == R.id.btn_Change_Pass) {
			Toast.makeText(this, "btn_Change_Pass", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written into the same bundle that onCreate reads when savedInstanceState is not null, so
		// the guide text survives rotation and recreation.
		outState.putString("TYPE", type);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == 105) {
			// Any result code, including RESULT_CANCELED, restores the section hidden before Login
			// or Register was started.
			loutResetPassOTP.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			// txtPassword is declared as a TextView, which is where setTransformationMethod is
			// defined; null shows the text and the password method masks it.
			txtPassword.setTransformationMethod(null);
		} else {
			txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		
	}
	
}
