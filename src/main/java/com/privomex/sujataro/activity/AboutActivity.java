/*
 * Hosts either the about page or the order history in the fragment_discover container, chosen by
 * the aboutus intent extra, beneath a header and a bottom navigation bar. Navigation taps open
 * other screens with REORDER_TO_FRONT, while the shop tab trims the fragment back stack to its
 * first entry. Back presses pop fragments until one entry remains, then finish the activity. After
 * each trim or pop, a short delayed call updates the header for the fragment now shown. A
 * notification body passed as notibody appears in an alert two seconds after creation.
 */
package com.privomex.sujataro.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privomex.sujataro.R;
import com.privomex.sujataro.aboutactivityfragments.AboutFragment;
import com.privomex.sujataro.aboutactivityfragments.OrderHistoryFragment;
import com.privomex.sujataro.homeactivityfragments.HomeFragment;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.TransparentProgressDialog;

import java.util.ArrayList;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

	LinearLayout LinearLayout_Discover,LinearLayout_Shop,LinearLayout_Wishlist,LinearTittle,LinearLayout_Settings;
	ImageView Home,ImageView_Cart_shop,ImageView_Wishlist,ImageView_Settings,ImageBack;
	TextView TextView_Home,TetxViewCart,TextView_Wishlist,TextViewHome,TittleName,TextView_Settings;
	public Context context;
	RelativeLayout header;
	public ArrayList<Fragment> arrayListFragment;
	/**
	 * Used for the 10 ms delays that let queued back stack pops run before checkCurrentFragment
	 * inspects the container.
	 */
	Handler handler=new Handler();
	public TextView cartcount;
	public TextView wishlistcount;
	public TransparentProgressDialog dialog;
	String messagebody="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		context=AboutActivity.this;
		dialog = new TransparentProgressDialog(AboutActivity.this, R.drawable.loader);
		arrayListFragment=new ArrayList<Fragment>();

		findViews();
		setOnClicks();
		// On a restore the fragment manager re-adds its saved fragments, so adding the first one
		// again would stack a duplicate.
		if (savedInstanceState == null) callFirstFragment();
		try {
			messagebody = getIntent().getStringExtra("notibody");
			if (messagebody!= null && !messagebody.equalsIgnoreCase("")) {
				// Shown 2000 ms after onCreate; setCancelable(false) means only the Ok button
				// closes it.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						new AlertDialog.Builder(AboutActivity.this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setTitle("Alert!")
								.setMessage("" + messagebody)
								.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}

								})

								.setCancelable(false)
								.show();

					}
				}, 2000);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}


	public void findViews(){
		
		LinearLayout_Discover=(LinearLayout)findViewById(R.id.LinearLayout_Discover);
		LinearLayout_Shop=(LinearLayout)findViewById(R.id.LinearLayout_Shop);
		LinearLayout_Wishlist=(LinearLayout)findViewById(R.id.LinearLayout_Wishlist);
		LinearTittle=(LinearLayout)findViewById(R.id.LinearTittle);
		LinearLayout_Settings=(LinearLayout)findViewById(R.id.LinearLayout_Settings);
		
		Home=(ImageView)findViewById(R.id.Home);
		ImageView_Cart_shop=(ImageView)findViewById(R.id.ImageView_Cart_shop);
		ImageView_Wishlist=(ImageView)findViewById(R.id.ImageView_Wishlist);
		
		TextView_Home=(TextView)findViewById(R.id.TextView_Home);
		TetxViewCart=(TextView)findViewById(R.id.TetxViewCart);
		TextView_Wishlist=(TextView)findViewById(R.id.TextView_Wishlist);
		TextViewHome=(TextView)findViewById(R.id.TextViewHome);
		TittleName=(TextView)findViewById(R.id.TittleName);
		TextView_Settings=(TextView)findViewById(R.id.TextView_Settings);
		
		ImageBack=(ImageView)findViewById(R.id.ImageBack);
		ImageView_Settings=(ImageView)findViewById(R.id.ImageView_Settings);
		
		header=(RelativeLayout)findViewById(R.id.mainheader);
	}
	
	public void callFirstFragment(){
		// With aboutus true the about page is shown; a missing or false extra defaults to order
		// history.
		Fragment firstFragment = getIntent().getBooleanExtra("aboutus", false) ? new AboutFragment() : new OrderHistoryFragment();

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		
		fragmentTransaction.add(R.id.fragment_discover, firstFragment);
		// Putting the first fragment on the back stack makes the count start at 1, which
		// onBackPressed and clearRestBackStack treat as the floor.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
	
	
	public void setOnClicks(){
		
		LinearLayout_Discover.setOnClickListener(this);
		LinearLayout_Shop.setOnClickListener(this);
		LinearLayout_Wishlist.setOnClickListener(this);
		LinearLayout_Settings.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.LinearLayout_Discover:
            Intent discover= new Intent(this, DiscoverActivity.class);
            // REORDER_TO_FRONT brings a running DiscoverActivity forward instead of starting
            // another one.
            discover.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(discover);
            break;
		case R.id.LinearLayout_Shop:
			clearRestBackStack();

			// popBackStack only queues the pops, so the header check waits 10 ms for them to run.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					checkCurrentFragment();
					
				}
			}, 10);
			
			break;
		case R.id.LinearLayout_Wishlist:
            Intent cart= new Intent(context, CartActivity.class);
            cart.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(cart);
			break;
			
		case R.id.LinearLayout_Settings:
            Intent settings= new Intent(context, SettingsActivity.class);
            settings.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(settings);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the extras of the intent that
		// brought this activity to the front.
		setIntent(intent);
		try{
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	@Override
	public void onBackPressed() {
		FragmentManager fm= getSupportFragmentManager();
		// With more than the first entry, a back press just removes the top fragment.
		if (fm.getBackStackEntryCount()>1) {
			
			fm.popBackStack();
			
		}else{
			try {
				// At the first entry, finishAffinity closes this activity and those below it in
				// the task with the same affinity, and super.onBackPressed then runs as well.
				ActivityCompat.finishAffinity(AboutActivity.this);
			}  catch (Exception e) {
				e.printStackTrace();
			}
			super.onBackPressed();
		}
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				checkCurrentFragment();
			}
		}, 10);

	}
	
	public void checkCurrentFragment(){
		FragmentManager fm= getSupportFragmentManager();

		Fragment currentFragment = fm.findFragmentById(R.id.fragment_discover);
		// Only a HomeFragment in the container changes the header; any other fragment leaves it as
		// it is.
		if (currentFragment instanceof HomeFragment) {
			TextViewHome.setText("Discover");
			TextViewHome.setVisibility(View.VISIBLE);
			LinearTittle.setVisibility(View.GONE);
		} 
	}
	
	


	public void setTitle(String title){
		// Concatenating with an empty string turns a null title into the text null.
		TittleName.setText(""+title);
	}
	
	
	public void clearRestBackStack() {
		FragmentManager fm = getSupportFragmentManager();
		// Queued pops don't lower the count during the loop, so this pops count - 1 times: with 3
		// entries, i = 1 and 2 queue two pops, leaving the first fragment.
		for (int i = 1; i < fm.getBackStackEntryCount(); ++i) {
			fm.popBackStack();
		}

	}


	@Override
	protected void onResume() {
		super.onResume();

	}
}
