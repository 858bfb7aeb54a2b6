/*
 * Admin form that saves a new coupan. It checks that all four fields are filled and builds a
 * Coupan under a freshly pushed key in Coupan. It then writes the coupan and closes the screen
 * when the write's callback fires.
 */
package com.privomex.sujataro.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.Coupan;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.Utils;

/** Adds a coupan under Coupan/<uid>: code, percentage, minimum order value and maximum discount. */
public class AddCoupanActivity extends BaseActivity {

    EditText code, percentage, minOrder, maxDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupan);
        code = (EditText) findViewById(R.id.et_code);
        percentage = (EditText) findViewById(R.id.et_percentage);
        minOrder = (EditText) findViewById(R.id.et_min_order);
        maxDiscount = (EditText) findViewById(R.id.et_max_discount);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Stops at the first empty field in form order and shows that field's message.
        if (!filled(code, "Please enter the coupan code") || !filled(percentage, "Please enter the percentage")
                || !filled(minOrder, "Please enter the minimum order value")
                || !filled(maxDiscount, "Please enter the maximum discount")) {
            return;
        }
        DatabaseReference reference = Utils.getFirebaseDatabaseInstance().child("Coupan").push();
        Coupan coupan = new Coupan();
        // The push key is saved inside the node as uid, so the record carries its own key.
        coupan.setUid(reference.getKey());
        coupan.setCoupanCode(code.getText().toString().trim());
        // The three numbers are stored as whole ints: "15" gives a percentage of 15 and "500" a
        // minimum order of 500. AdapterCoupan later shows these as "15% off" and "On orders above
        // Rs 500".
        coupan.setCoupanPercentage(Integer.parseInt(percentage.getText().toString().trim()));
        coupan.setMinOrderValue(Integer.parseInt(minOrder.getText().toString().trim()));
        coupan.setMaxDiscount(Integer.parseInt(maxDiscount.getText().toString().trim()));
        // Creation time in epoch milliseconds, taken from the device clock.
        coupan.setCreatedAt(System.currentTimeMillis());
        showProgressDialog();
        reference.setValue(coupan, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                hideProgressDialog();
                showToastMessage("Coupan saved");
                finish();
            }
        });
    }
}
