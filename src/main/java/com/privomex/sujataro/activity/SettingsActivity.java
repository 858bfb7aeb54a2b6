/*
 * Settings menu with links to the wishlist, About us, and sign-in or sign-out. An admin entry is
 * shown only to a signed-in user whose cached UserNode has roll 1. onResume recomputes the sign-in
 * label and the admin entry each time the screen comes back, for example after the login screen
 * closes. The bottom bar tabs bring the other main screens to the front.
 */
package com.privomex.sujataro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.privomex.sujataro.R;
import com.privomex.sujataro.admin.AdminHome;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

/** Wishlist, About us, sign in or out, and the admin screens for a signed-in admin (roll 1). */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    FirebaseAuth auth = Utils.getFirebaseAuth();
    TextView login, admin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((TextView) findViewById(R.id.TextViewHome)).setText("Settings");
        findViewById(R.id.ImageBack).setVisibility(View.GONE);
        login = (TextView) findViewById(R.id.settings_login);
        admin = (TextView) findViewById(R.id.settings_admin);
        // One listener serves all seven views, and onClick tells them apart by id.
        for (int id : new int[]{R.id.settings_wishlist, R.id.settings_about, R.id.settings_login, R.id.settings_admin,
                R.id.LinearLayout_Discover, R.id.LinearLayout_Shop, R.id.LinearLayout_Wishlist}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean signedIn = auth.getCurrentUser() != null;
        login.setText(signedIn ? "Sign Out" : "Sign In");
        // Admin status comes from the UserNode cached in SharedPrefs, not from the server, and is
        // checked only when someone is signed in.
        boolean isAdmin = signedIn && SharedPrefs.getObject(this, SharedPrefs.currentUser).getRoll() == 1;
        admin.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_wishlist:
                // The wishlist row opens MessageActivity.
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.settings_about:
                // The aboutus extra is set to true here, but the bottom bar's Shop tab opens
                // AboutActivity without it.
                startActivity(new Intent(this, AboutActivity.class).putExtra("aboutus", true));
                break;
            case R.id.settings_login:
                if (auth.getCurrentUser() == null) {
                    startActivity(new Intent(this, LoginActivityWithEmail.class));
                } else {
                    auth.signOut();
                    // Clears the cached user so the next sign-in stores a fresh one. The direct
                    // onResume call then redraws the label as Sign In and hides the admin entry.
                    SharedPrefs.clear(this);
                    onResume();
                }
                break;
            case R.id.settings_admin:
                startActivity(new Intent(this, AdminHome.class));
                break;
            case R.id.LinearLayout_Discover:
                startActivity(new Intent(this, DiscoverActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
            case R.id.LinearLayout_Shop:
                startActivity(new Intent(this, AboutActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
            case R.id.LinearLayout_Wishlist:
                startActivity(new Intent(this, CartActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
            default:
                break;
        }
    }
}
