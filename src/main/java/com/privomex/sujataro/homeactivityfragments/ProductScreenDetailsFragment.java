/*
 * Shows one product passed in through the fragment arguments, with its image, name, description,
 * per-size prices and stock state, and lets the user add chosen sizes to a per-user cart in
 * Firebase. onCreateView fills the views and builds the size list from the product inventory;
 * tapping the size row opens a multi-choice dialog whose picks go to sendMultipleItemsToCart. Each
 * pick becomes one read of Cart/<user uid>/<product uid><size label>, followed by a write that
 * stores the size on the product. After every write has been counted, setNumber refreshes the cart
 * badge on the hosting DiscoverActivity, which every host-facing call here assumes through a cast.
 */
package com.privomex.sujataro.homeactivityfragments;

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
import com.privomex.sujataro.activity.DiscoverActivity;
import com.privomex.sujataro.activity.RegisterationActivity;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.model.ZoomableImageView;
import com.privomex.sujataro.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductScreenDetailsFragment extends Fragment implements View.OnClickListener {
    Button addtocart, moreshopping;
    TextView productname, productprice;
    ImageView mImg, ZoomImage;
    TextView mTextViewDec;
    View view;
    Spinner spinnerSize;
    ArrayAdapter<String> sizeAdapter;

    public static String productID = "";

    /**
     * Product deserialized from the "productdetail" argument; the size list, the stock checks and
     * every cart write read it, and the cart methods set its selected size and user id before
     * saving it.
     */
    Product gridItem;
    AlertDialog dialog;
    FirebaseAuth auth = Utils.getFirebaseAuth();

    DatabaseReference firebaseDatabase = Utils.getFirebaseDatabaseInstance();
    LinearLayout selectSize;
    /**
     * Raw lists: the first holds boxed Integer positions checked in the dialog, the second the
     * size labels those positions map to when OK is pressed.
     */
    final ArrayList indexOfSeletedItems = new ArrayList();
    final ArrayList sizeSeletedItems = new ArrayList();
    /**
     * Spinner labels of the form "size Rs value", one per inventory entry whose value is above
     * zero; the dialog and the out-of-stock check both read it.
     */
    List<String> listSizeFromServer = new ArrayList<>();
    // Counts finished cart lookups
    int i = 0;


    public ProductScreenDetailsFragment() {


    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_product_details,
                container, false);

        mImg = (ImageView) view.findViewById(R.id.ImageView_Details);
        addtocart = (Button) view.findViewById(R.id.addtocart);
        moreshopping = (Button) view.findViewById(R.id.moreshopping);
        moreshopping.setOnClickListener(this);
        mTextViewDec = (TextView) view.findViewById(R.id.TextViewDec);
        productname = (TextView) view.findViewById(R.id.productname);
        productprice = (TextView) view.findViewById(R.id.productprice);
        ZoomImage = (ImageView) view.findViewById(R.id.ZoomImage);
        spinnerSize = (Spinner) view.findViewById(R.id.spinnersize);
        selectSize = view.findViewById(R.id.selectSize);
        // A missing bundle leaves gridItem null, and the exception handler only covers this block,
        // not the later uses of gridItem.
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                gridItem = (Product) bundle.getSerializable("productdetail");
                Picasso.with(getActivity()).load(gridItem.getImage_url()).into(mImg);
                productname.setText(gridItem.getProduct_name());
                mTextViewDec.setText(gridItem.getDescription());
                if (Utils.isNetworkAvailable(getActivity())) {
                    Utils.getCartItems();
                    // The title and badge are set 600 ms later, after the 500 ms and 100 ms
                    // delays, reading Utils.cartItems as it stands then; the null check skips the
                    // update if the fragment has been detached meanwhile.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) return;
                                    ((DiscoverActivity) getActivity()).setTitle(gridItem.getProduct_name());
                                    DiscoverActivity.thirdFragmentTitle= gridItem.getProduct_name();
                                    ((DiscoverActivity) getActivity()).setCartNumber(Utils.cartItems.size());
                                }
                            }, 100);
                        }
                    }, 500);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZoomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdailogImage();
            }
        });
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdailogImage();
            }
        });


        // Only a stock value of exactly 1 wires the button; any other value relabels it and leaves
        // it without a click listener.
        if (gridItem.getStock() == 1) {
            addtocart.setOnClickListener(this);
        } else {
            addtocart.setText("Out of Stock");
        }

        addItemsOnSizeSpinner();

        selectSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty size list counts as out of stock even when the stock flag is 1.
                if (listSizeFromServer.size() == 0) {
                    ((DiscoverActivity) getActivity()).showToastMessage("Sorry! Item is out of Stock");
                } else if (gridItem.getStock() == 1) {
                    showDialog();
                } else {
                    ((DiscoverActivity) getActivity()).showToastMessage("Sorry! Item is out of Stock");
                }


            }
        });
        return view;

    }


    /**
     * Refreshes the cart badge: it asks Utils to load the cart items, then reads
     * Utils.cartItems.size() after a combined 1.5 s delay (1000 ms then 500 ms). The activity is
     * captured before posting, so the runnable keeps using it even if the fragment is detached by
     * then.
     */
    public void setNumber() {
        try {
            if (Utils.isNetworkAvailable(getActivity())) {
                Utils.getCartItems();
                final DiscoverActivity activity = (DiscoverActivity) getActivity();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.setCartNumber(Utils.cartItems.size());
                            }
                        }, 500);
                    }
                }, 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A host that is not a DiscoverActivity makes the cast throw; the exception is printed and
        // resuming goes on.
        try {
            ((DiscoverActivity) getActivity()).checkCurrentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the size list from the inventory map, where the key is the size and the value a
     * number string; for example "500 g" -> "45" becomes "500 g Rs 45", while a value of "0" is
     * left out. The "1 Kg" entry, matched ignoring case, also sets the price label as "Rs
     * value/Kg". A value that is not an integer makes parseInt throw NumberFormatException.
     */
    public void addItemsOnSizeSpinner() {
        listSizeFromServer.clear();
        if (gridItem.getInventory() != null) {

            for (Map.Entry<String, String> entry : gridItem.getInventory().entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (Integer.parseInt(value) > 0) {
                    listSizeFromServer.add(key + " Rs " + value);
                }
                if (key.equalsIgnoreCase("1 Kg")) {
                    productprice.setText("Rs " + value + "/Kg");
                }
            }
        }

        sizeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, listSizeFromServer);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner only displays the list; it is disabled, so sizes are chosen through the
        // selectSize dialog instead.
        spinnerSize.setEnabled(false);
        spinnerSize.setClickable(false);
        spinnerSize.setAdapter(sizeAdapter);
        spinnerSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Shared click handler. Add to cart needs a signed-in user, otherwise the register screen
     * opens; with a user and a network it opens the cart screen. More shopping acts as the Back
     * key on the host.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                Utils.share(productID, getActivity(), Utils.isShareSuccessful);
                break;
            case R.id.addtocart:
                if (auth.getCurrentUser() == null) {
                    startActivity(new Intent(getActivity(), RegisterationActivity.class));
                    return;
                }
                if (Utils.isNetworkAvailable(getActivity())) {
                    sendToCartActivity();
                } else {
                    ((DiscoverActivity) getActivity()).showToastMessage("Please Check your Internet Connection!");
                }
                break;

            case R.id.moreshopping:
                try {
                    ((DiscoverActivity) getActivity()).onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }


    /**
     * Opens a title-less dialog with the custom layout and loads the same product image into its
     * ZoomableImageView; a Picasso failure is printed and the dialog still shows.
     */
    public void showdailogImage() {

        Dialog nagDialog = new Dialog(getActivity());
        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nagDialog.setContentView(R.layout.custom_dailog);
        ZoomableImageView image_full = (ZoomableImageView) nagDialog.findViewById(R.id.zoom_image);
        try {
            Picasso.with(getActivity()).load(gridItem.getImage_url()).into(image_full);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nagDialog.show();


    }

    /**
     * Single-size path keyed on the spinner's current label. An existing cart entry has its
     * quantity raised by one only when an inventory key equals that label ignoring case and the
     * new quantity would stay below that entry's value; otherwise the stored quantity is kept. A
     * missing entry is created from gridItem.
     */
    private void sendItemsToCart() {

        final String selected = spinnerSize.getItemAtPosition(spinnerSize.getSelectedItemPosition()).toString();
        if (Utils.isNetworkAvailable(getActivity())) {
            ((DiscoverActivity) getActivity()).showProgressDialog();
            // Cart key is the product uid with the size label appended, e.g. uid "p1" and label "1
            // Kg Rs 80" give "p1" + "1 Kg Rs 80" under the user's node.
            Query query = Utils.getFirebaseDatabaseInstance().child("Cart/" + auth.getUid() + "/" + gridItem.getUid() + selected);
            query.keepSynced(true);
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {

                        Product product = dataSnapshot.getValue(Product.class);
                        for (Map.Entry<String, String> entry : gridItem.getInventory().entrySet()) {
                            String key = entry.getKey();
                            int value = Integer.parseInt(entry.getValue());

                            if (key.equalsIgnoreCase(selected)) {
                                if (product.getQuantity() + 1 < value) {
                                    product.setQuantity(product.getQuantity() + 1);
                                }
                                break;
                            }
                        }
                        product.setSelectedSize(selected);
                        // The write path uses the uid read back from the stored product, not
                        // gridItem's.
                        firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + product.getUid() + selected).setValue(product);

                    } else {
                        gridItem.setSelectedSize(selected);
                        gridItem.setUserId(auth.getUid());
                        firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + gridItem.getUid() + selected).setValue(gridItem);
                    }
                    ((DiscoverActivity) getActivity()).hideProgressDialog();
                    setNumber();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    ((DiscoverActivity) getActivity()).hideProgressDialog();
                }
            });


        } else {
            ((DiscoverActivity) getActivity()).showToastMessage("Please Check your Internet Connection!");
        }


    }

    private void sendToCartActivity() {
        startActivity(new Intent(getActivity(), CartActivity.class));
    }

    /**
     * Builds the multi-choice dialog from listSizeFromServer with nothing pre-checked, clearing
     * any indexes left from an earlier dialog first.
     */
    public void showDialog() {
        indexOfSeletedItems.clear();

        final CharSequence[] sizeOfItems = new CharSequence[listSizeFromServer.size()];
        for (int i = 0; i < listSizeFromServer.size(); i++) {
            sizeOfItems[i] = listSizeFromServer.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select your Quantity");

        builder.setMultiChoiceItems(sizeOfItems, null, new DialogInterface.OnMultiChoiceClickListener() {
            // Tracks the indexes of the checked sizes

            public void onClick(DialogInterface dialog, int indexSelected,
                                boolean isChecked) {
                if (isChecked) {
                    // If user selected a item then add it in selected Items ArrayList.
                    indexOfSeletedItems.add(indexSelected);
                } else if (indexOfSeletedItems.contains(indexSelected)) {
                    // Boxing with Integer.valueOf makes remove drop the matching value;
                    // remove(int) would treat the index as a list position instead.
                    indexOfSeletedItems.remove(Integer.valueOf(indexSelected));
                }
            }
        })

                // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {


                        // With nothing checked the user only gets a toast, and the dialog is
                        // dismissed in both branches.
                        if (indexOfSeletedItems.size() == 0) {
                           ((DiscoverActivity) getActivity()).showToastMessage("Please Select your Quantity");
                        } else {

                            sizeSeletedItems.clear();
                            for (int i = 0; i < indexOfSeletedItems.size(); i++) {
                                // Each stored index is an Integer in a raw list, so it is turned
                                // back into an int through its string form before it picks a
                                // label.
                                sizeSeletedItems.add(listSizeFromServer.get(Integer.parseInt(indexOfSeletedItems.get(i) + "")));
                            }

                            // Indexes are cleared before the writes start, so the next dialog
                            // begins empty.
                            indexOfSeletedItems.clear();
                            sendMultipleItemsToCart();

                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Starts one Firebase lookup per selected label and writes each result to the cart: an
     * existing entry is stored again with its size set and its quantity left as is, and a missing
     * one is created from gridItem. The field counter, reset here, tracks how many callbacks have
     * returned.
     */
    private void sendMultipleItemsToCart() {
        i = 0;

        if (Utils.isNetworkAvailable(getActivity())) {
            ((DiscoverActivity) getActivity()).showProgressDialog();
            // This loop variable hides the counter field, which is why the callbacks use
            // ProductScreenDetailsFragment.this.i.
            for (int i = 0; i < sizeSeletedItems.size(); i++) {
                // Copied into a final local so each listener keeps the label position it was
                // started for.
                final int index = i;

                Query query = Utils.getFirebaseDatabaseInstance().child("Cart/" + auth.getUid() + "/" + gridItem.getUid() + sizeSeletedItems.get(i));
                query.keepSynced(true);
                query.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Product product = dataSnapshot.getValue(Product.class);
                            product.setSelectedSize(sizeSeletedItems.get(index).toString());
                            firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + product.getUid() + sizeSeletedItems.get(index).toString()).setValue(product);

                        } else {
                            gridItem.setSelectedSize(sizeSeletedItems.get(index).toString());
                            gridItem.setUserId(auth.getUid());
                            firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + gridItem.getUid() + sizeSeletedItems.get(index).toString()).setValue(gridItem);
                        }
                        ProductScreenDetailsFragment.this.i = ProductScreenDetailsFragment.this.i + 1;

                        // Completion check: with two labels, e.g. "500 g Rs 45" and "1 Kg Rs 80",
                        // the second finished callback brings the counter to 2, which hides the
                        // progress dialog and refreshes the badge.
                        if (sizeSeletedItems.size() == ProductScreenDetailsFragment.this.i) {

                            ((DiscoverActivity) getActivity()).hideProgressDialog();
                            setNumber();
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        ((DiscoverActivity) getActivity()).hideProgressDialog();
                        // A cancelled lookup hides the progress dialog and is counted, but it does
                        // not run the completion check, so setNumber only runs from onDataChange.
                        ProductScreenDetailsFragment.this.i = ProductScreenDetailsFragment.this.i + 1;
                    }
                });

            }

        } else {
            ((DiscoverActivity) getActivity()).showToastMessage("Please Check your Internet Connection!");
        }

    }
}
