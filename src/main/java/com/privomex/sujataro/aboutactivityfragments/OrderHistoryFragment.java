/*
 * Lists the signed-in user's orders, newest first, and opens a detail screen for a tapped one.
 * Each onResume calls getDataFromServer, which reads the current user from SharedPrefs. It then
 * queries once for OrderHistory entries whose userId matches that user's uid, and hands the
 * decoded PlaceOrder list to setDatatoAdapter for sorting and display. The progress bar shows
 * while the query runs and is hidden on success or cancellation.
 */
package com.privomex.sujataro.aboutactivityfragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.activity.UserOrderDetailsActivity;
import com.privomex.sujataro.adminadapter.AdapterOrder;
import com.privomex.sujataro.model.PlaceOrder;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.BaseFragment;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OrderHistoryFragment extends BaseFragment  {
	
	private Context context;
	private ListView listview;
	private ProgressBar progressBar;
	TextView noadsfound;
	DatabaseReference firebaseDatabase=Utils.getFirebaseDatabaseInstance();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_history, container, false);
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
		// Runs on every resume, so returning from the detail screen reloads the list from the
		// database.
		getDataFromServer();
	}
	
	private void findViews(View view) {
		
		noadsfound=(TextView)view.findViewById(R.id.noadsfound);
		listview = (ListView)view.findViewById(R.id.listview);
		progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {
				// The adapter's item is the PlaceOrder itself, so it can be cast and passed whole
				// to the detail activity under the key selectedItem.
				PlaceOrder selectedItem=(PlaceOrder) parent.getItemAtPosition(position);
				Intent i=new Intent(getActivity(),UserOrderDetailsActivity.class);
				i.putExtra("selectedItem",selectedItem);
				startActivity(i);
			}
		});
	}

	
	public void getDataFromServer(){
		// Without a network only a toast is shown, and the list keeps whatever adapter it had
		// before.
		if(Utils.isNetworkAvailable(context)){
			UserNode currentUser = SharedPrefs.getObject(getActivity(),SharedPrefs.currentUser);
			progressBar.setVisibility(View.VISIBLE);
			Query query= Utils.getFirebaseDatabaseInstance().child("OrderHistory").orderByChild("userId").equalTo(currentUser.getUid());
			// keepSynced has the Firebase client keep this query's data cached and updated
			// locally.
			query.keepSynced(true);
			// A single-value listener fires once with the current result and then detaches, so no
			// listener outlives this call.
			query.addListenerForSingleValueEvent(new ValueEventListener() {
												 @Override
												 public void onDataChange(DataSnapshot dataSnapshot) {
													 ArrayList<PlaceOrder> order = new ArrayList<>();
													 for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
														order.add(postSnapshot.getValue(PlaceOrder.class));
													 }
													setDatatoAdapter(order);
													 progressBar.setVisibility(View.GONE);
												 }

												 @Override
												 public void onCancelled(DatabaseError error) {
													 progressBar.setVisibility(View.GONE);
												 }
											 });
		}else{
			showToastMessage("Please Check your Internet Connection");
		}
	}

	public void setDatatoAdapter(ArrayList<PlaceOrder> placeOrders){

		// Newest orders first; orders without a timestamp go last
		Collections.sort(placeOrders, new Comparator<PlaceOrder>() {
			public int compare(PlaceOrder one, PlaceOrder other) {
				// When either timestamp is 0 the descending Long.compare still applies: one=0,
				// other=100 gives Long.compare(100, 0) = 1, so the zero entry sorts after the
				// timed one.
				if(one.getCreatedAt()==0 ||other.getCreatedAt()==0){
					return Long.compare(other.getCreatedAt(), one.getCreatedAt());
				}else {
					// A larger createdAt comes first: 500 against 200 returns -1, placing the 500
					// order above.
					if (one.getCreatedAt()>other.getCreatedAt()) {
						return -1;
					}else if(one.getCreatedAt()==other.getCreatedAt()) {
						return 0;
					}else {
						return 1;
					}
				}
			}
		});

		AdapterOrder adapter=new AdapterOrder(context,placeOrders);
		listview.setAdapter(adapter);
		// An empty result shows the noadsfound message in place of a blank list.
		if(placeOrders.size()==0)
		{
			noadsfound.setVisibility(View.VISIBLE);
			noadsfound.setText("Sorry!You didn't Ordered any Product");
		}
		else
		{
			noadsfound.setVisibility(View.GONE);
		}
	}
}
