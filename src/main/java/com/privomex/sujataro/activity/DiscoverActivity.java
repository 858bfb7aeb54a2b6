/*
 * Hosts the shop's home screen: a container that starts with HomeFragment on the back stack, a
 * header and a bottom bar of four tabs. Every back stack change runs checkCurrentFragment, which
 * sets the header from the fragment on top. Back and the Discover tab both trim the stack down to
 * the first home entry, and back from home closes the app's task. The other tabs bring their
 * activities to the front, and setCartNumber and animateCart drive the cart badge and icon.
 */
package com.privomex.sujataro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privomex.sujataro.R;
import com.privomex.sujataro.homeactivityfragments.HomeFragment;
import com.privomex.sujataro.homeactivityfragments.ProductScreenDetailsFragment;
import com.privomex.sujataro.homeactivityfragments.ProductScreenFragment;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.TransparentProgressDialog;

/** The launcher: the shop's home, with the bottom bar of AboutActivity. */
public class DiscoverActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the values outlive any one instance of the screen. checkCurrentFragment shows
     * secondFragmentTitle when a ProductScreenFragment is on top and thirdFragmentTitle when a
     * ProductScreenDetailsFragment is on top.
     */
    public static String secondFragmentTitle = "";
    public static String thirdFragmentTitle = "";
    public TransparentProgressDialog dialog;
    LinearLayout LinearTittle;
    TextView TextViewHome, TittleName, cartcount;
    ImageView ImageBack, ImageView_Wishlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);
        dialog = new TransparentProgressDialog(this, R.drawable.loader);
        LinearTittle = (LinearLayout) findViewById(R.id.LinearTittle);
        TextViewHome = (TextView) findViewById(R.id.TextViewHome);
        TittleName = (TextView) findViewById(R.id.TittleName);
        cartcount = (TextView) findViewById(R.id.cartcount);
        ImageBack = (ImageView) findViewById(R.id.ImageBack);
        ImageView_Wishlist = (ImageView) findViewById(R.id.ImageView_Wishlist);
        findViewById(R.id.LinearLayout_Discover).setOnClickListener(this);
        findViewById(R.id.LinearLayout_Shop).setOnClickListener(this);
        findViewById(R.id.LinearLayout_Wishlist).setOnClickListener(this);
        findViewById(R.id.LinearLayout_Settings).setOnClickListener(this);
        // The home fragment is itself put on the back stack, so the stack holds one entry on the
        // home screen. onBackPressed and clearRestBackStack treat that entry as the floor.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_discover, new HomeFragment())
                .addToBackStack(null)
                .commit();
        // Fires after every push or pop, including those from clearRestBackStack and
        // onBackPressed, so the header always follows the fragment on top.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                checkCurrentFragment();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LinearLayout_Discover:
                clearRestBackStack();
                break;
            case R.id.LinearLayout_Shop:
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward instead of
                // stacking a second copy, so switching tabs keeps one of each screen.
                startActivity(new Intent(this, AboutActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
            case R.id.LinearLayout_Wishlist:
                startActivity(new Intent(this, CartActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
            case R.id.LinearLayout_Settings:
                startActivity(new Intent(this, SettingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // One entry means only HomeFragment is left, and popping it would empty the container, so
        // every activity in the task is finished instead.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAffinity(this);
        }
    }

    /** Shows "Discover" on the home screen, else the current screen's title with a back arrow. */
    public void checkCurrentFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_discover);
        boolean home = currentFragment instanceof HomeFragment;
        if (home) {
            TextViewHome.setText("Discover");
        } else if (currentFragment instanceof ProductScreenFragment) {
            setTitle(secondFragmentTitle);
        } else if (currentFragment instanceof ProductScreenDetailsFragment) {
            setTitle(thirdFragmentTitle);
        }
        // The header shows either the plain home text or the title bar with a back arrow, never
        // both.
        TextViewHome.setVisibility(home ? View.VISIBLE : View.GONE);
        LinearTittle.setVisibility(home ? View.GONE : View.VISIBLE);
        ImageBack.setVisibility(home ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String title) {
        // Overloads Activity.setTitle(CharSequence) for String arguments. The concatenation turns
        // a null title into the text "null".
        TittleName.setText("" + title);
    }

    public void clearRestBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack is asynchronous, so the count stays the same while the loop runs and the
        // loop queues count minus one pops. With three entries it pops twice, leaving the home
        // entry.
        for (int i = 1; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
    }

    public void setCartNumber(int count) {
        // A count of 3 shows "3"; zero or a negative count clears the badge.
        cartcount.setText(count > 0 ? "" + count : "");
    }

    /** Bounces the cart icon when a product goes into the cart. */
    public void animateCart() {
        // Scales from 1 to 1.4 about the icon's centre for 200 ms, then runs once in reverse, so
        // the icon grows and settles back to size over 400 ms.
        ScaleAnimation bounce = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        bounce.setDuration(200);
        bounce.setRepeatCount(1);
        bounce.setRepeatMode(Animation.REVERSE);
        ImageView_Wishlist.startAnimation(bounce);
    }
}
