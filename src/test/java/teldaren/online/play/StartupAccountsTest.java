/*
 * Robolectric tests for startup and account handling: the splash routing, the notification
 * permission prompt, sign-up, login, MPin set, unlock, change and recovery, password reset,
 * username, logout and session expiry. Most tests call signIn or post to the server directly to
 * set up an account. They then drive a screen with type and click and check the result in three
 * ways: the next screen from nextScreen, the message from dialogMessage or toast, or the values
 * stored in prefs. OTP codes are read from the server's /stub/sms record, so a test never has to
 * guess the code.
 */
package teldaren.online.play;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.teldaren.androidmatkaa.ForgotPassword;
import com.teldaren.androidmatkaa.LockScreen;
import com.teldaren.androidmatkaa.LockScreenReset;
import com.teldaren.androidmatkaa.LoginUsername;
import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.OTPVerification;
import com.teldaren.androidmatkaa.PermissionScreen;
import com.teldaren.androidmatkaa.ReoverAccount;
import com.teldaren.androidmatkaa.SetMPin;
import com.teldaren.androidmatkaa.login;
import com.teldaren.androidmatkaa.signup;
import com.teldaren.androidmatkaa.splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.ui.SplashListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartupAccountsTest extends AppTest {
    @Test
    public void startWithoutSessionStoresConfigAndOpensLogin() {
        // With no session stored, splash opens login and first saves the WhatsApp number from the
        // server config into prefs.
        start(splash.class);
        nextScreen(login.class);
        assertEquals("9000000001", prefs().getString("whatsapp", ""));
    }

    @Test
    public void startWithSessionAsksForTheMpin() {
        signIn();
        start(splash.class);
        // After signIn, splash goes to the MPin lock and marks it as the app start with "starting"
        // = "1".
        assertEquals("1", nextScreen(LockScreen.class).getStringExtra("starting"));
    }

    @Test
    public void notificationPermissionIsAskedOnceThenSplashAgain() {
        // The permission is denied at first, so splash sends the user to PermissionScreen.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        start(splash.class);
        nextScreen(PermissionScreen.class);
        PermissionScreen screen = start(PermissionScreen.class);
        // Request code 1 with grant result -1 (PERMISSION_DENIED) keeps the user on the screen
        // with an explanation dialog; 0 (PERMISSION_GRANTED) goes back to splash.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{-1});
        assertTrue(dialogMessage().startsWith("We require permission"));
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        nextScreen(splash.class);
        // The "permission_asked" flag is set to "1", so the user is asked only once.
        assertEquals("1", prefs().getString("permission_asked", ""));
    }

    @Test
    public void noServerShowsTheConnectionToast() {
        // The activity is only built, not created, and the listener gets a bare VolleyError
        // directly; this checks the toast without any network call.
        splash screen = Robolectric.buildActivity(splash.class).get();
        new SplashListener(screen).onErrorResponse(new VolleyError());
        assertEquals("Check your internet connection", toast());
    }

    @Test
    public void registerStoresTheSessionAndAsksForAnMpin() {
        login screen = start(login.class);
        click(screen, R.id.create);
        signup form = start(signup.class, nextScreen(signup.class));
        String mobile = newMobile();
        fillSignup(form, mobile);
        click(form, R.id.submit);
        nextScreen(SetMPin.class);
        assertEquals(mobile, prefs().getString("mobile", ""));
        // Login state is judged by a non-empty session string; the exact value comes from the
        // server.
        assertFalse(prefs().getString("session", "").isEmpty());

        signup again = start(signup.class);
        fillSignup(again, mobile);
        click(again, R.id.submit);
        // Sign-up errors are shown one per line, each with a bullet and a trailing newline.
        assertEquals("• This mobile number is already registered\n", dialogMessage());
        // A second submit after the failed one is expected to end on the error page with the
        // generic message.
        assertEquals("An unknown error occurred.", errorPageMessage(() -> click(again, R.id.submit)));
    }

    @Test
    public void registerChecksTheFieldsFirst() {
        signup form = start(signup.class);
        // Fields are checked in order: mobile, then name, then password. Each one is fixed in turn
        // so the next error shows; a 5-digit number fails the mobile check.
        type(form, R.id.mobile, "12345");
        click(form, R.id.submit);
        assertEquals("Enter valid mobile number", form.mobile.getError().toString());
        type(form, R.id.mobile, newMobile());
        click(form, R.id.submit);
        assertEquals("Enter name", form.name.getError().toString());
        type(form, R.id.name, "Asha");
        click(form, R.id.submit);
        assertEquals("Enter valid password", form.pass.getError().toString());
    }

    @Test
    public void registerWithOtpVerificationSendsTheCodeFirst() throws Exception {
        // With "otp_verification" set to "1", sign-up goes to OTPVerification before creating the
        // account.
        prefs().edit().putString("otp_verification", "1").commit();
        String mobile = newMobile();
        signup form = start(signup.class);
        fillSignup(form, mobile);
        click(form, R.id.submit);
        OTPVerification otp = start(OTPVerification.class, nextScreen(OTPVerification.class));
        // Waits until the screen's generated code matches the one the server recorded for this
        // mobile, so the code is known to have been sent.
        waitFor(() -> post("/stub/sms", "mobile", mobile).optString("otp").equals(otp.generatedOtp));
        // Picks a code that always differs from the real one: if the code is "0000", type "1111",
        // otherwise type "0000".
        type(otp, R.id.otp_box, "0000".equals(otp.generatedOtp) ? "1111" : "0000");
        click(otp, R.id.verify);
        assertEquals("please enter valid OTP", dialogMessage());
        type(otp, R.id.otp_box, otp.generatedOtp);
        click(otp, R.id.verify);
        assertTrue(otp.isFinishing());
        // With the right code, the screen closes and returns RESULT_OK to the sign-up screen.
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
    }

    @Test
    public void loginStoresTheAccountAndAsksForAnMpin() throws Exception {
        String mobile = newMobile();
        post("/api/register", "mobile", mobile, "name", "Ravi", "password", "pass123");
        login screen = start(login.class);
        type(screen, R.id.mobile, mobile);
        type(screen, R.id.password, "wrong");
        click(screen, R.id.submit);
        assertEquals("• Invalid mobile number or password\n", dialogMessage());
        assertEquals("An unknown error occurred.", errorPageMessage(() -> click(screen, R.id.submit)));
        type(screen, R.id.password, "pass123");
        click(screen, R.id.submit);
        nextScreen(SetMPin.class);
        assertEquals("Ravi", prefs().getString("name", ""));
        // The default of -1 means this passes only if login actually stored is_admin as 0.
        assertEquals(0, prefs().getInt("is_admin", -1));
    }

    @Test
    public void anAdminLandsOnTheChatList() {
        login screen = start(login.class);
        // This account is an admin, and once an MPin exists, MainActivity sends it to ChatList
        // instead of the home screen.
        type(screen, R.id.mobile, "9000000099");
        type(screen, R.id.password, "admin-pass");
        click(screen, R.id.submit);
        nextScreen(SetMPin.class);
        // Writing the MPin straight into prefs skips the SetMPin screen.
        prefs().edit().putString("mpin", "1234").commit();
        start(MainActivity.class);
        nextScreen(com.teldaren.androidmatkaa.ChatList.class);
    }

    @Test
    public void usernameIsSavedForTheAccount() {
        String mobile = signIn();
        LoginUsername screen = start(LoginUsername.class);
        type(screen, R.id.username, "x");
        click(screen, R.id.submit);
        assertTrue(dialogMessage().contains("Username must be"));
        // Taking the last five digits of the new mobile gives a unique name each run, for example
        // 9876543210 gives "user43210".
        String name = "user" + mobile.substring(5);
        type(screen, R.id.username, name);
        click(screen, R.id.submit);
        // The username is saved after a server reply, so the test waits for the screen to finish
        // before reading prefs.
        waitFor(screen::isFinishing);
        assertEquals(name, prefs().getString("username", ""));
    }

    @Test
    public void setMpinOpensHome() {
        signIn();
        prefs().edit().remove("mpin").commit();
        SetMPin screen = start(SetMPin.class);
        // A two-digit MPin is rejected and the screen stays open.
        type(screen, R.id.mpin, "12");
        click(screen, R.id.submit);
        assertFalse(screen.isFinishing());
        type(screen, R.id.mpin, "4321");
        click(screen, R.id.submit);
        nextScreen(MainActivity.class);
        assertEquals("4321", prefs().getString("mpin", ""));
    }

    @Test
    public void unlockNeedsTheMpin() {
        signIn();
        LockScreen screen = start(LockScreen.class, new Intent().putExtra("starting", "1"));
        type(screen, R.id.mpin, "9999");
        click(screen, R.id.submit);
        assertEquals("MPin does not match !!", dialogMessage());
        // 1234 is the MPin that signIn leaves in place, so it unlocks and opens home.
        type(screen, R.id.mpin, "1234");
        click(screen, R.id.submit);
        nextScreen(MainActivity.class);
    }

    @Test
    public void theFingerprintButtonRaisesThePrompt() {
        signIn();
        LockScreen screen = start(LockScreen.class);
        // The button is made visible by hand so the click reaches it whatever state the screen
        // set. settle() then lets the fragment transaction run before the prompt fragment is
        // looked up by its tag.
        screen.biometricButton.setVisibility(android.view.View.VISIBLE);
        click(screen, R.id.biometric);
        settle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));
    }

    @Test
    public void changeMpinNeedsTheOldOne() {
        signIn();
        LockScreenReset screen = start(LockScreenReset.class);
        type(screen, R.id.mpin, "0000");
        type(screen, R.id.mpin_new, "5678");
        click(screen, R.id.submit);
        assertEquals("MPin does not match !!", dialogMessage());
        // The new MPin 5678 is still in its field, so only the old one needs correcting before the
        // second submit.
        type(screen, R.id.mpin, "1234");
        click(screen, R.id.submit);
        assertEquals("5678", prefs().getString("mpin", ""));
    }

    @Test
    public void recoverByOtpSetsANewMpin() {
        String mobile = signIn();
        LockScreen lock = start(LockScreen.class);
        click(lock, R.id.forgot_button);
        ReoverAccount screen = start(ReoverAccount.class, nextScreen(ReoverAccount.class));
        // The recovery screen sends an OTP as soon as it opens, and the resend button starts a
        // wait.
        waitFor(() -> post("/stub/sms", "mobile", mobile).optString("otp").equals(screen.otp));
        assertEquals("OTP Sent", toast());
        assertTrue(screen.resendButton.getText().toString().startsWith("wait"));
        assertEquals("", screen.otpBox.getText().toString());
        type(screen, R.id.mpin, "2468");
        // Submitting with an empty OTP box sets an error on that field and keeps the user on the
        // screen.
        click(screen, R.id.verify);
        assertEquals("Enter valid OTP", screen.otpBox.getError().toString());
        type(screen, R.id.otp_box, post("/stub/sms", "mobile", mobile).optString("otp"));
        click(screen, R.id.verify);
        nextScreen(MainActivity.class);
        assertEquals("2468", prefs().getString("mpin", ""));
    }

    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        String mobile = newMobile();
        post("/api/register", "mobile", mobile, "name", "Meera", "password", "old-pass");
        ForgotPassword screen = start(ForgotPassword.class);
        type(screen, R.id.mobile, mobile);
        // The first submit only sends the OTP and sets otpSent; the second submit, with the
        // password filled in, changes the password.
        click(screen, R.id.submit);
        waitFor(() -> screen.otpSent);
        type(screen, R.id.password, "new-pass");
        click(screen, R.id.submit);
        waitFor(screen::isFinishing);
        // Logging in through the API proves the new password works and the old one no longer does.
        assertTrue(post("/api/login", "mobile", mobile, "password", "new-pass").getBoolean("success"));
        assertFalse(post("/api/login", "mobile", mobile, "password", "old-pass").getBoolean("success"));
    }

    @Test
    public void forgotPasswordForAnUnknownNumberShowsTheError() {
        ForgotPassword screen = start(ForgotPassword.class);
        type(screen, R.id.mobile, "7000000000");
        click(screen, R.id.submit);
        assertEquals("• No account with this mobile number\n", dialogMessage());
        // For an unknown number, the error dialog shows and no OTP is marked as sent.
        assertFalse(screen.otpSent);
    }

    @Test
    public void logoutEmptiesTheSession() {
        signIn();
        MainActivity home = start(MainActivity.class);
        click(home, R.id.logout);
        // Logout sets the session to an empty string rather than removing it; the null default
        // would make a removed key fail here.
        assertEquals("", prefs().getString("session", null));
        nextScreen(MainActivity.class);
    }

    @Test
    public void anExpiredSessionClearsTheDataAndRestarts() {
        signIn();
        // The server does not accept "expired" as a session, so MainActivity shows the expiry
        // dialog.
        prefs().edit().putString("session", "expired").commit();
        start(MainActivity.class);
        assertEquals("Session expired", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        nextScreen(splash.class);
        // Closing the dialog clears the stored data, including the MPin, and restarts at splash.
        assertFalse(prefs().contains("mpin"));
    }

    /**
     * Fills in valid sign-up fields; "secret1" passes the password check that
     * registerChecksTheFieldsFirst triggers.
     */
    private static void fillSignup(signup form, String mobile) {
        type(form, R.id.mobile, mobile);
        type(form, R.id.name, "Asha");
        type(form, R.id.password, "secret1");
    }
}
