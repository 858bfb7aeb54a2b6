/*
 * Runs the checkout screen: it fills a shipping form from the saved user, applies a coupon looked
 * up in the Firebase Realtime Database, and writes the order to Firebase. One shared PlaceOrder
 * object collects data from several places: onResume adds the chosen area, shippingValidation adds
 * the form fields and cart, and placeOrder stamps times and a key before saving it. On submit,
 * placeOrder builds a text summary in msgdetails, then getSMSURLfromServer reads URLs from the
 * database and sendApiRequest sends that summary to each one with Volley. The user record is also
 * rewritten with the edited address, and the local copy is refreshed once that write succeeds.
 */
package com.privomex.sujataro.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.Area;
import com.privomex.sujataro.model.Coupan;
import com.privomex.sujataro.model.PlaceOrder;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen that collects delivery details, checks a coupon and submits the cart as an order.
 */
public class CheckOutActivity extends BaseActivity {

    EditText EditText_Name, EditText_Address1, EditText_Address2, EditText_City, EditText_Zip;
    EditText amt, disamt, coupan, inst;
    EditText area;
    TextView delcharges, delcharges1;
    Button footer, selloc, apply;
    ImageView ImageBack;
    Spinner spinnerState;
    ArrayAdapter<String> dataAdapter;
    UserNode currentUser;
    ScrollView scrollView;
    View viewForScroll, fake;
    /**
     * Nothing in the shown code reads this flag.
     */
    boolean check = true;

    /**
     * Request code passed to ActivityCompat.requestPermissions by checkLocationPermission.
     */
    public final int MY_PERMISSIONS_REQUEST_LOCATION = 201;
    LinearLayout dislay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters. findViewS must run before addItemsOnSpinnerDate,
        // which needs spinnerState. addItemsOnSpinnerDate must run before setDetails, which looks
        // up the saved state in dataAdapter. delcharges and delcharges1 are found before findViewS
        // because findViewS hides them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        try {
            // If loading fails, currentUser stays null. setDetails then has each field's exception
            // caught separately, so the form just stays empty.
            currentUser = SharedPrefs.getObject(this, SharedPrefs.currentUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        footer = (Button) findViewById(R.id.footer);
        selloc = (Button) findViewById(R.id.selloc);
        apply = (Button) findViewById(R.id.apply);
        // The listener reads the coupan field, which findViewS assigns later in onCreate. This
        // works because a click can only arrive after onCreate has returned.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCoupanFromServer(coupan.getText().toString().trim());
            }
        });

        // Resizes the window when the soft keyboard opens, so the lower form fields can still be
        // reached.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        viewForScroll = findViewById(R.id.viewForScroll);
        scrollView = (ScrollView) findViewById(R.id.mainscroll);
        scrollView.setEnabled(false);


        delcharges = (TextView) findViewById(R.id.delcharges);
        delcharges1 = (TextView) findViewById(R.id.delcharges1);
        // Tapping the footer button validates the form and, if every check passes, places the
        // order.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                shippingValidation();
            }
        });
        findViewS();


        addItemsOnSpinnerDate();

        setDetails();

        // The report and rationale callbacks below are empty, so the outcome of this permission
        // check is not acted on anywhere in this screen.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

            }
        }).check();

    }

    /**
     * Text summary of the order, built in placeOrder and read later by sendApiRequest once the
     * database callback delivers the URLs.
     */
    String msgdetails = "";

    /**
     * Only the first coupon in the list is used. An empty or null list does nothing, so the toast
     * from getCoupanFromServer is the only feedback for an unknown code.
     */
    public void performCoupanCalculations(ArrayList<Coupan> coupanArrayList) {
        if (coupanArrayList != null && coupanArrayList.size() > 0) {

            Coupan coupan1 = coupanArrayList.get(0);

            int minOrderValue = coupan1.getMinOrderValue();
            int discountInPercentage = coupan1.getCoupanPercentage();
            int maxAmountPerDiscount = coupan1.getMaxDiscount();
            try {

                // A non-numeric amount throws here, and the catch block below hides the discount
                // row.
                Double totalAmount = Double.parseDouble(amt.getText().toString().trim());
                if (totalAmount >= minOrderValue) {
                    //get discount
                    dislay.setVisibility(View.VISIBLE);
                    // Example: total 450 with a 10 percent coupon gives 4500. The cast is applied
                    // before the division, so this is integer division: 4500 / 100 = 45. With a
                    // max discount of 40, the else branch applies and toPay is 410.0.
                    double amountDiscounted = totalAmount * discountInPercentage;
                    int discountAmount = (int) amountDiscounted / 100;
                    double toPay;
                    if (discountAmount <= maxAmountPerDiscount) {
                        toPay = totalAmount - discountAmount;
                    } else {
                        toPay = totalAmount - maxAmountPerDiscount;
                    }
                    // A double is concatenated here, so the field shows text such as "410.0".
                    // shippingValidation copies this text into the order as the after-discount
                    // value.
                    disamt.setText(toPay + "");

                } else {
                    dislay.setVisibility(View.GONE);
                    showToastMessage("Coupan is valid only on orders above Rs" + minOrderValue);
                }
            } catch (Exception e) {
                dislay.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    public void getCoupanFromServer(String code) {
        // Matches every Coupan child whose coupanCode equals the trimmed input exactly, read once
        // rather than kept as a live listener.
        Query query = Utils.getFirebaseDatabaseInstance().child("Coupan").orderByChild("coupanCode").equalTo(code);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<Coupan> coupanArrayList = new ArrayList<>();
                for (DataSnapshot coupanSnapshot : dataSnapshot.getChildren()) {
                    coupanArrayList.add(coupanSnapshot.getValue(Coupan.class));
                }
                if (coupanArrayList.isEmpty()) {
                    showToastMessage("Invalid Coupan Code");
                }
                // This is called even when nothing matched. performCoupanCalculations returns at
                // once on an empty list.
                performCoupanCalculations(coupanArrayList);
            }

            // Read errors are ignored, so a failed lookup shows no message at all.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Binds the form views and installs the area and back-button handlers. It also fills the
     * amount field from the cart total and hides both delivery-charge labels.
     */
    public void findViewS() {
        dislay = (LinearLayout) findViewById(R.id.dislay);
        area = (EditText) findViewById(R.id.area);
        // Tapping the area field opens ChangeArea. The chosen area is read back from SharedPrefs
        // in onResume when this screen returns.
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent selecteAr = new Intent(CheckOutActivity.this, ChangeArea.class);
                startActivity(selecteAr);
            }
        });
        // Shows the saved area name when one exists. The id is still parsed as a double, so a
        // non-numeric stored id throws here.
        if (SharedPrefs.getString(this, SharedPrefs.areaName) != null) {
            Area area1 = new Area();
            String areaName = SharedPrefs.getString(this, SharedPrefs.areaName);
            area1.setAreaName(areaName);

            double aeraId = Double.parseDouble(SharedPrefs.getString(this, SharedPrefs.areaId));
            area1.setAreaID(aeraId);

            area.setText(areaName);
        }
        disamt = (EditText) findViewById(R.id.disamt);
        coupan = (EditText) findViewById(R.id.coupan);
        inst = (EditText) findViewById(R.id.inst);

        EditText_Name = (EditText) findViewById(R.id.EditText_Name);
        EditText_Address1 = (EditText) findViewById(R.id.EditText_Address1);
        EditText_Address2 = (EditText) findViewById(R.id.EditText_Address2);
        EditText_City = (EditText) findViewById(R.id.EditText_City);
        EditText_Zip = (EditText) findViewById(R.id.EditText_Zip);
        footer = (Button) findViewById(R.id.footer);

        spinnerState = (Spinner) findViewById(R.id.spinnerState);

        ImageBack = (ImageView) findViewById(R.id.ImageBack);
        ImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        amt = (EditText) findViewById(R.id.amt);
        // The cart total text is the base value that performCoupanCalculations reads for the
        // discount.
        amt.setText(Utils.getTotal(this));

        Double.parseDouble(Utils.getTotal(this));

        delcharges.setVisibility(View.GONE);
        delcharges1.setVisibility(View.GONE);

    }

    /**
     * Pre-fills the form from currentUser. Each field has its own try block, so a failure on one
     * field, or a null user, does not stop the others from being attempted.
     */
    public void setDetails() {

        try {
            EditText_Name.setText(currentUser.getFullName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (currentUser.getAddress() != null)
                EditText_Address1.setText(currentUser.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EditText_Address2.setText(currentUser.getAddress1());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EditText_City.setText(currentUser.getCity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EditText_Zip.setText(currentUser.getZipCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (currentUser.getState() != null) {
                // getPosition returns -1 when the saved state is not in the list, and setSelection
                // then throws. The catch block leaves the spinner on its default item.
                int spinnerPosition = dataAdapter.getPosition(currentUser.getState());
                spinnerState.setSelection(spinnerPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies every form value into the shared order before any check runs. A later tap overwrites
     * these values, so only the values from the tap that passes all checks are saved.
     */
    public void shippingValidation() {

        order.setInstructions(inst.getText().toString().trim());
        order.setOrderStatus(Utils.orderPlaced);
        order.setTotalAmount(Utils.getTotal(this));
        try {
            order.setAfterDiscount(disamt.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        order.setCoupanCode(coupan.getText().toString().trim());
        Double totalAmount = Double.parseDouble(Utils.getTotal(this));

        String firstname = EditText_Name.getText().toString();

        order.setUserName(firstname);
        String address1 = EditText_Address1.getText().toString();
        order.setAddress(address1);

        String address2 = EditText_Address2.getText().toString();
        order.setAddress1(address2);

        String city = EditText_City.getText().toString();
        order.setCity(city);

        String zipcode = EditText_Zip.getText().toString();
        order.setZipCode(zipcode);

        // If currentUser is null, this throws before any validation runs, and the exception is not
        // caught here.
        order.setUserId(currentUser.getUid());
        order.setUser(currentUser);

        order.setFruitVegetable(Utils.cartItems);

        // The checks run in this order and the first failing one stops the chain. Only Name,
        // Address1, City and Zip are checked for emptiness; Address2 may be empty.
        if (firstname.length() == 0) {
            EditText_Name.requestFocus();
            EditText_Name.setError("Enter a First Name");
        } else if (address1.length() == 0) {
            EditText_Address1.requestFocus();
            EditText_Address1.setError("Enter a valid Address");
        } else if (city.length() == 0) {
            EditText_City.requestFocus();
            EditText_City.setError("Enter a valid City");
        } else if (zipcode.length() == 0) {
            EditText_Zip.requestFocus();
            EditText_Zip.setError("Enter a valid Zip Code");
        } else if (Utils.cartItems == null || Utils.cartItems.size() == 0) {
            Toast.makeText(this, "No Cart Items Found", Toast.LENGTH_LONG).show();
        } else if (SharedPrefs.getString(this, SharedPrefs.areaName) == null) {
            area.requestFocus();
            Toast.makeText(this, "Please select your area", Toast.LENGTH_LONG).show();
        } else {
            placeOrder(order);
        }
    }

    public void addItemsOnSpinnerDate() {


        // Indian state codes
        List<String> list = new ArrayList<String>();

        list.add("AP");
        list.add("AR");
        list.add("AS");
        list.add("AN");
        list.add("BR");
        list.add("CG");
        list.add("CH");
        list.add("DD");
        list.add("DL");
        list.add("DN");
        list.add("GA");
        list.add("GJ");
        list.add("HR");
        list.add("HP");
        list.add("JK");
        list.add("JH");
        list.add("KA");
        list.add("KL");
        list.add("LD");
        list.add("MP");
        list.add("MH");
        list.add("MN");
        list.add("ML");
        list.add("MZ");
        list.add("NL");
        list.add("OD");
        list.add("PB");
        list.add("PY");
        list.add("RJ");
        list.add("SK");
        list.add("TN");
        list.add("TS");
        list.add("TR");
        list.add("UP");
        list.add("UK");
        list.add("WB");


        // The spinner shows the codes in list order. setDetails selects an entry by matching the
        // user's saved state text exactly.
        dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(dataAdapter);



        // Selection events are ignored, and the chosen state is not copied into the order in the
        // shown code.
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Single order object shared by onResume, onActivityResult, shippingValidation and placeOrder
     * for the whole life of the activity.
     */
    PlaceOrder order = new PlaceOrder();

    /**
     * Without a network connection it only shows a toast. Otherwise it fires the SMS lookup,
     * updates the user record, and writes the order twice under the same push key. The progress
     * dialog is hidden only by the completion listener of the Order write.
     */
    public void placeOrder(PlaceOrder order) {
        if (Utils.isNetworkAvailable(this)) {
            showProgressDialog();
            order.setCreatedAt(System.currentTimeMillis());
            order.setOrderedAt(System.currentTimeMillis());
            // msgdetails must be complete before getSMSURLfromServer is called, because its
            // callback sends the string as it stands when the data arrives. Each cart item is then
            // added as name(quantity), for example "Apple(2),", and the string ends with "Rs " and
            // the total.
            msgdetails = ", " + order.getCreatedAt() + ", " + currentUser.getFullName() + ", " + currentUser.getNo() + ", ";
            for (Product product : Utils.cartItems
            ) {
                String details = product.getProduct_name() + "(" + product.getQuantity() + "),";
                msgdetails = msgdetails + details;
            }
            msgdetails = msgdetails + "Rs " + order.getTotalAmount();

            getSMSURLfromServer();

            // Copies the edited form values back into the user so that the next checkout pre-fills
            // them.
            currentUser.setFullName(order.getUserName());
            currentUser.setAddress(order.getAddress());
            currentUser.setAddress1(order.getAddress1());
            currentUser.setCity(order.getCity());
            currentUser.setZipCode(order.getZipCode());

            try {
                Date date = new Date(System.currentTimeMillis());
                DateFormat dateFormat = new SimpleDateFormat(
                        "dd/MM/yyyy/HH:mm");

                // The order number has minute resolution, so it is a readable label. The push key
                // set below is what identifies the order.
                order.setOrderNumber(dateFormat.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The local SharedPrefs copy is replaced only when the server write succeeds. On
            // failure, the old local copy stays in place.
            Utils.getFirebaseDatabaseInstance().child("UserNode").child(currentUser.getUid()).setValue(currentUser, new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                    if (databaseError == null) {
                        try {
                            SharedPrefs.setObjectData(CheckOutActivity.this, SharedPrefs.currentUser, currentUser);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            // push() creates a key on the client without a network round trip. The same key is
            // used for both the OrderHistory and the Order entries.
            String key = Utils.getFirebaseDatabaseInstance().child("Order").push().getKey();
            order.setUid(key);

            //add the order history
            DatabaseReference reference = Utils.getFirebaseDatabaseInstance().child("OrderHistory");
            // This write has no completion listener, so its result does not affect the success
            // message.
            reference.child(key).setValue(order);

            reference = Utils.getFirebaseDatabaseInstance().child("Order");

            reference.child(key).setValue(order, new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {

                    hideProgressDialog();
                    // On success the cart is emptied before the dialog appears, so returning to
                    // the cart afterwards shows no items.
                    if (databaseError == null) {
                        Utils.deleteFullCart();
                        try {
                            showToastMessage("Order Placed Successfully!");
                            showDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            showToastMessage("Error Occured!Try Again");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            showToastMessage("Please Check your Internet Connection");
        }


    }

    /**
     * Thank-you dialog that cannot be dismissed by touching outside it. Ok starts AboutActivity in
     * a new task and clears the current one, which removes this checkout screen from the back
     * stack.
     */
    public void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);

        builder.setMessage("Thanks For Shopping with us.\n Our Executive may call you to verify your order. ");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent shop = new Intent(CheckOutActivity.this, AboutActivity.class);
                shop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                shop.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(shop);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a permission
     * request and returns false, and the answer arrives later through the activity's permission
     * callback.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * The only request code that onActivityResult accepts for keeping the stored location.
     */
    final int REQUEST_CODE = 1111;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clear the location unless the location picker returned successfully
        if (requestCode != REQUEST_CODE || resultCode != RESULT_OK) {
            try {
                order.setLatLocation("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                order.setLongLocation("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the URL-encoded msgdetails to the given base URL and sends one GET request. Each
     * call creates its own Volley queue and stops it after the response or the error, so the queue
     * does not outlive the request.
     */
    public void sendApiRequest(String baseurl) {
        String url = baseurl + Uri.encode(msgdetails);

        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response is only logged, so the order outcome does not depend on
                        // this request succeeding.
                        Log.e("vmg", "" + response);
                        queue.stop();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("vmg", "jhbjh");
                queue.stop();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Each child of SmsApi that reads as a non-null String triggers its own request. Several
     * children therefore send the same summary to several URLs.
     */
    public void getSMSURLfromServer() {
        if (Utils.isNetworkAvailable(this)) {
            Query query = Utils.getFirebaseDatabaseInstance().child("SmsApi");
            // Keeps this node cached and synced locally, so later single reads can be answered
            // from the local copy.
            query.keepSynced(true);

            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    for (DataSnapshot couponsSnapshot : dataSnapshot.getChildren()) {

                        String smsURL = couponsSnapshot.getValue(String.class);


                        if (smsURL != null) {
                            sendApiRequest(smsURL);
                        }

                    }
                }

                // Read errors are ignored, so no request is sent and the user is not told.
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        } else {
            showToastMessage("Please Check your Internet Connection");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        try {
            if (SharedPrefs.getString(this, SharedPrefs.areaName) != null) {
                Area area1 = new Area();
                String areaName = SharedPrefs.getString(this, SharedPrefs.areaName);
                area1.setAreaName(areaName);

                String aeraId = SharedPrefs.getString(this, SharedPrefs.areaId);
                // A non-numeric stored id throws here. The catch block then skips setting the area
                // on the order, although the name may already be missing from the field update
                // too.
                area1.setAreaID(Double.parseDouble(aeraId));

                area.setText(areaName);
                order.setAreaId(aeraId);
                order.setAreaName(areaName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
