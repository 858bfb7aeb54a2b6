/*
 * Admin list of coupons. Each resume reads the "Coupan" node once, decodes every child as a Coupan
 * into a fresh list, sorts it newest first by creation time and shows it through AdapterCoupan.
 * The add button opens AddCoupanActivity. Because loading happens in onResume, a coupon added
 * there appears on return. Tapping a row does nothing.
 */
package com.privomex.sujataro.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.adapter.AdapterCoupan;
import com.privomex.sujataro.model.Coupan;
import com.privomex.sujataro.util.BaseFragment;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AdminCoupanFragment extends BaseFragment {
    private Context context;
    private ProgressBar progressBar;
    private ListView listview;
    private Button addButton;

    public AdminCoupanFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.admin_coupan_fragment, container, false);
        findViews(view);
        context = getActivity();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refreshes the list whenever the screen returns
        // to the front.
        getDataFromServer();
    }

    private void findViews(View view) {
        listview = (ListView) view.findViewById(R.id.listview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Row taps are accepted but have no effect.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {

            }
        });
        addButton = (Button) view.findViewById(R.id.btn_register);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_upload = new Intent(context, AddCoupanActivity.class);
                startActivity(intent_upload);
            }
        });
    }

    public void getDataFromServer() {
        if (Utils.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            // keepSynced keeps a local cached copy of "Coupan" current with the server, which this
            // one-shot read can use.
            Query mDatabase = Utils.getFirebaseDatabaseInstance().child("Coupan");
            mDatabase.keepSynced(true);
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A new list is built for each result, so nothing from an earlier load carries
                    // over.
                    ArrayList<Coupan> coupanArrayList = new ArrayList<Coupan>();
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        Coupan coupan = dataSnapshot1.getValue(Coupan.class);
                        coupanArrayList.add(coupan);
                    }
                    setDatatoAdapter(coupanArrayList);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On cancellation only the progress bar is hidden; no message is shown and the
                    // old list stays.
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline path: a toast only, and the progress bar is not shown.
            showToastMessage("Please Check your Internet Connection");
        }
    }

    /**
     * Sorts the list in place and builds a new adapter each time rather than updating an existing
     * one.
     */
    public void setDatatoAdapter(ArrayList<Coupan> list) {
        Collections.sort(list, new Comparator<Coupan>() {
            @Override
            public int compare(Coupan one, Coupan other) {
                // getCreatedAt returns a boxed Long, which is unboxed for this test. With times 0
                // and 900, Long.compare(900, 0) is 1, which places the coupon with 0 after.
                if (one.getCreatedAt() == 0l || other.getCreatedAt() == 0l) {
                    // one without a time goes after those with one
                    return Long.compare(other.getCreatedAt(), one.getCreatedAt());
                }
                if (one.getCreatedAt() > other.getCreatedAt()) {
                    return -1;
                } else if (one.getCreatedAt().longValue() == other.getCreatedAt().longValue()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        AdapterCoupan adapter = new AdapterCoupan(context, list);
        listview.setAdapter(adapter);
    }
}
