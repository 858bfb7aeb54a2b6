/*
 * Loads the signed-in user's wish list from Firebase each time the fragment resumes and shows it
 * in a grid inside MessageActivity. getWishListData reads "WishList/<uid>" once, turns each child
 * into a Product and hands the list to setAdapterlist, which installs a new WishListAdapter and
 * shows the wishlist text only when the list is empty. Tapping a grid cell opens
 * ProductScreenDetailsFragmentForMessage for that product over this grid in fragment_message, with
 * a back-stack entry.
 */
package com.privomex.sujataro.messageactivityfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.activity.MessageActivity;
import com.privomex.sujataro.adapter.WishListAdapter;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;

public class WishListFragment extends Fragment {

    View view;
    /**
     * These static fields are overwritten on each onCreateView, so they point at the views of the
     * most recently created instance.
     */
    public static GridView gridView_wish;
    public static WishListAdapter mAdapter_wish;
    public static TextView wishlist;
    /**
     * Saved in onCreateView and used by the Firebase callbacks to reach MessageActivity and hide
     * its progress dialog.
     */
    public Context context;

    ArrayList<Product> wishListProducts = new ArrayList<Product>();

    public WishListFragment() { }
    private FirebaseAuth mAuth = Utils.getFirebaseAuth();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wishlist, container, false);
        wishlist = (TextView) view.findViewById(R.id.wishlist);
        context = getActivity();
        gridView_wish = (GridView) view.findViewById(R.id.gridView_wishlist);

        gridView_wish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the product under "productdetail", the key the details fragment reads;
                // add rather than replace keeps this grid underneath, and addToBackStack lets Back
                // remove the details.
                Bundle mArg = new Bundle();
                mArg.putSerializable("productdetail", wishListProducts.get(position));
                FragmentManager fragmentManager = getFragmentManager();
                ProductScreenDetailsFragmentForMessage fragment_ProductScreenDetails = new ProductScreenDetailsFragmentForMessage();
                fragment_ProductScreenDetails.setArguments(mArg);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.left_to_right, R.anim.right_to_left);
                fragmentTransaction.add(R.id.fragment_message,fragment_ProductScreenDetails);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }
        });
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        getActivity().overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWishListData();
    }

    /**
     * Builds a fresh adapter for every load instead of updating the old one; adapter errors are
     * only logged, and the empty-list text is still toggled afterwards.
     */
    public void setAdapterlist(ArrayList<Product> products) {
        try {
            mAdapter_wish = new WishListAdapter(getActivity(), products, this);
            gridView_wish.setAdapter(mAdapter_wish);
            mAdapter_wish.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int size = products.size();
        if (size == 0) {
            wishlist.setVisibility(View.VISIBLE);
        } else {
            wishlist.setVisibility(View.GONE);
        }
    }
    public void emptyWishList() {
    }

    public void getWishListData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            // Cleared before the read and again in the callback, so results from repeated resumes
            // replace the list rather than appending to it.
            wishListProducts.clear();
            ((MessageActivity) getActivity()).showProgressDialog();
            Query query = Utils.getFirebaseDatabaseInstance().child("WishList" + "/" + mAuth.getUid());
            query.keepSynced(true);
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    wishListProducts.clear();
                    // Every child becomes one Product; a missing or empty node leaves the list
                    // empty, which makes the wishlist text visible.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        Product product = snapshot.getValue(Product.class);
                        wishListProducts.add(product);
                    }
                    setAdapterlist(wishListProducts);
                    ((MessageActivity) context).hideProgressDialog();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    ((MessageActivity) context).hideProgressDialog();
                }
            });
        } else {
            ((MessageActivity) getActivity()).showToastMessage("Please Check Internet Connection");
        }
    }

    public void checkIfUserLoginFirstTime() {

    }

}
