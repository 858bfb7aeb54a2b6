/*
 * Shows the signed-in user's cart and can turn it into an order. On each onResume, getCartItems
 * clears the shared Utils.cartItems list and reloads it from the Cart node under the auth uid. It
 * then rebuilds the adapter and the empty message. onCreate also reads the saved user, asks for
 * fine location when needed and tries to get a GPS fix. shippingValidation builds a PlaceOrder
 * from that user and the cart and passes it to placeOrder, which writes it under a new key in
 * Order and clears the cart once the write succeeds.
 */
package com.privomex.sujataro.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.adapter.ShoppingCartAdapter;
import com.privomex.sujataro.model.PlaceOrder;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.GPSTracker;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;

public class CartActivity extends BaseActivity implements View.OnClickListener{
    ShoppingCartAdapter adapter;
    ListView cartList;
    Button addtocart;
    UserNode currentUser;
    TextView empty;
    ImageView ImageBack;
    LinearLayout LinearLayout_Discover,LinearLayout_Shop,LinearLayout_Wishlist,LinearLayout_Settings;
    FirebaseAuth auth=Utils.getFirebaseAuth();
    GPSTracker gpsTracker;
    /**
     * Request code sent with the location permission request, so the result callback can tell this
     * request apart.
     */
    public final int MY_PERMISSIONS_REQUEST_LOCATION = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        ImageBack=(ImageView)findViewById(R.id.ImageBack);
        ImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        empty=(TextView)findViewById(R.id.empty);
        cartList=(ListView)findViewById(R.id.ListView_ShoppingBeg);
        addtocart=(Button)findViewById(R.id.addtocart);
        addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent checkout=new Intent(CartActivity.this,CheckOutActivity.class);
                // The checkout button only opens CheckOutActivity; no order is written here.
                startActivity(checkout);
            }
        });
        try {
            // On failure currentUser stays null; shippingValidation reads its fields and so needs
            // a user loaded here.
            currentUser = SharedPrefs.getObject(CartActivity.this, SharedPrefs.currentUser);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        gpsTracker=new GPSTracker(this);

        // From Android 6.0 location is a runtime permission, so the GPS check runs only when it is
        // already granted; older versions grant it at install and go straight to the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission=checkLocationPermission();
            if (hasPermission) {
                // When location can't be obtained, the tracker's settings alert is shown instead
                // of asking for a fix.
                if (!gpsTracker.canGetLocation()) {
                    gpsTracker.showSettingsAlert();
                }
                else {
                    // A latitude of exactly 0.0 is taken to mean no fix yet, so a location request
                    // is made.
                    if(gpsTracker.getLatitude()==0.0){
                        gpsTracker.getLocation();
                    }
                }
            }
        }else {
            if (!gpsTracker.canGetLocation()) {
                gpsTracker.showSettingsAlert();
            }
            else {
                if(gpsTracker.getLatitude()==0.0){
                    gpsTracker.getLocation();
                }
            }
        }

        LinearLayout_Discover=(LinearLayout)findViewById(R.id.LinearLayout_Discover);
        LinearLayout_Shop=(LinearLayout)findViewById(R.id.LinearLayout_Shop);
        LinearLayout_Wishlist=(LinearLayout)findViewById(R.id.LinearLayout_Wishlist);
        LinearLayout_Settings=(LinearLayout)findViewById(R.id.LinearLayout_Settings);

        LinearLayout_Discover.setOnClickListener(this);
        LinearLayout_Shop.setOnClickListener(this);
        LinearLayout_Wishlist.setOnClickListener(this);
        LinearLayout_Settings.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from checkout or
        // another tab.
        getCartItems();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LinearLayout_Discover:
                Intent discover= new Intent(this, DiscoverActivity.class);
                discover.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(discover);
                break;
            case R.id.LinearLayout_Shop:
                Intent shop= new Intent(this, AboutActivity.class);
                shop.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(shop);
                break;
            case R.id.LinearLayout_Wishlist:
                // AboutActivity routes this tab to CartActivity, so here it does nothing.
                break;

            case R.id.LinearLayout_Settings:
                Intent settings= new Intent(this, SettingsActivity.class);
                settings.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(settings);
                break;
            case R.id.ImageBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try{
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shippingValidation(){
        PlaceOrder placeOrder=new PlaceOrder();
        placeOrder.setOrderStatus(Utils.orderPlaced);
        placeOrder.setTotalAmount(Utils.getTotal(this));
        placeOrder.setUserName(currentUser.getFullName());
        // The city field takes the user's address value.
        placeOrder.setCity(currentUser.getAddress());
        placeOrder.setState(currentUser.getState());
        placeOrder.setUserId(currentUser.getUid());
        placeOrder.setUser(currentUser);
        // The order takes the shared Utils.cartItems list that getCartItems loads, so that load
        // must have finished first.
        placeOrder.setFruitVegetable(Utils.cartItems);
        placeOrder(placeOrder);
    }

    public void placeOrder(final PlaceOrder placeOrder){
        if (Utils.isNetworkAvailable(CartActivity.this)) {
            showProgressDialog();
            // push() makes a new unique, time-ordered key on the client without a network round
            // trip; the write below targets that same Order/key location.
            DatabaseReference databaseReference = Utils.getFirebaseDatabaseInstance().child("Order").push();
            final String key=databaseReference.getKey();
            // The order's uid is its own database key, and createdAt is the device clock in
            // milliseconds, the field OrderHistoryFragment sorts on.
            placeOrder.setUid(key);
            placeOrder.setCreatedAt(System.currentTimeMillis());
            Utils.getFirebaseDatabaseInstance().child("Order").child(key).setValue(placeOrder, new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                    // The dialog is hidden on both outcomes before the result is handled.
                    hideProgressDialog();
                    if(databaseError==null){
                        // The cart is cleared only after the database confirms the write; on error
                        // it is kept so the order can be retried.
                        Utils.deleteFullCart();
                        try{
                            showToastMessage("Order Placed Successfully!");
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }else {
                        try{
                            showToastMessage("Error Occured!Try Again");
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            });


        }else{
            showToastMessage("Please Check your Internet Connection");

        }
    }


    public void getCartItems(){
        if (Utils.isNetworkAvailable(CartActivity.this)) {
            // The shared list is emptied before the query, so it stays empty until the data
            // arrives.
            Utils.cartItems.clear();
            Query query=Utils.getFirebaseDatabaseInstance().child("Cart/"+auth.getUid());
            query.keepSynced(true);
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<Product> items = new ArrayList<>();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        items.add(postSnapshot.getValue(Product.class));
                    }
                    // Results are collected into a local list first and then appended in one step.
                    Utils.cartItems.addAll(items);
                    // setAdapter must run before checkEmpty, which reads the new adapter's count.
                    setAdapter();
                    checkEmpty();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On cancel only the error message is shown; the list and the empty label are
                    // not updated.
                    showToastMessage("" + databaseError.getMessage());
                }
            });


        } else {
            showToastMessage("Please Check Internet Connection");
        }
    }



    public void setAdapter(){
        // A new adapter is built on every load rather than refreshing the old one.
        adapter = new ShoppingCartAdapter(this);
        cartList.setAdapter(adapter);

    }

    public void checkEmpty(){
        if(adapter.getCount()==0){
            empty.setVisibility(View.VISIBLE);
        }else {
            empty.setVisibility(View.GONE);
        }
    }

    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Both branches request the permission again
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            // Returns false while the request is pending, so onCreate skips the GPS check on this
            // pass.
            return false;
        } else {
            return true;
        }
    }
}
