/*
 * Screen for choosing how a password is reset. The OTP and Email buttons open ResetPasswordOTP
 * with TYPE set to "OTP" or "EMAIL", while the login and register links open Login and Register.
 * All four branches hide the type section and start the child under request code 104, and
 * onActivityResult shows the section again. Back finishes with RESULT_OK, and ResetPassword
 * restores its own section for request 103 on any result.
 */
package com.dorbetor.intecom.vtc.login.resetpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbetor.intecom.vtc.login.Login;
import com.dorbetor.intecom.vtc.login.register.Register;
import com.dorbetor.intecom.vtc.vtclogin.R;

public class ResetPasswordType extends Activity implements View.OnClickListener {
	
	private LinearLayout loutResetPasswordType;
	
	@Override      
	protected void onCreate(Bundle savedInstanceState) {      
	    super.onCreate(savedInstanceState);      
	    setContentView(R.layout.ui_wrap_theme); 
	    
	    initControler();
	}

	private void initControler() {
		loutResetPasswordType = (LinearLayout)findViewById(R.id.lout_ResetPassword_Type);
		
		LinearLayout loutResetPassword = (LinearLayout)findViewById(R.id.lout_ResetPassword);
		loutResetPassword.setVisibility(View.GONE);
		
		LinearLayout lout_ResetPass_OTP = (LinearLayout)findViewById(R.id.lout_ResetPass_OTP);
		lout_ResetPass_OTP.setVisibility(View.GONE);
		
		LinearLayout lout_Register_Content = (LinearLayout)findViewById(R.id.lout_Register_Content);
		lout_Register_Content.setVisibility(View.GONE);
		
		Button btnBack = (Button)findViewById(R.id.btn_Back);
		btnBack.setOnClickListener(this);
		
		Button btnOTP = (Button)findViewById(R.id.btn_OTP);
		btnOTP.setOnClickListener(this);
		
		Button btnEmail = (Button)findViewById(R.id.btn_Email);
		btnEmail.setOnClickListener(this);
		
		TextView tvResetPass = (TextView)findViewById(R.id.tv_ResetPassword);
		// The reset link is relabelled with the login text, and its click starts Login.
		tvResetPass.setText(getResources().getString(R.string.login_text));
		tvResetPass.setVisibility(View.VISIBLE);
		tvResetPass.setOnClickListener(this);
		
		TextView tvRegister = (TextView)findViewById(R.id.tv_Register);
		tvRegister.setOnClickListener(this);
		tvRegister.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		int buttonID = v.getId();
		if(buttonID == R.id.btn_Back) {
			setResult(RESULT_OK, null);
			finish();
		} else if(buttonID == R.id.btn_OTP) {
			// Hidden before the child starts, so the section stays off screen until request 104
			// returns.
			loutResetPasswordType.setVisibility(View.GONE);
			Intent i = new Intent(this, ResetPasswordOTP.class);
			// Must match "OTP" exactly, since ResetPasswordOTP compares with a case-sensitive
			// equals; any other value leaves its guide text unchanged.
			i.putExtra("TYPE", "OTP");
			startActivityForResult(i, 104);
		} else if(buttonID == R.id.tv_ResetPassword) {
			loutResetPasswordType.setVisibility(View.GONE);
			startActivityForResult(new Intent(this, Login.class), 104);
		} else if(buttonID == R.id.tv_Register) {
			loutResetPasswordType.setVisibility(View.GONE);
			startActivityForResult(new Intent(this, Register.class), 104);
		} else if(buttonID == R.id.btn_Email) {
			loutResetPasswordType.setVisibility(View.GONE);
			Intent i = new Intent(this, ResetPasswordOTP.class);
			// Must match "EMAIL" exactly for ResetPasswordOTP to choose the email guide text.
			i.putExtra("TYPE", "EMAIL");
			startActivityForResult(i, 104);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result for 104, the system Back key's RESULT_CANCELED too, brings the section back.
		if(requestCode == 104) {
			loutResetPasswordType.setVisibility(View.VISIBLE);
		}
	}
}
