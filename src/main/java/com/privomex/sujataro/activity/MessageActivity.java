/*
 * Shows a wishlist screen inside one fragment container, with a bottom bar whose tabs open other
 * activities or return the container to its root. A WishListFragment is added once as the first
 * back-stack entry, and deeper fragments stack above it. Both the wishlist tab and the back button
 * change the back stack and then post checkCurrentFragment 10 ms later, which reads the fragment
 * now in the container and updates the header. When the back stack is at its root, pressing back
 * finishes the task's activities instead of emptying the container.
 */
package com.privomex.sujataro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseAuth;
import com.privomex.sujataro.R;
import com.privomex.sujataro.messageactivityfragments.ProductScreenDetailsFragmentForMessage;
import com.privomex.sujataro.messageactivityfragments.WishListFragment;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.TransparentProgressDialog;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    public Context context;
    LinearLayout LinearLayout_Discover, LinearLayout_Shop, LinearLayout_Wishlist, LinearLayout_Settings, LinearTittle;
    ImageView Home, ImageView_Cart_shop, ImageView_Wishlist, help;
    TextView TetxViewCart, TextViewHome, TextView_Home, TextView_Wishlist, TittleName, TextView_Settings;
    RelativeLayout header;
    ImageView ImageBack, ImageView_Settings;
    /**
     * Public list created in onCreate; no other code in this class reads or fills it.
     */
    public ArrayList<Fragment> arrayListFragment;
    /**
     * Built when the activity is constructed on the main thread, so the runnables it posts run
     * there and can safely touch views.
     */
    Handler handler = new Handler();
    public TransparentProgressDialog dialog;
    /**
     * Fetched once at construction; the help tab reads its current user on each click, so a later
     * sign-in or sign-out is still seen.
     */
    FirebaseAuth mauth = Utils.getFirebaseAuth();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);

        context = this;
        dialog = new TransparentProgressDialog(this, R.drawable.loader);
        arrayListFragment = new ArrayList<Fragment>();
        // findViews must run before setOnClicks, because the listeners are attached to the fields
        // it fills; in the other order those fields are still null.
        findViews();
        setOnClicks();
        // On recreation the FragmentManager restores the fragment already in the container, so
        // adding again would stack a second WishListFragment on top of it.
        if (savedInstanceState == null) callFirstFragment();
    }


    public void findViews() {
        LinearLayout_Discover = (LinearLayout) findViewById(R.id.LinearLayout_Discover);
        LinearLayout_Shop = (LinearLayout) findViewById(R.id.LinearLayout_Shop);
        LinearLayout_Wishlist = (LinearLayout) findViewById(R.id.LinearLayout_Wishlist);
        LinearTittle = (LinearLayout) findViewById(R.id.LinearTittle);
        LinearLayout_Settings = (LinearLayout) findViewById(R.id.LinearLayout_Settings);
        Home = (ImageView) findViewById(R.id.Home);
        ImageView_Cart_shop = (ImageView) findViewById(R.id.ImageView_Cart_shop);
        ImageView_Wishlist = (ImageView) findViewById(R.id.ImageView_Wishlist);
        help = (ImageView) findViewById(R.id.help);
        TextView_Home = (TextView) findViewById(R.id.TextView_Home);
        TetxViewCart = (TextView) findViewById(R.id.TetxViewCart);
        TextView_Wishlist = (TextView) findViewById(R.id.TextView_Wishlist);
        TextViewHome = (TextView) findViewById(R.id.TextViewHome);
        TittleName = (TextView) findViewById(R.id.TittleName);
        TextView_Settings = (TextView) findViewById(R.id.TextView_Settings);
        ImageBack = (ImageView) findViewById(R.id.ImageBack);
        ImageView_Settings = (ImageView) findViewById(R.id.ImageView_Settings);
        header = (RelativeLayout) findViewById(R.id.mainheader);
    }

    public void callFirstFragment() {
        WishListFragment wishListFragment = new WishListFragment();

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        ft.add(R.id.fragment_message, wishListFragment);
        // Putting the root on the back stack makes the count 1 while the wishlist shows;
        // onBackPressed and clearRestBackStack both treat a count above 1 as "something sits on
        // top of the wishlist".
        ft.addToBackStack(null);
        ft.commit();
    }

    public void setOnClicks() {
        LinearLayout_Discover.setOnClickListener(this);
        LinearLayout_Shop.setOnClickListener(this);
        LinearLayout_Wishlist.setOnClickListener(this);
        LinearLayout_Settings.setOnClickListener(this);
        help.setOnClickListener(this);
        ImageBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each tab except the wishlist starts its own activity; REORDER_TO_FRONT brings an
        // existing instance of that activity forward instead of creating a new one.
        switch (v.getId()) {
            case R.id.LinearLayout_Discover:
                Intent LinearLayout_Discover_Intent = new Intent(this, DiscoverActivity.class);
                LinearLayout_Discover_Intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(LinearLayout_Discover_Intent);
                break;
            case R.id.LinearLayout_Settings:
                Intent LinearLayout_Settings_Intent = new Intent(this, SettingsActivity.class);
                LinearLayout_Settings_Intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(LinearLayout_Settings_Intent);
                break;
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.LinearLayout_Shop:
                Intent LinearLayout_Shop_Intent = new Intent(this, AboutActivity.class);
                LinearLayout_Shop_Intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(LinearLayout_Shop_Intent);
                break;
            case R.id.LinearLayout_Wishlist:
            // The pops are only queued, so the container still holds the old fragment at this
            // point; the header refresh is therefore deferred until the queued transactions have
            // run.
            clearRestBackStack();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkCurrentFragment();
                    }
                }, 10);
            break;
            case R.id.help:

                // Help needs a signed-in account, so a signed-out user is sent to the email login
                // screen instead.
                if (mauth.getCurrentUser() == null) {
                    startActivity(new Intent(this, LoginActivityWithEmail.class));
                } else {
                    startActivity(new Intent(this, HelpActivity.class));
                }

                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the one that first
        // created the activity; this path runs when another screen reorders this activity to the
        // front.
        setIntent(intent);

        try {
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fManager = getSupportFragmentManager();
        // A count above 1 means a fragment sits above the wishlist root, so only that fragment is
        // popped; at count 0 or 1 the whole task affinity is finished rather than leaving the
        // container empty.
        if (fManager.getBackStackEntryCount() > 1) {
            fManager.popBackStack();
        } else {

            try {
                ActivityCompat.finishAffinity(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onBackPressed();

        }
        // Runs after either branch so the header matches whatever fragment the pop leaves on
        // screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkCurrentFragment();
            }
        }, 10);
    }

    /**
     * Only these two fragment types change the header; with any other fragment, or an empty
     * container, the header stays as it was. The product case leaves the text as last set through
     * setTitle.
     */
    public void checkCurrentFragment() {
        Fragment currentFragment = getSupportFragmentManager().
                findFragmentById(R.id.fragment_message);
        if (currentFragment instanceof WishListFragment) {
            TextViewHome.setText("WishList");
            TextViewHome.setVisibility(View.VISIBLE);
            LinearTittle.setVisibility(View.GONE);
        }
        if (currentFragment instanceof ProductScreenDetailsFragmentForMessage) {
            TextViewHome.setVisibility(View.VISIBLE);
            LinearTittle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overloads Activity.setTitle with a String parameter, so String arguments reach this method
     * and only change TextViewHome; a null title is shown as "null".
     */
    public void setTitle(String title) {
        TextViewHome.setText("" + title);
    }
    /**
     * getBackStackEntryCount does not drop until the queued pops run, so the loop queues count
     * minus 1 pops. For example, a count of 3 runs with ii at 1 and 2, queues two pops, and leaves
     * only the wishlist root.
     */
    public void clearRestBackStack(){
        FragmentManager fManager = getSupportFragmentManager();
         for (int ii=1;ii<fManager.getBackStackEntryCount();ii++){
                fManager.popBackStack();
            }
    }

}
