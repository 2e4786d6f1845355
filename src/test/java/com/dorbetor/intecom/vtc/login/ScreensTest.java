/*
 * Exercises the account screens' navigation and widgets with no server. Each screen a parent
 * starts is rebuilt from the recorded Intent through follow, so extras such as TYPE reach it as in
 * a real launch. Results are handed back with receiveResult. This checks that a parent hides its
 * content section while a child is open and shows it again on return. The Facebook and Google
 * buttons are checked by the intent they start and by what the screen does with the returned
 * result.
 */
package com.dorbetor.intecom.vtc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorbetor.intecom.vtc.common.VTCString;
import com.dorbetor.intecom.vtc.login.register.Register;
import com.dorbetor.intecom.vtc.login.resetpassword.ResetPassword;
import com.dorbetor.intecom.vtc.login.resetpassword.ResetPasswordOTP;
import com.dorbetor.intecom.vtc.login.resetpassword.ResetPasswordType;
import com.dorbetor.intecom.vtc.vtclogin.R;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The account screens, each started as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void pointAtNoServer() {
        // A loopback port where nothing listens, so any request these screens send fails locally
        // instead of waiting on a real server.
        VTCString.URL = "http://127.0.0.1:1";
    }

    /** Starts the screen that the activity started, as Android would. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // start.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup() drives the full create-to-resume lifecycle, as a real launch would.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void registerLinkHidesLoginAndBackShowsItAgain() {
        Login login = Robolectric.setupActivity(Login.class);
        View section = login.findViewById(R.id.lout_container_view);
        login.findViewById(R.id.tv_Register).performClick();
        // The section is hidden as soon as the link is clicked, before the child screen exists.
        assertEquals(View.GONE, section.getVisibility());

        // peek leaves the intent queued so follow can still take it; 101 is the request code Login
        // uses for Register.
        ShadowActivity.IntentForResult started = shadowOf(login).peekNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        Register register = follow(login, Register.class);
        register.findViewById(R.id.btn_Back).performClick();
        // The result code that Register's own Back button set is handed to Login, which must then
        // show its section again.
        shadowOf(login).receiveResult(started.intent, shadowOf(register).getResultCode(), null);
        assertEquals(View.VISIBLE, section.getVisibility());

        // The system Back key closes a child with RESULT_CANCELED; each screen shows its section again.
        Object[][] screens = {{login, R.id.tv_ResetPassword, R.id.lout_container_view},
                {register, R.id.tv_ResetPassword, R.id.lout_Register_Content},
                {Robolectric.setupActivity(ResetPassword.class), R.id.tv_Register, R.id.lout_ResetPassword},
                {Robolectric.setupActivity(ResetPasswordType.class), R.id.tv_Register, R.id.lout_ResetPassword_Type},
                {Robolectric.setupActivity(ResetPasswordOTP.class), R.id.tv_Register, R.id.lout_ResetPass_OTP}};
        // Each row holds a screen, the link that opens a child, and the section that must hide
        // while the child is open.
        for (Object[] screen : screens) {
            Activity activity = (Activity) screen[0];
            View content = activity.findViewById((Integer) screen[2]);
            activity.findViewById((Integer) screen[1]).performClick();
            assertEquals(View.GONE, content.getVisibility());
            // The intent the click just started is passed back, so the result is routed to that
            // request.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
            assertEquals(View.VISIBLE, content.getVisibility());
        }
    }

    @Test
    public void resetPathShowsTheGuideOfTheChosenType() {
        // Each row holds the TYPE extra expected, the button that chooses it, and the guide string
        // resource; ids are stored as strings to fit one String array.
        String[][] choices = {{"OTP", String.valueOf(R.id.btn_OTP), String.valueOf(R.string.resetPass_OTP_Guide)},
                {"EMAIL", String.valueOf(R.id.btn_Email), String.valueOf(R.string.resetPass_Email_Guide)}};
        for (String[] choice : choices) {
            ResetPassword reset = Robolectric.setupActivity(ResetPassword.class);
            reset.findViewById(R.id.btn_Register_Continue).performClick();
            ResetPasswordType type = follow(reset, ResetPasswordType.class);
            type.findViewById(Integer.parseInt(choice[1])).performClick();

            Intent started = shadowOf(type).getNextStartedActivity();
            assertEquals(choice[0], started.getStringExtra("TYPE"));
            // Built from the started intent so the screen reads TYPE exactly as it was sent.
            ActivityController<ResetPasswordOTP> otp = Robolectric.buildActivity(ResetPasswordOTP.class, started).setup();
            String guide = otp.get().getString(Integer.parseInt(choice[2]));
            assertEquals(guide, ((TextView) otp.get().findViewById(R.id.tv_guide)).getText().toString());
            // recreate destroys and rebuilds the activity, as a rotation does; the guide must
            // survive that.
            otp.recreate();
            assertEquals(guide, ((TextView) otp.get().findViewById(R.id.tv_guide)).getText().toString());
        }
    }

    @Test
    public void clearButtonsEmptyFieldsAndSwitchesShowPasswords() {
        Login login = Robolectric.setupActivity(Login.class);
        Register register = Robolectric.setupActivity(Register.class);
        ResetPassword reset = Robolectric.setupActivity(ResetPassword.class);
        ResetPasswordOTP otp = Robolectric.setupActivity(ResetPasswordOTP.class);
        // Each row holds a screen, a clear button and its field; the field is given text and must
        // be empty after the click.
        Object[][] clears = {{login, R.id.ibtn_ClearName, R.id.txt_UserName}, {login, R.id.ibtn_ClearPass, R.id.txt_Password},
                {register, R.id.ibtn_Register_ClearName, R.id.txt_Register_UserName},
                {reset, R.id.ibtn_ResetPass_ClearName, R.id.txt_ResetPass_UserName},
                {otp, R.id.ibtn_ClearOTPPass, R.id.txt_OTP_Password}, {otp, R.id.ibtn_ClearOTPCode, R.id.txt_OTP_Code}};
        for (Object[] clear : clears) {
            TextView field = ((Activity) clear[0]).findViewById((Integer) clear[2]);
            field.setText("text");
            ((Activity) clear[0]).findViewById((Integer) clear[1]).performClick();
            assertEquals("", field.getText().toString());
        }
        // Each row holds a screen, its show-password switch and the password field. Checked shows
        // plain text, which means no transformation method; unchecked masks with
        // PasswordTransformationMethod.
        Object[][] switches = {{login, R.id.sw_Password, R.id.txt_Password},
                {register, R.id.sw_Register_Password, R.id.txt_Register_Password}, {otp, R.id.sw_OTP_Password, R.id.txt_OTP_Password}};
        for (Object[] sw : switches) {
            TextView password = ((Activity) sw[0]).findViewById((Integer) sw[2]);
            CompoundButton button = ((Activity) sw[0]).findViewById((Integer) sw[1]);
            button.setChecked(true);
            assertNull(password.getTransformationMethod());
            button.setChecked(false);
            assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        // The history button must open the name field's suggestion popup.
        login.findViewById(R.id.img_btn_History_UserName).performClick();
        assertTrue(((AutoCompleteTextView) login.findViewById(R.id.txt_UserName)).isPopupShowing());
    }

    @Test
    public void facebookSignInReturnsUserIdAndToken() {
        Login login = Robolectric.setupActivity(Login.class);
        login.findViewById(R.id.btn_LoginFacebook).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The click starts Facebook's login action for result; the library callback only runs when
        // that result is handed back.
        assertEquals(LoginManager.ACTION_LOGIN, started.intent.getAction());

        // A RESULT_OK answer with a user id and token takes the success path, so Login finishes
        // and returns them as User_ID and FB_Token.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_USER_ID, "1001").putExtra(LoginManager.EXTRA_TOKEN, "token-1"));
        assertTrue(login.isFinishing());
        assertEquals("1001", shadowOf(login).getResultIntent().getStringExtra("User_ID"));
        assertEquals("token-1", shadowOf(login).getResultIntent().getStringExtra("FB_Token"));
    }

    @Test
    public void googleSignInStartsTheScreenAndLogsItsResult() {
        Login login = Robolectric.setupActivity(Login.class);
        login.findViewById(R.id.btn_LoginGoogle).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Google sign-in uses request code 1000, which keeps its result apart from Facebook's.
        assertEquals(1000, started.requestCode);

        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(Auth.SignInApi.EXTRA_EMAIL, "player@example.com"));
        // The only visible effect of the Google result is this log line, written under the tag
        // "Logcat:".
        assertEquals("handleSignInResult:true", ShadowLog.getLogsForTag("Logcat:").get(0).msg);
    }
}
