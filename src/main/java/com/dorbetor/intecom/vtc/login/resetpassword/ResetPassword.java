/*
 * Entry screen for resetting a password, using the same shared layout with only the reset section
 * and a user-name field showing. Continue opens ResetPasswordType and the register link opens
 * Register, both under request code 103. Each of these hides the reset section, and
 * onActivityResult shows it again when the child returns. The typed user name is not put into
 * either intent. Back finishes with RESULT_OK and no data.
 */
package com.dorbetor.intecom.vtc.login.resetpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbetor.intecom.vtc.login.register.Register;
import com.dorbetor.intecom.vtc.vtclogin.R;

public class ResetPassword extends Activity implements View.OnClickListener {
	
	private LinearLayout loutResetPassword;
	private EditText txtUserName;
	
	@Override      
	protected void onCreate(Bundle savedInstanceState) {      
	    super.onCreate(savedInstanceState);      
	    setContentView(R.layout.ui_wrap_theme); 
	    
	    initControler();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 103 serves both the type screen and the register screen, so any result
		// from either one restores this section.
		if(requestCode == 103) {
			loutResetPassword.setVisibility(View.VISIBLE);
		}
	}
	
	private void initControler() {
		loutResetPassword = (LinearLayout)findViewById(R.id.lout_ResetPassword);
		
		LinearLayout lout_ResetPassword_Type = (LinearLayout)findViewById(R.id.lout_ResetPassword_Type);
		lout_ResetPassword_Type.setVisibility(View.GONE);
		LinearLayout lout_ResetPass_OTP = (LinearLayout)findViewById(R.id.lout_ResetPass_OTP);
		lout_ResetPass_OTP.setVisibility(View.GONE);
		LinearLayout lout_Register_Content = (LinearLayout)findViewById(R.id.lout_Register_Content);
		lout_Register_Content.setVisibility(View.GONE);
		
		txtUserName = (EditText)findViewById(R.id.txt_ResetPass_UserName);
		
		Button btnClearName = (Button)findViewById(R.id.ibtn_ResetPass_ClearName);
		btnClearName.setOnClickListener(this);
		Button btnContinue = (Button)findViewById(R.id.btn_Register_Continue);
		btnContinue.setOnClickListener(this);
		Button btnBack = (Button)findViewById(R.id.btn_Back);
		btnBack.setOnClickListener(this);
		
		TextView tvResetPass = (TextView)findViewById(R.id.tv_ResetPassword);
		// INVISIBLE keeps the reset link's space in the row while hiding it on the screen it would
		// lead to.
		tvResetPass.setVisibility(View.INVISIBLE);
		
		TextView tvRegister = (TextView)findViewById(R.id.tv_Register);
		tvRegister.setOnClickListener(this);
		tvRegister.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		int buttonID = v.getId();
		if(buttonID == R.id.ibtn_ResetPass_ClearName) {
			// Clears only the field; no other state depends on it.
			txtUserName.setText("");
		} else if(buttonID == R.id.btn_Back) {
			// Always RESULT_OK; the caller restores its hidden section on any result.
			setResult(RESULT_OK, null);
			finish();
		} else if(buttonID == R.id.btn_Register_Continue) {
			startActivityForResult(new Intent(this, ResetPasswordType.class), 103);
			// Hidden right after the child is started; the child's result brings it back.
			loutResetPassword.setVisibility(View.GONE);
		} else if(buttonID == R.id.tv_Register) {
			startActivityForResult(new Intent(this, Register.class), 103);
			// Same order as the continue branch: the child is started first, and then the section
			// is hidden until request 103 returns.
			loutResetPassword.setVisibility(View.GONE);
		}
	}
	
}
