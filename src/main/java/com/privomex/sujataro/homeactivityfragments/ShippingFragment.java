/*
 * Collects a shipping address for the selected RoModel, pre-fills it from the locally saved user,
 * and places an order in Firebase. onCreateView binds the widgets, fills the state spinner, then
 * copies the saved user's fields into the form. The footer button runs shippingValidation, which
 * builds a PlaceOrder and checks the required fields. Only when the device is online does it call
 * placeOrder, which saves the form values back to the user record and writes the order.
 */
package com.privomex.sujataro.homeactivityfragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.privomex.sujataro.R;
import com.privomex.sujataro.activity.AboutActivity;
import com.privomex.sujataro.activity.DiscoverActivity;
import com.privomex.sujataro.model.PlaceOrder;
import com.privomex.sujataro.model.RoModel;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShippingFragment extends Fragment{
    EditText EditText_Name;
    EditText EditText_Address1;
    EditText EditText_Address2;
    EditText EditText_City;
    EditText EditText_Zip;
    Spinner spinnerState;
    View view;
    ArrayAdapter<String> dataAdapter;
    /**
     * The RoModel passed in under "modelselected"; it is attached unchanged to every order built
     * here.
     */
    RoModel model;
    /**
     * Loaded from SharedPrefs and stays null if that read throws; placeOrder overwrites its
     * address fields with the submitted values.
     */
    UserNode currentUser;
    Button footer;
    ScrollView scrollView;
    View viewForScroll;
    View fake;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.activity_shipping_info,container,false);
        try {
            // A failure here only leaves currentUser null, and setDetails then skips each field
            // through its own catch.
            currentUser = SharedPrefs.getObject(getActivity(), SharedPrefs.currentUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fragment expects its arguments Bundle to carry the selected RoModel under the key
        // "modelselected".
        model = (RoModel) getArguments().getSerializable("modelselected");
        footer = (Button)view.findViewById(R.id.footer);

        // Adjust-resize shrinks the window's content when the keyboard opens, so the lower fields
        // and the footer button stay reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        viewForScroll = view.findViewById(R.id.mainscroll);
        viewForScroll = view.findViewById(R.id.viewForScroll);
        scrollView = (ScrollView)view.findViewById(R.id.mainscroll);
        scrollView.setEnabled(false);
        // Posting to the main thread runs checkCurrentFragment about 10 ms later, after
        // onCreateView has returned; if the host is not a DiscoverActivity, the cast throws and
        // the catch drops it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    ((DiscoverActivity)getActivity()).checkCurrentFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10);



        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shippingValidation();
            }
        });

        // Order matters: addItemsOnSpinnerDate needs spinnerState from findViewS and creates
        // dataAdapter, and setDetails needs both to select the saved state.
        findViewS();
        addItemsOnSpinnerDate();
        setDetails();


        return view;
    }


    public void findViewS()
    {
        EditText_Name = (EditText)view.findViewById(R.id.EditText_Name);
        EditText_Address1 = (EditText)view.findViewById(R.id.EditText_Address1);
        EditText_Address2 = (EditText)view.findViewById(R.id.EditText_Address2);
        EditText_City  = (EditText)view.findViewById(R.id.EditText_City);
        EditText_Zip = (EditText)view.findViewById(R.id.EditText_Zip);
        footer = (Button)view.findViewById(R.id.footer);
        spinnerState = (Spinner) view.findViewById(R.id.spinnerState);

    }

    /**
     * Each field has its own try, so a null currentUser or one failing getter leaves that field
     * empty without stopping the rest.
     */
    public void setDetails()
    {
        try {
            EditText_Name.setText(currentUser.getFullName());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            if (currentUser.getAddress() != null)
            {
                EditText_Address1.setText(currentUser.getAddress());
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            EditText_Address2.setText(currentUser.getAddress1());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            EditText_City.setText(currentUser.getCity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EditText_Zip.setText(currentUser.getZipCode());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            if (currentUser.getState() != null)
            {

                 // The saved state must match one of the spinner's codes exactly; for example "KA"
                 // sits at index 16, while an unknown string gives -1 from getPosition.
                 int pos = dataAdapter.getPosition(currentUser.getState());
                 spinnerState.setSelection(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void shippingValidation()
    {
        PlaceOrder order = new PlaceOrder();
        String userName = EditText_Name.getText().toString();
        order.setUserName(userName);
        String address1 = EditText_Address1.getText().toString();
        order.setAddress(address1);
        String address2 = EditText_Address2.getText().toString();
        order.setAddress1(address2);
        String city = EditText_City.getText().toString();
        order.setCity(city);
        String zipcode = EditText_Zip.getText().toString();
        order.setZipCode(zipcode);
        // The spinner holds 36 entries, so some item is always selected (the first, "AP", unless
        // setDetails picked another).
        String state = spinnerState.getItemAtPosition(spinnerState.getSelectedItemPosition()).toString();
        order.setState(state);
        order.setUserId(currentUser.getUid());
        order.setUser(currentUser);
        order.setModel(model);
        if (userName.length() == 0) {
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

        } else if (Utils.isNetworkAvailable(getActivity())) {
            placeOrder(order);
        } else {
            ((DiscoverActivity)getActivity()).showToastMessage("Please Check your Internet Connection");
        }
    }

    /**
     * The fixed list of 36 two-letter codes is the only set of states the form can submit, and
     * setDetails finds the saved state by exact match against it.
     */
    public void addItemsOnSpinnerDate() {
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

        dataAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(dataAdapter);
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
     * Two independent writes start without waiting for each other: the updated user under
     * UserNode/<uid>, and the order under Order/<new key>. Only the order write's callback hides
     * the progress dialog and decides what the user sees. The user write's success only refreshes
     * the SharedPrefs copy, and its failure is not reported.
     */
    public void placeOrder(final PlaceOrder order)
    {
        final DiscoverActivity activity = (DiscoverActivity) getActivity();
        activity.showProgressDialog();
        // The in-memory user takes the submitted values before any write completes, so it keeps
        // them even if the UserNode write fails.
        currentUser.setFullName(order.getUserName());
        currentUser.setAddress(order.getAddress());
        currentUser.setAddress1(order.getAddress1());
        currentUser.setCity(order.getCity());
        currentUser.setState(order.getState());
        currentUser.setZipCode(order.getZipCode());
        Utils.getFirebaseDatabaseInstance()
                .child("UserNode")
                .child(currentUser.getUid())
                .setValue(currentUser, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        if (databaseError == null)
                        {

                            try {
                                SharedPrefs.setObjectData(activity, SharedPrefs.currentUser, currentUser);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // push() generates a new unique key on the client, so the order's id is known before the
        // write and can be stored inside the order itself.
        String uid = Utils.getFirebaseDatabaseInstance()
                .child("Order")
                .push().getKey();
        order.setUid(uid);
        // The timestamp is milliseconds since the epoch, taken from the device clock.
        order.setCreatedAt(System.currentTimeMillis());
        Utils.getFirebaseDatabaseInstance()
                .child("Order")
                .child(uid)
                .setValue(order, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        // The dialog is hidden on both success and failure.
                        activity.hideProgressDialog();
                        if (databaseError == null) {
                            try {
                                activity.showToastMessage("Order Placed Successfully!");
                                // After the back stack is cleared, REORDER_TO_FRONT brings an
                                // existing AboutActivity instance forward instead of creating a
                                // new one.
                                activity.clearRestBackStack();
                                Intent intent = new Intent(activity, AboutActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                activity.startActivity( intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            try {
                                // On failure the fragment and its form stay in place, so the user
                                // can submit the same values again.
                                activity.showToastMessage("Error Occured!Try Again");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
