/*
 * Lets a signed-in shopper send a support query and shows their past queries under the form.
 * sendQuery checks the text box and the network, then writes a new QueryNode under a pushed key in
 * QueryNode. On success it clears the box and asks the embedded MessageFragment to reload, so the
 * new query appears in the list.
 */
package com.privomex.sujataro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.privomex.sujataro.R;
import com.privomex.sujataro.messageactivityfragments.MessageFragment;
import com.privomex.sujataro.model.QueryNode;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

/** Sends the signed-in shopper's query to QueryNode and lists their queries (MessageFragment). */
public class HelpActivity extends BaseActivity {

    EditText query;
    /**
     * Created with the activity and kept in a field, so the write callback can ask the same
     * instance that was added to the layout to reload.
     */
    MessageFragment messageFragment = new MessageFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        query = (EditText) findViewById(R.id.et_query);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendQuery();
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.help_queries, messageFragment).commit();
    }

    private void sendQuery() {
        if (!filled(query, "Please enter your query")) {
            return;
        }
        if (!Utils.isNetworkAvailable(this)) {
            showToastMessage("Please Check your Internet Connection");
            return;
        }
        // push() makes a new unique key on the device before anything is written. Saving that key
        // as the node's uid lets the record carry its own key.
        DatabaseReference reference = Utils.getFirebaseDatabaseInstance().child("QueryNode").push();
        QueryNode queryNode = new QueryNode();
        queryNode.setUid(reference.getKey());
        queryNode.setUserId(Utils.getFirebaseAuth().getUid());
        // The name comes from the user object that LoginActivityWithEmail or RegisterationActivity
        // saved in SharedPrefs.
        queryNode.setUserName(SharedPrefs.getObject(this, SharedPrefs.currentUser).getFullName());
        queryNode.setMessage(query.getText().toString().trim());
        queryNode.setCreatedAt(System.currentTimeMillis());
        showProgressDialog();
        reference.setValue(queryNode, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                hideProgressDialog();
                if (databaseError == null) {
                    query.setText("");
                    showToastMessage("Query sent");
                    // The reload runs only after the write is confirmed, so the list is never
                    // fetched before the new query exists.
                    messageFragment.getDataFromServer();
                } else {
                    showToastMessage("" + databaseError.getMessage());
                }
            }
        });
    }
}
