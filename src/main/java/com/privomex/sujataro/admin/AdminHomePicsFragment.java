/*
 * Admin list of categories with their pictures. Each resume reads the "Categories" node once,
 * decodes every child as CategoryHomeModel into the shared categories field and shows them,
 * unsorted, through AdapterHomePics. The add button opens AddCategoryActivity, and the reload on
 * resume makes a newly added category appear on return. Row taps do nothing.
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
import com.privomex.sujataro.adminadapter.AdapterHomePics;
import com.privomex.sujataro.model.CategoryHomeModel;
import com.privomex.sujataro.util.BaseFragment;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;

public class AdminHomePicsFragment extends BaseFragment {
    private Context context;
    private ProgressBar progressBar;
    private ListView listview;
    /**
     * Cleared at the start of each successful read, so repeated resumes do not duplicate entries.
     */
    ArrayList<CategoryHomeModel> categories = new ArrayList<CategoryHomeModel>();
    private Button addButton;
    public AdminHomePicsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.admin_fragment_home_pics, container, false);
        findViews(view);
        context = getActivity();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, which comes after onCreateView has found the
        // views.
        getDataFromServer();
    }

    private void findViews(View view) {
        listview = (ListView) view.findViewById(R.id.listview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {

            }
        });
        addButton = (Button)view.findViewById(R.id.btn_register);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_upload = new Intent(context, AddCategoryActivity.class);
                startActivity(intent_upload);
            }
        });
    }


    public void getDataFromServer() {
        if (Utils.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            Query reference_category = Utils.getFirebaseDatabaseInstance().child("Categories");
            // keepSynced keeps a local cached copy of "Categories" current with the server.
            reference_category.keepSynced(true);
            reference_category.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    categories.clear();
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        CategoryHomeModel category = dataSnapshot1.getValue(CategoryHomeModel.class);
                        categories.add(category);
                    }
                    // The same list object is passed each time; the new adapter replaces the
                    // previous one.
                    setDatatoAdapter(categories);
                    progressBar.setVisibility(View.GONE);
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read only hides the progress bar; the old list stays.
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // The offline path shows only a toast.
            showToastMessage("Please Check your Internet Connection");
        }
    }

    /**
     * No sorting is done here: entries appear in the order the snapshot yields its children.
     */
    public void setDatatoAdapter(ArrayList<CategoryHomeModel> list ){
        AdapterHomePics adapter = new AdapterHomePics(context,  list);
        listview.setAdapter(adapter);
    }

}
