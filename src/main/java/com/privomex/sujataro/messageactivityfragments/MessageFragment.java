/*
 * Lists the signed-in user's QueryNode entries, newest first. onActivityCreated triggers a
 * one-time read of the "QueryNode" children whose userId equals the current auth uid.
 * setDatatoAdapter sorts the results by createdAt, binds them to an AdapterQuery, and shows the
 * "noads" view when the list is empty. Without a network connection no read is made, and the list
 * and progress bar are left untouched.
 */
package com.privomex.sujataro.messageactivityfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.adapter.AdapterQuery;
import com.privomex.sujataro.model.QueryNode;
import com.privomex.sujataro.util.BaseFragment;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MessageFragment extends BaseFragment {
    /**
     * Its uid is the value the query matches against each entry's "userId" child.
     */
    private FirebaseAuth mAuth = Utils.getFirebaseAuth();
    private ProgressBar progressBar;
    private ListView listview;
    private Context context;
    TextView noads;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_message, container, false);
        findViews(view);
        context = getActivity();
        return view;
    }
        /**
         * Runs after onCreateView, so findViews has bound progressBar and listview and context is
         * set before getDataFromServer uses them.
         */
        @Override
        public void onActivityCreated (Bundle savedInstanceState){
            super.onActivityCreated(savedInstanceState);
            getDataFromServer();


        }



    private void findViews(View view) {
        noads = (TextView) view.findViewById(R.id.noads);
        listview = (ListView) view.findViewById(R.id.listview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    public void getDataFromServer() {
        if (Utils.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            Query query = Utils.getFirebaseDatabaseInstance()
                    .child("QueryNode")
                    .orderByChild("userId")
                    .equalTo(mAuth.getUid());
            // Keeps this query's data mirrored in the local Firebase cache, so later reads can be
            // served from there.
            query.keepSynced(true);
            // A single-value listener fires once with the current matches and receives no later
            // changes.
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    final ArrayList<QueryNode> arr = new ArrayList<QueryNode>();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        QueryNode queryNode = snapshot.getValue(QueryNode.class);
                        arr.add(queryNode);
                    }
                    setDatatoAdapter(arr);
                    progressBar.setVisibility(View.GONE);
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read only hides the spinner; the list and the noads view keep
                    // their previous state.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }


    public void setDatatoAdapter(ArrayList<QueryNode> arr) {
        // Sorts in descending createdAt order; for example, times 100, 300 and 200 come out as
        // 300, 200, 100.
        Collections.sort(arr, new Comparator<QueryNode>() {
            @Override
            public int compare(QueryNode t1, QueryNode t2) {
                if (t1.getCreatedAt() != 0 && t2.getCreatedAt() != 0) {
                    if (t1.getCreatedAt() > t2.getCreatedAt()) {
                        return -1;
                    } else if (t1.getCreatedAt() == t2.getCreatedAt()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
                // one without a time goes after those with one
                return Long.compare(t2.getCreatedAt(), t1.getCreatedAt());
            }
        });
        AdapterQuery adapter = new AdapterQuery(context, arr);
        listview.setAdapter(adapter);
        // An empty result, including when no entries match the uid, shows the noads view instead
        // of a blank list.
        if(arr.size()==0)
        {
            noads.setVisibility(View.VISIBLE);
        }
        else
        {
            noads.setVisibility(View.GONE);
        }
    }
}
