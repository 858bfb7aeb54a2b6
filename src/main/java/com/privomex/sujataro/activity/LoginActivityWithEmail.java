/*
 * Signs a user in with email and password. It then reads their record from UserNode/<uid> and
 * stores it in SharedPrefs as the current user before closing. The progress dialog stays up across
 * both the sign-in and the database read and is closed on each way out. A register link replaces
 * this screen with RegisterationActivity.
 */
package com.privomex.sujataro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

/** Signs in by email and password, then keeps the user's UserNode in SharedPrefs. */
public class LoginActivityWithEmail extends BaseActivity {

    FirebaseAuth auth = Utils.getFirebaseAuth();
    EditText email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = (EditText) findViewById(R.id.et_email);
        password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivityWithEmail.this, RegisterationActivity.class));
                // Finishing here swaps the login screen for registration, so pressing back on the
                // registration screen does not return to login.
                finish();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn() {
        // Short-circuits on the first empty field, so only one message appears at a time.
        if (!filled(email, "Please Enter Valid Email") || !filled(password, "Please Enter Password")) {
            return;
        }
        if (!Utils.isNetworkAvailable(this)) {
            showToastMessage("Please Check your Internet Connection");
        } else {
            showProgressDialog();
            // Only the email is trimmed; the password is sent as typed, spaces included. Passing
            // the activity scopes the listener to it, so the listener is dropped when the activity
            // stops.
            auth.signInWithEmailAndPassword(email.getText().toString().trim(), password.getText().toString()).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        // The dialog stays up here; saveUser closes it once the profile read
                        // finishes.
                        saveUser(auth.getUid());
                    } else {
                        hideProgressDialog();
                        showToastMessage("" + task.getException().getMessage());
                    }
                }
            });
        }
    }

    private void saveUser(String uid) {
        // addListenerForSingleValueEvent reads the node once and then detaches, so later edits to
        // the profile don't call back into this screen after it has finished.
        Utils.getFirebaseDatabaseInstance().child("UserNode").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                hideProgressDialog();
                UserNode user = dataSnapshot.getValue(UserNode.class);
                // With no UserNode stored for this uid, the sign-in still counts and the screen
                // still closes, but SharedPrefs keeps whatever user it held before.
                if (user != null) {
                    SharedPrefs.setObjectData(LoginActivityWithEmail.this, SharedPrefs.currentUser, user);
                }
                showToastMessage("Signed in");
                finish();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                hideProgressDialog();
                showToastMessage("" + databaseError.getMessage());
            }
        });
    }
}
