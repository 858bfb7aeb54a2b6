/*
 * Registers a user in two steps. createUserWithEmailAndPassword makes the sign-in account, then
 * saveUser writes a UserNode under UserNode/<uid> using the new account's uid. Only after that
 * write succeeds is the node stored in SharedPrefs as the current user and the screen closed. The
 * progress dialog spans both steps and is closed in every result branch.
 */
package com.privomex.sujataro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

/** Creates an account and its UserNode/<uid>, and keeps the new user in SharedPrefs. */
public class RegisterationActivity extends BaseActivity {

    FirebaseAuth auth = Utils.getFirebaseAuth();
    EditText name, phone, email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        name = (EditText) findViewById(R.id.et_name);
        phone = (EditText) findViewById(R.id.et_phone);
        email = (EditText) findViewById(R.id.et_email);
        password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        // Checks the fields in the order name, phone, email, password and stops at the first empty
        // one.
        if (!filled(name, "Please enter valid Name") || !filled(phone, "Please Enter Valid Phone Number")
                || !filled(email, "Please Enter Valid Email") || !filled(password, "Please Enter Password")) {
            return;
        }
        if (!Utils.isNetworkAvailable(this)) {
            showToastMessage("Please Check your Internet Connection");
            return;
        }
        showProgressDialog();
        auth.createUserWithEmailAndPassword(email.getText().toString().trim(), password.getText().toString())
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // After a successful create the new user is signed in, so
                            // auth.getUid() in saveUser returns this account's uid.
                            saveUser();
                        } else {
                            hideProgressDialog();
                            showToastMessage("" + task.getException().getMessage());
                        }
                    }
                });
    }

    private void saveUser() {
        // Final, so the completion callback can store this same object in SharedPrefs. Its fields
        // are read from the form again here, after the account exists.
        final UserNode user = new UserNode();
        user.setUid(auth.getUid());
        user.setFullName(name.getText().toString().trim());
        user.setNo(phone.getText().toString().trim());
        user.setEmail(email.getText().toString().trim());
        // Marks the account as one made with email and password.
        user.setProvider("email");
        user.setCreatedAt(System.currentTimeMillis());
        // Keyed by the auth uid, which is the same key LoginActivityWithEmail reads from UserNode.
        Utils.getFirebaseDatabaseInstance().child("UserNode").child(user.getUid()).setValue(user, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                hideProgressDialog();
                if (databaseError == null) {
                    SharedPrefs.setObjectData(RegisterationActivity.this, SharedPrefs.currentUser, user);
                    showToastMessage("Registered successfully");
                    finish();
                } else {
                    // When the write fails, the sign-in account already exists; the screen stays
                    // open with the error shown.
                    showToastMessage("" + databaseError.getMessage());
                }
            }
        });
    }
}
