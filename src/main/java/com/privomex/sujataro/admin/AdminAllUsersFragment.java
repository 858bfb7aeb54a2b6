/*
 * Admin list of every user record. Each resume reads the "UserNode" node once and decodes its
 * children as UserNode objects into the users field. It sorts them newest first by creation time
 * and shows them through AdapterAllUsers. Tapping a row opens UserDetailsActivity with that user,
 * and the add button from the shared layout is hidden.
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
import com.privomex.sujataro.adapter.AdapterAllUsers;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.BaseFragment;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AdminAllUsersFragment extends BaseFragment {
    private Context context;
    private ProgressBar progressBar;
    private ListView listview;
    /**
     * Reused across loads. Each successful read clears it before refilling, so repeated resumes do
     * not duplicate rows.
     */
    ArrayList<UserNode> users = new ArrayList<UserNode>();
    private Button addButton;
    public AdminAllUsersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the home-pictures layout, which is why a register button exists here; it is
        // hidden below.
        View view = inflater.inflate(
                R.layout.admin_fragment_home_pics, container, false);
        findViews(view);
        context = getActivity();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from UserDetailsActivity shows any changes made
        // there.
        getDataFromServer();
    }

    private void findViews(View view) {
        listview = (ListView) view.findViewById(R.id.listview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                UserNode user = (UserNode) parent
                        .getItemAtPosition(position);
                Intent i = new Intent(getActivity(),
                        UserDetailsActivity.class);
                // This putExtra overload needs UserNode to be Serializable or Parcelable.
                i.putExtra("user", user);
                startActivity(i);
            }
        });
        addButton = (Button)view.findViewById(R.id.btn_register);
        // The button is hidden, so this list offers no add action on screen.
        addButton.setVisibility(View.GONE);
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
            Query reference_category = Utils.getFirebaseDatabaseInstance().child("UserNode");
            // keepSynced keeps a local cached copy of the node current with the server.
            reference_category.keepSynced(true);
            reference_category.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    users.clear();
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        UserNode user = dataSnapshot1.getValue(UserNode.class);
                        users.add(user);
                    }
                    setDatatoAdapter(users);
                    progressBar.setVisibility(View.GONE);
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read only hides the progress bar; the list keeps whatever it
                    // showed before.
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // No progress bar is shown on this offline path.
            showToastMessage("Please Check your Internet Connection");
        }
    }

    /**
     * Sorts in place, which reorders the users field itself, then installs a new adapter over it.
     */
    public void setDatatoAdapter(ArrayList<UserNode> list ){
        Collections.sort(list, new Comparator<UserNode>(){
            @Override
            public int compare(UserNode one, UserNode other) {
                // With times 0 and 1500, Long.compare(1500, 0) is 1, so the record with 0 sorts
                // after.
                if(one.getCreatedAt()==0l||other.getCreatedAt()==0l){
                    // one without a time goes after those with one
                    return Long.compare(other.getCreatedAt(), one.getCreatedAt());
                }
                // When both times are set the order is descending: 2000 comes before 1500 because
                // compare returns -1.
                if (one.getCreatedAt()>other.getCreatedAt()){
                    return -1;
                }else if(one.getCreatedAt()==other.getCreatedAt()){
                    return 0;
                }else {
                    return 1;
                }
            }
        });
        AdapterAllUsers adapter = new AdapterAllUsers(context,  list);
        listview.setAdapter(adapter);
    }

}
