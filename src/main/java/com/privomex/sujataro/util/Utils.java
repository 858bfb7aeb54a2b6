/*
 * Gathers app-wide helpers around Firebase and the device. Cart state lives both in the database
 * under Cart/<uid> and in the static cartItems list: getCartItems refills the list asynchronously
 * and deleteFullCart clears both. updateCart and deleteCart touch a single item node built by
 * cartItem. The other helpers check connectivity, read the saved subtotal, open a share chooser,
 * format dates and convert pixels to dp.
 */
package com.privomex.sujataro.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.model.Product;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Utils {

    /**
     * This list is static and shared by every screen. Its contents change only when a load
     * callback arrives or deleteFullCart runs; updateCart and deleteCart do not change it.
     */
    public static ArrayList<Product> cartItems = new ArrayList<>();
    public static String orderPlaced = "Order Placed";
    public static boolean isShareSuccessful = false;

    public static FirebaseAuth getFirebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    public static DatabaseReference getFirebaseDatabaseInstance() {
        return FirebaseDatabase.getInstance().getReference();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Cart/<uid>/<product uid><selected size>, the key both add paths write
    private static DatabaseReference cartItem(Product product) {
        // Dots are removed because Firebase keys may not contain '.'. For example, product p1 with
        // size 7.5 gives Cart/<uid>/p175. The selected size must be non-null.
        return getFirebaseDatabaseInstance().child("Cart").child(getFirebaseAuth().getUid() + "/"
                + product.getUid() + product.getSelectedSize().replace(".", ""));
    }

    public static void getCartItems() {
        getFirebaseDatabaseInstance().child("Cart/" + getFirebaseAuth().getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The list is cleared inside the callback, so repeated loads replace it
                        // rather than append to it. The old contents stay until the snapshot
                        // arrives, and a cancelled read leaves the list unchanged.
                        cartItems.clear();
                        for (DataSnapshot item : dataSnapshot.getChildren()) {
                            cartItems.add(item.getValue(Product.class));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    public static void updateCart(Product product) {
        // setValue replaces the whole item node, so stored fields the product no longer carries
        // are dropped.
        cartItem(product).setValue(product);
    }

    public static void deleteCart(Product product) {
        cartItem(product).removeValue();
    }

    public static void deleteFullCart() {
        // The local list is emptied at once, without waiting for the database removal to finish.
        getFirebaseDatabaseInstance().child("Cart/" + getFirebaseAuth().getUid()).removeValue();
        cartItems.clear();
    }

    /** The cart subtotal that ShoppingCartAdapter saved last. */
    public static String getTotal(Context context) {
        return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("subtotal", "0");
    }

    public static void share(String productID, Context context, boolean isShareSuccessful) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, productID);
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    public static String formatTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static int pxToDp(Context context, int px) {
        // Divides by the display density and rounds: 15 px at density 2.0 is 7.5, which rounds to
        // 8 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
