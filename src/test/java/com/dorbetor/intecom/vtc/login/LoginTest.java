/*
 * Drives Login and Register end to end against a local HTTP account server, started fresh for each
 * test. VTCString.URL is pointed at that server, so the screens' requests reach it. Each step
 * fills the name and password fields and clicks the screen's button. waitFor then idles the main
 * looper until the background answer has closed the screen or shown a message. The server keeps
 * accounts only in memory, so every test begins with none registered.
 */
package com.dorbetor.intecom.vtc.login;

import static com.dorbetor.intecom.vtc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.dorbetor.intecom.vtc.common.VTCString;
import com.dorbetor.intecom.vtc.login.register.Register;
import com.dorbetor.intecom.vtc.server.AccountServer;
import com.dorbetor.intecom.vtc.vtclogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in and registering against the account server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AccountServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so runs do not depend on a fixed one.
        server = new AccountServer(0);
        // Set before any screen is built; VtcConnection reads this static base each time it builds
        // a request.
        VTCString.URL = server.getUrl();
    }

    @After
    public void stopServer() {
        // Stopping frees the port and drops every account before the next test.
        server.stop();
    }

    /**
     * Text is set before the click so the click handler reads the new values; name, password and
     * button are view ids.
     */
    static void submit(Activity screen, int name, int password, int button, String user, String pass) {
        ((EditText) screen.findViewById(name)).setText(user);
        ((EditText) screen.findViewById(password)).setText(pass);
        screen.findViewById(button).performClick();
    }

    private Login login(String user, String pass) {
        Login login = Robolectric.setupActivity(Login.class);
        submit(login, R.id.txt_UserName, R.id.txt_Password, R.id.btn_Login, user, pass);
        return login;
    }

    private Register register(String user, String pass) {
        Register register = Robolectric.setupActivity(Register.class);
        submit(register, R.id.txt_Register_UserName, R.id.txt_Register_Password, R.id.btn_Register, user, pass);
        return register;
    }

    @Test
    public void registeredAccountSignsInAndOthersAreRefused() throws Exception {
        // The server starts empty, so the account must be registered first; on success Register
        // returns the name as User_Name.
        final Register register = register("player1", "secret");
        assertTrue(waitFor(register::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("player1", shadowOf(register).getResultIntent().getStringExtra("User_Name"));

        Login login = login("player1", "secret");
        assertTrue(waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("player1", shadowOf(login).getResultIntent().getStringExtra("User_Name"));
        assertTrue(shadowOf(login).getResultIntent().getStringExtra("Login_Result").contains("player1"));

        // A wrong password gets a 401 from the server; the screen stays open and shows the sign-in
        // error as a toast.
        Login refused = login("player1", "wrong");
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(VTCString.ERROR_USER_OR_PASS, ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());

        // A second registration under a taken name gets a 409, and the server's body text appears
        // as the toast.
        Register taken = register("player1", "other");
        assertTrue(waitFor(() -> "Tài khoản đã tồn tại".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(taken.isFinishing());
    }

    @Test
    public void nameOutsideFourToSixteenIsRefusedWithoutSending() throws Exception {
        // Register accepts the three-letter name and the server stores it. The refusal below
        // therefore comes from Login's own length check, not from the server.
        final Register register = register("abc", "secret");
        assertTrue(waitFor(register::isFinishing));

        Login login = login("abc", "secret");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(VTCString.ERROR_USER, shadowOf(dialog).getMessage());
        // waitFor runs its full five seconds here, and the screen must still be open at the end.
        assertFalse(waitFor(login::isFinishing));
        // No toast means no answer arrived, which shows no request was sent.
        assertNull(ShadowToast.getLatestToast());
    }
}
