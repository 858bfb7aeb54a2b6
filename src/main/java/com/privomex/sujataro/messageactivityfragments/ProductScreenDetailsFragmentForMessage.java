/*
 * Shows one product taken from the fragment arguments inside MessageActivity and lets a signed-in
 * user put it into their Firebase cart. onCreateView fills the views from the Product and builds
 * the sorted list of in-stock sizes. Tapping the size area opens a multi-choice dialog whose
 * chosen sizes go to sendMultipleItemsToCart, while the add-to-cart button goes through
 * sendItemsToCart with the spinner's current size. Both paths read the entry at
 * "Cart/<uid>/<product uid><size>" once, then either raise its quantity within that size's stock
 * or write the product as a new entry, and then open CartActivity. The host is cast to
 * MessageActivity for the title, toasts and progress dialog, so the fragment expects to live
 * there.
 */
package com.privomex.sujataro.messageactivityfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.activity.CartActivity;
import com.privomex.sujataro.activity.LoginActivityWithEmail;
import com.privomex.sujataro.activity.MessageActivity;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.model.ZoomableImageView;
import com.privomex.sujataro.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ProductScreenDetailsFragmentForMessage extends Fragment implements View.OnClickListener {

    ImageView mImg, ZoomImage;
    Button addtocart;
    View view;
    Product gridItem;
    FirebaseAuth auth = Utils.getFirebaseAuth();
    /**
     * Static, so it is shared by every instance; in this class it is only read, as the id handed
     * to Utils.share.
     */
    public static  String productID = "";
    DatabaseReference firebaseDatabase = Utils.getFirebaseDatabaseInstance();
    TextView mTextViewDec,productname, productprice;
    Spinner spinnerSize;
    LinearLayout selectSize;
    AlertDialog dialog;
    /**
     * Positions, boxed as Integer in a raw list, that are ticked in the size dialog. showDialog
     * empties it when the dialog opens, its listener fills it, and OK empties it again after
     * turning the positions into sizes; the add-to-cart button also requires it to be non-empty.
     */
    final ArrayList indexOfSeletedItems = new ArrayList();
    /**
     * Size strings picked in the dialog. The cart callbacks read it by position after the loop
     * that starts them has ended, so changing it before they run changes which size each one
     * writes.
     */
    final ArrayList sizeSeletedItems = new ArrayList();
    /**
     * In-stock sizes of gridItem in sorted order; it backs both the spinner and the dialog, so a
     * dialog position is an index into this list.
     */
    List<String> listSizeFromServer = new ArrayList<>();
    ArrayAdapter<String> sizeAdapter;
    // Counts finished cart lookups
    int i = 0;
    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_product_details, container, false);
        mImg = (ImageView) view.findViewById(R.id.ImageView_Details);
        addtocart = (Button) view.findViewById(R.id.addtocart);
        mTextViewDec = (TextView) view.findViewById(R.id.TextViewDec);
        productname =(TextView) view.findViewById(R.id.productname);
        productprice = (TextView) view.findViewById(R.id.productprice);
        ZoomImage = (ImageView)view.findViewById(R.id.ZoomImage);
        spinnerSize = (Spinner) view.findViewById(R.id.spinnersize);
        selectSize = (LinearLayout) view.findViewById(R.id.selectSize);

        // The views are only filled when arguments exist, and addItemsOnSizeSpinner later reads
        // gridItem's inventory, so callers must pass a Product under "productdetail"; errors while
        // filling are only logged.
        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                gridItem = (Product) arguments.getSerializable("productdetail");
                String productImage = gridItem.getImage_url();
                Picasso.with(getActivity()).load(productImage).into(mImg);
                productname.setText(gridItem.getProduct_name());
                productprice.setText(gridItem.getPrice());
                mTextViewDec.setText(gridItem.getDescription());
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        ((MessageActivity) getActivity()).checkCurrentFragment();
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                ((MessageActivity) getActivity()).setTitle(gridItem.getProduct_name());
                            }
                        }, 100);
                    }
                }, 300);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ZoomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdailogImage();
            }
        });
        addtocart.setOnClickListener(this);
        // Must run after gridItem is set above, because it reads the product's inventory.
        addItemsOnSizeSpinner();
        selectSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means no size has units left, so the toast is shown instead of an
                // empty dialog.
                if (listSizeFromServer.size()==0)
                    ((MessageActivity)getActivity()).showToastMessage("Sorry! Item is out of Stock");
                else
                showDialog();
            }
        });

        return view;
    }

    /**
     * Rebuilds listSizeFromServer from the inventory map of size to unit count as text, keeping
     * only sizes with more than zero units; a count that is not an integer makes parseInt throw.
     * The spinner gets the same list but is disabled and unclickable, so sizes are picked through
     * the dialog and the button path uses whatever position the spinner holds, the first size by
     * default.
     */
    public  void addItemsOnSizeSpinner() {
        listSizeFromServer.clear();
            if (gridItem.getInventory()!=null){
                for (Map.Entry<String, String> entry: gridItem.getInventory().entrySet()){
                    String size = entry.getKey();
                    int itemUnits = Integer.parseInt(entry.getValue());
                    if (itemUnits>0)
                        listSizeFromServer.add(size);
                }
            }
        // For example "2 Kg" and "10 Kg" give 2 - 10 < 0, so 2 Kg comes first, where plain string
        // order would put 10 Kg first; "S" and "M" have no digits and fall back to compareTo.
        Collections.sort(listSizeFromServer,new Comparator<String>(){
            public int compare(String a,String b){
                // sizes such as "1 Kg" sort by their number, the rest by name
                String numberA = a.replaceAll("[^0-9]", ""), numberB = b.replaceAll("[^0-9]", "");
                return numberA.isEmpty() || numberB.isEmpty() ? a.compareTo(b) : Integer.parseInt(numberA) - Integer.parseInt(numberB);
            }
        });
        sizeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, listSizeFromServer);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSize.setEnabled(false);
        spinnerSize.setClickable(false);
        spinnerSize.setAdapter(sizeAdapter);
        spinnerSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResume() {
        super.onResume();
        try {
            ((MessageActivity) getActivity()).checkCurrentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addtocart:
                {
                if (auth.getCurrentUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivityWithEmail.class));
                }
                else {
                    if (indexOfSeletedItems.size()==0){
                        ((MessageActivity)getActivity()).showToastMessage("Please Select your Size");
                    }
                    else {
                        if (Utils.isNetworkAvailable(getActivity()))
                            sendItemsToCart();
                        else
                            ((MessageActivity)getActivity()).showToastMessage("Please Check your Internet Connection!");
                    }
                }
            }
            break;

            case R.id.share:  Utils.share(productID,getActivity(),Utils.isShareSuccessful);

            break;

        }

    }
    /**
     * Opens a dialog without a title bar and loads the product image into a ZoomableImageView from
     * the custom layout.
     */
    public void showdailogImage()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        ZoomableImageView zoomableImageView = (ZoomableImageView)dialog.findViewById(R.id.zoom_image);
        Picasso.with(getActivity()).load(gridItem.getImage_url()).into(zoomableImageView);
        dialog.show();
    }

    /**
     * Adds one unit of the spinner's current size. The key joins the product uid and the size with
     * no separator, so product "p1" in size "M" lives under Cart/<uid>/p1M, and each size of a
     * product is its own cart entry.
     */
    private void sendItemsToCart() {
        final String selectedSizeOnSpinner = spinnerSize.getItemAtPosition(spinnerSize.getSelectedItemPosition()).toString();
        if (Utils.isNetworkAvailable(getActivity())) {
            ((MessageActivity) getActivity()).showProgressDialog();
            Query query = Utils.getFirebaseDatabaseInstance().child("Cart" + "/" + auth.getUid() + "/" + gridItem.getUid()+selectedSizeOnSpinner);
            // Asks the Firebase client to keep this path cached and synced, so the single read can
            // be answered from local data.
            query.keepSynced(true);

            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // An existing entry gains one unit only while the new total stays within that
                    // size's stock: with 3 in the cart and 3 in stock, 3 + 1 > 3, so it stays 3,
                    // yet it is still written back and the cart still opens.
                    if (dataSnapshot.exists()) {
                        Product dataModel = dataSnapshot.getValue(Product.class);
                        for (Map.Entry<String, String> entry: gridItem.getInventory().entrySet()){
                            String size = entry.getKey();
                            int itemUnits = Integer.parseInt(entry.getValue());
                            if (size.equalsIgnoreCase(selectedSizeOnSpinner)){
                                if (dataModel.getQuantity()+1<=itemUnits){
                                    dataModel.setQuantity(dataModel.getQuantity() + 1);
                                }
                                break;
                            }
                        }
                        dataModel.setSelectedSize(selectedSizeOnSpinner);
                        firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + dataModel.getUid()+selectedSizeOnSpinner).setValue(dataModel);
                    } else {
                        gridItem.setSelectedSize(selectedSizeOnSpinner);
                        gridItem.setUserId(auth.getUid());
                        firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + gridItem.getUid()+selectedSizeOnSpinner).setValue(gridItem);
                    }
                    ((MessageActivity) getActivity()).hideProgressDialog();
                    // Opens the cart right after issuing the write, without waiting for setValue
                    // to finish.
                    sendToCartActivity();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    ((MessageActivity) getActivity()).hideProgressDialog();
                }
            });
        }
    }
    private void sendToCartActivity() {
        startActivity(new Intent(getActivity(), CartActivity.class));
    }

    /**
     * Lists every in-stock size as unticked boxes (the checked array is null) and records ticks by
     * position. OK maps the positions to size strings and hands them to sendMultipleItemsToCart;
     * Cancel, or OK with nothing ticked, writes nothing.
     */
    public void  showDialog(){
        // Cleared so the recorded positions match the all-unticked boxes of the new dialog.
        indexOfSeletedItems.clear();
        final CharSequence[] sizeItems = new CharSequence[listSizeFromServer.size()];
        for (int i = 0;i<listSizeFromServer.size();i++){
            sizeItems[i] = listSizeFromServer.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select your Size");
        builder.setMultiChoiceItems(sizeItems,null,new DialogInterface.OnMultiChoiceClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int position, boolean isChecked) {
                if (isChecked){
                    // If the user checked the item at position 'position', add it to the selected items
                    indexOfSeletedItems.add(position);
                }
                else if (indexOfSeletedItems.contains(position)){
                    // Boxing to Integer makes remove drop the matching value; remove(int) would
                    // instead drop the element at that index.
                    indexOfSeletedItems.remove(Integer.valueOf(position));
                }
            }
        })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (indexOfSeletedItems.size()==0){
                            ((MessageActivity)getActivity()).showToastMessage("Please Select your Size");
                        }
                        else {
                            sizeSeletedItems.clear();
                            for (int i=0;i<indexOfSeletedItems.size();i++){
                                // The raw list holds Objects, so each position goes through a
                                // string to parseInt; ticking positions 2 then 0 yields the sizes
                                // in that tick order, not list order.
                                sizeSeletedItems.add(listSizeFromServer.get(Integer.parseInt(indexOfSeletedItems.get(i)+"")));
                            }
                            indexOfSeletedItems.clear();
                            sendMultipleItemsToCart();
                        }
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();
        dialog.show();
    }
    /**
     * Starts one read per chosen size together and counts finished reads in the field i; the
     * progress dialog stays up and CartActivity opens when an onDataChange finds i equal to the
     * number of sizes, so with three sizes the third result to arrive opens the cart.
     */
    private void  sendMultipleItemsToCart() {
        int index = 0;
       // Reset here because i is a field shared by every callback of one batch.
       i = 0;
        if (Utils.isNetworkAvailable(getActivity())) {
            ((MessageActivity) getActivity()).showProgressDialog();
                for (; index < sizeSeletedItems.size(); index++) {
                // Copied into a final local so each callback reads its own size; index has moved
                // on before any callback runs.
                final int position = index;
              Query query = Utils.getFirebaseDatabaseInstance().child("Cart" + "/" + auth.getUid() + "/" + gridItem.getUid()+sizeSeletedItems.get(index));
                query.keepSynced(true);
                query.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Product dataModel = dataSnapshot.getValue(Product.class);
                            for (Map.Entry<String, String> entry: gridItem.getInventory().entrySet()){
                                String size = entry.getKey();
                                int itemUnits = Integer.parseInt(entry.getValue());
                                // Same per-size stock cap as in sendItemsToCart.
                                if (size.equalsIgnoreCase(sizeSeletedItems.get(position).toString())){
                                    if (dataModel.getQuantity()+1<=itemUnits){
                                        dataModel.setQuantity(dataModel.getQuantity() + 1);
                                    }
                                    break;
                                }
                            }
                            dataModel.setSelectedSize(sizeSeletedItems.get(position).toString());
                            firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + dataModel.getUid()+sizeSeletedItems.get(position).toString()).setValue(dataModel);
                        } else {
                            // gridItem is shared by all callbacks of the batch, so each one sets
                            // its own size and user id right before writing the object.
                            gridItem.setSelectedSize(sizeSeletedItems.get(position).toString());
                                gridItem.setUserId(auth.getUid());
                                firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + gridItem.getUid()+sizeSeletedItems.get(position).toString()).setValue(gridItem);
                    }
                        i++;
                        if (sizeSeletedItems.size()==i) {
                            ((MessageActivity)getActivity()).hideProgressDialog();
                            sendToCartActivity();
                        }
                }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        ((MessageActivity)getActivity()).hideProgressDialog();
                        // A cancelled read hides the progress dialog and still counts toward i,
                        // but only onDataChange can open the cart.
                        i++;
                    }
                });
            }

        }
        else
            ((MessageActivity)getActivity()).showToastMessage("Please Check your Internet Connection!");

    }
}
