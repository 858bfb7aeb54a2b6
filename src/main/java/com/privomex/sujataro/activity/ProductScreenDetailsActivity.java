/*
 * Shows one Product taken from the launching Intent: its image, name, description and a list of
 * size and price labels built from its inventory map. Tapping the size row opens a multi-choice
 * dialog when the list is non-empty and stock is 1. The chosen labels are written to the signed-in
 * user's cart in Firebase Realtime Database with one single-value read per label. Each read either
 * rewrites an existing cart record with the selected size or writes this product with a size and
 * price taken from the label. A field counter tracks finished reads, so the progress dialog hides
 * after the last one.
 */
package com.privomex.sujataro.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.model.ZoomableImageView;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductScreenDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    TextView mTextViewDec;
    ImageView mImg;
    TextView productname, TextViewHome, productprice;
    ImageView ImageBack, ZoomImage;
    Button addtocart, moreshopping;
    public static String productID = "";
    Product gridItem;
    FirebaseAuth auth = Utils.getFirebaseAuth();
    DatabaseReference firebaseDatabase = Utils.getFirebaseDatabaseInstance();
    /**
     * Counts completed cart callbacks in sendMultipleItemsToCart and is reset to 0 at the start of
     * each batch.
     */
    int i = 0;
    Spinner spinnerSize;
    LinearLayout selectSize;
    ArrayAdapter<String> sizeAdapter;
    /**
     * Raw list of Integer positions into listSizeFromServer for the boxes currently checked in
     * showDialog.
     */
    final ArrayList indexOfSeletedItems = new ArrayList();
    /**
     * Raw list of the label strings copied from listSizeFromServer when OK is pressed; the cart
     * writes read it by position.
     */
    final ArrayList sizeSeletedItems = new ArrayList();
    /**
     * Labels of the form "<size> Rs <price>" for sizes with a positive amount; this one list backs
     * both the spinner and the selection dialog.
     */
    List<String> listSizeFromServer = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_product_details);

        mImg = (ImageView) findViewById(R.id.ImageView_Details);
        ImageBack = (ImageView) findViewById(R.id.ImageBack);

        ImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addtocart = (Button) findViewById(R.id.addtocart);
        moreshopping = (Button) findViewById(R.id.moreshopping);

        moreshopping.setOnClickListener(this);

        mTextViewDec = (TextView) findViewById(R.id.TextViewDec);
        productname = (TextView) findViewById(R.id.productname);
        productprice = (TextView) findViewById(R.id.productprice);
        TextViewHome = (TextView) findViewById(R.id.TextViewHome);
        ZoomImage = (ImageView) findViewById(R.id.ZoomImage);
        spinnerSize = (Spinner) findViewById(R.id.spinnersize);
        selectSize = (LinearLayout) findViewById(R.id.selectSize);

        // If the "productdetail" extra is missing or not a Product, the exception is caught and
        // the rest of this block is skipped.
        try {
            Intent intent = getIntent();
            gridItem = (Product) intent.getSerializableExtra("productdetail");

            Glide.with(this).load(gridItem.getImage_url()).into(mImg);
            productname.setText(gridItem.getProduct_name());
            mTextViewDec.setText(gridItem.getDescription());
            if (Utils.isNetworkAvailable(this)) {
                Utils.getCartItems();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 100);
                    }
                }, 500);
            }
            TextViewHome.setText(gridItem.getProduct_name());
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
        // Only a stock value of exactly 1 wires the add-to-cart button; any other value keeps it
        // without a listener and shows "Out of Stock" instead.
        if (gridItem.getStock() ==1){
            addtocart.setOnClickListener(this);
        }
        else {
            addtocart.setText("Out of Stock");
        }





        // Must run after gridItem is read from the intent, because it reads that product's
        // inventory.
        addItemsOnSizeSpinner();


        selectSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty size list means no inventory entry had a positive amount, so the item
                // is reported out of stock even when getStock is 1.
                if (listSizeFromServer.size() == 0) {
                    showToastMessage("Sorry! Item is out of Stock");
                } else {
                    if (gridItem.getStock()==1) {
                        showDialog();
                    } else {
                        showToastMessage("Sorry! Item is out of Stock");
                    }
                }
            }
        });
    }

    /**
     * Decodes the Base64 text with DEFAULT flags and then the bytes as an image; BitmapFactory
     * returns null when the bytes are not a decodable image.
     */
    private Bitmap convertBase64ToBitmap(String base64) {

        byte[] decodedString = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    public void setNumber() {
        try {
            if (Utils.isNetworkAvailable(this)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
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

    }

    /**
     * For example, an inventory of {"1 Kg": "120", "500 g": "0"} gives only "1 Kg Rs 120" and the
     * price label "Rs 120/Kg". The "1 Kg" price is shown whatever its amount, the entries follow
     * the map's iteration order, and a value that is not an integer makes parseInt throw.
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
                if (key.equalsIgnoreCase("1 Kg")){
                    productprice.setText("Rs " + value + "/Kg");
                }

            }
        }
        sizeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listSizeFromServer);

        // Drop down layout style - list view with radio button
        sizeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner only displays the list; sizes are chosen through showDialog, which opens
        // from the selectSize row.
        spinnerSize.setEnabled(false);
        spinnerSize.setClickable(false);

        // attaching data adapter to spinner
        spinnerSize.setAdapter(sizeAdapter);

        spinnerSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addtocart:
                // A visitor without a signed-in account is sent to registration instead of the
                // cart.
                if (auth.getCurrentUser() == null) {
                    startActivity(new Intent(ProductScreenDetailsActivity.this, RegisterationActivity.class));
                } else {
                    if (Utils.isNetworkAvailable(this)) {
                        sendToCartActivity();
                    } else {
                        showToastMessage("Please Check your Internet Connection!");
                    }
                }
                break;
            case R.id.moreshopping:
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void showdailogImage() {
        // A new dialog is built on every tap and loads the same image URL into a zoomable view.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_dailog);

        ZoomableImageView zoomableImageView = (ZoomableImageView) dialog
                .findViewById(R.id.zoom_image);


        try {
            Glide.with(this).load(gridItem.getImage_url()).into(zoomableImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }


        dialog.show();
    }

    private void sendToCartActivity() {
        Intent cart = new Intent(ProductScreenDetailsActivity.this, CartActivity.class);
        cart.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(cart);
        // Finishing here removes this screen, so pressing back from the cart does not return to
        // it.
        finish();
    }

    /**
     * Holds the latest selection dialog; the listeners' dialog parameters hide this field inside
     * them.
     */
    AlertDialog dialog;

    public void showDialog() {
        // Selections from a previous, cancelled dialog are dropped because the new dialog opens
        // with every box unchecked (null checkedItems).
        indexOfSeletedItems.clear();
        CharSequence charSequence[] = new CharSequence[listSizeFromServer.size()];
        for (int i = 0; i < listSizeFromServer.size(); i++) {
            charSequence[i] = listSizeFromServer.get(i);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select your Quantity");
        builder.setMultiChoiceItems(charSequence, null, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                if (isChecked) {
                    indexOfSeletedItems.add(which);
                } else if (indexOfSeletedItems.contains(which)) {
                    // Passing an Integer removes the matching value; remove(int) would instead
                    // remove the element at that position.
                    indexOfSeletedItems.remove(Integer.valueOf(which));
                }
            }


        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK with nothing checked only shows a toast, and the dialog is still dismissed
                // below.
                if (indexOfSeletedItems.size() == 0) {
                    showToastMessage("Please Select your Quantity");

                } else {
                    sizeSeletedItems.clear();
                    for (int i = 0; i < indexOfSeletedItems.size(); i++) {
                        // The raw list holds Objects, so each stored position is turned back into
                        // an int through its string form. The labels follow the order in which
                        // boxes were checked, not the list order.
                        sizeSeletedItems.add(listSizeFromServer.get(Integer.parseInt("" + indexOfSeletedItems.get(i))));
                    }

                    indexOfSeletedItems.clear();

                    sendMultipleItemsToCart();
                }
                dialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();

        dialog.show();
    }

    private void sendMultipleItemsToCart() {
        // the field i counts finished callbacks; each callback writes its own query's size
        i = 0;
        if (Utils.isNetworkAvailable(this)) {
            showProgressDialog();
            for (int index = 0; index < sizeSeletedItems.size(); index++) {
                final int position = index;
                // The cart key joins the product uid and the full label, so each size of the same
                // product gets its own record, for example "p1" plus "1 Kg Rs 120".
                final Query sQuery = Utils.getFirebaseDatabaseInstance().child("Cart/" + auth.getUid() + "/" + gridItem.getUid() + sizeSeletedItems.get(index));

                // Keeps this location cached and synchronized on the device, so the single read
                // can be answered from the local cache.
                sQuery.keepSynced(true);

                sQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // An existing cart record is read back, given the selected label as its
                        // size, and written to the same key.
                        if (dataSnapshot.exists()) {
                            Product product = dataSnapshot.getValue(Product.class);
                            product.setSelectedSize((sizeSeletedItems.get(position).toString()));
                            firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + product.getUid() + sizeSeletedItems.get(position).toString()).setValue(product);
                        } else {
                            gridItem.setSelectedSize((sizeSeletedItems.get(position).toString()));
                            // The price is the label from "Rs" onward; for example, "1 Kg Rs 120"
                            // gives "Rs 120". gridItem is shared across all callbacks, so each
                            // callback sets these fields just before its own write.
                            gridItem.setPrice(sizeSeletedItems.get(position).toString().substring(sizeSeletedItems.get(position).toString().indexOf("Rs")));
                            gridItem.setUserId(auth.getUid());
                            firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + gridItem.getUid() + sizeSeletedItems.get(position).toString()).setValue(gridItem);
                        }
                        i++;
                        // The progress dialog hides only when every callback for this batch has
                        // counted itself.
                        if (sizeSeletedItems.size() == i) {
                            hideProgressDialog();
                            setNumber();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read hides the progress dialog right away, without waiting
                        // for the other reads to finish.
                        hideProgressDialog();
                        i++;
                    }
                });

            }
        } else {
            showToastMessage("Please Check your Internet Connection!");
        }
    }
}
