/*
 * Robolectric tests that drive the account screens through the AppHarness helpers: each starts an
 * activity, sets text or taps by view id, then checks the screen, the Firebase sign-in state, the
 * stored UserNode data and the user saved in SharedPrefs. The settings test covers a signed-out
 * visitor, a signed-in shopper who signs out and an admin. The sign-in and register tests move
 * from empty fields, to a Firebase failure, to success on the same activity, so later steps rely
 * on the text typed earlier.
 */
package com.privomex.sujataro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.privomex.sujataro.AppHarness;
import com.privomex.sujataro.R;
import com.privomex.sujataro.admin.AdminHome;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings, sign in and register. */
public class AccountTest extends AppHarness {

    /**
     * Root of the activity's layout, so click and text can find any id on the screen.
     */
    private static View screen(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Taps the view and returns the class name of the activity that tap started; only useful for
     * taps that start an activity.
     */
    private static String startedBy(android.app.Activity activity, int id) {
        click(screen(activity), id);
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void settingsOffersWishlistAboutAndSignInToASignedOutShopper() {
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals("Sign In", text(screen(settings), R.id.settings_login));
        assertEquals(View.GONE, settings.findViewById(R.id.settings_admin).getVisibility());
        assertEquals(MessageActivity.class.getName(), startedBy(settings, R.id.settings_wishlist));
        // About is told apart by its "aboutus" boolean extra rather than by its target class.
        click(screen(settings), R.id.settings_about);
        assertTrue(nextStarted(settings).getBooleanExtra("aboutus", false));
        assertEquals(LoginActivityWithEmail.class.getName(), startedBy(settings, R.id.settings_login));
    }

    @Test
    public void settingsSignsOutAndOpensTheAdminScreensOnlyForAnAdmin() {
        // A shopper is signed in but is not an admin, so the admin row stays hidden while the
        // login row turns into "Sign Out".
        signInShopper();
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals("Sign Out", text(screen(settings), R.id.settings_login));
        assertEquals(View.GONE, settings.findViewById(R.id.settings_admin).getVisibility());
        click(screen(settings), R.id.settings_login);
        // Signing out clears both the Firebase user and the saved user, whose uid then reads as an
        // empty string, and the row turns back to "Sign In".
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("", SharedPrefs.getObject(settings, SharedPrefs.currentUser).getUid());
        assertEquals("Sign In", text(screen(settings), R.id.settings_login));

        // Signing in as the admin account makes the admin row visible on a freshly started
        // settings screen, and tapping it opens AdminHome.
        signIn("admin@example.com", "admin123");
        SettingsActivity adminSettings = start(SettingsActivity.class);
        assertEquals(View.VISIBLE, adminSettings.findViewById(R.id.settings_admin).getVisibility());
        assertEquals(AdminHome.class.getName(), startedBy(adminSettings, R.id.settings_admin));
    }

    /**
     * Sets the field's text directly, as if the user had typed it.
     */
    private static void type(android.app.Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void signInSavesTheUserAndRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivityWithEmail login = start(LoginActivityWithEmail.class);
        // Tapping with both fields empty marks the email field first.
        click(screen(login), R.id.btn_login);
        assertEquals("Please Enter Valid Email", ((EditText) login.findViewById(R.id.et_email)).getError().toString());

        type(login, R.id.et_email, "shopper@example.com");
        type(login, R.id.et_password, "wrong");
        click(screen(login), R.id.btn_login);
        // A wrong password shows Firebase's own error text as a toast and leaves nobody signed in.
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        type(login, R.id.et_password, "shopper123");
        // The user node gets a password before the successful tap, so the checks below show that
        // the name reaches the saved user but the password does not.
        Utils.getFirebaseDatabaseInstance().child("UserNode/shopper1/password").setValue("shopper123");
        click(screen(login), R.id.btn_login);
        assertEquals("Asha Shopper", SharedPrefs.getObject(login, SharedPrefs.currentUser).getFullName());
        // the saved user keeps no password on the device
        assertFalse(login.getSharedPreferences("magnumprefs", 0).contains("password"));
        // A successful sign-in closes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerCreatesTheAccountAndItsUserNodeAndRefusesATakenEmail() {
        RegisterationActivity register = start(RegisterationActivity.class);
        // An empty form is refused at the name field before any account is created.
        click(screen(register), R.id.btn_register);
        assertEquals("Please enter valid Name", ((EditText) register.findViewById(R.id.et_name)).getError().toString());

        type(register, R.id.et_name, "Neha New");
        type(register, R.id.et_phone, "9800000003");
        // The seeded shopper's email is reused on purpose, so Firebase refuses the account and its
        // message is shown as a toast.
        type(register, R.id.et_email, "shopper@example.com");
        type(register, R.id.et_password, "secret1");
        click(screen(register), R.id.btn_register);
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_email, "neha@example.com");
        click(screen(register), R.id.btn_register);
        // After success, the new uid keys the UserNode holding the typed name and phone, and the
        // same uid is in the saved user.
        String uid = FirebaseAuth.getInstance().getUid();
        UserNode saved = read("UserNode/" + uid, UserNode.class);
        assertEquals("Neha New", saved.getFullName());
        assertEquals("9800000003", saved.getNo());
        assertEquals(uid, SharedPrefs.getObject(register, SharedPrefs.currentUser).getUid());
        assertTrue(register.isFinishing());
    }
}
