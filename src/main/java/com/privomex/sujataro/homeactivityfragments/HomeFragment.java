/*
 * Shows the shop's categories as a two-column grid read once from the "Categories" node. The
 * fetched records go into a list shared with the adapter, which is told to refresh. Tapping a
 * category adds a ProductScreenFragment that is given that category's name; the separate button
 * adds a DisplayFragment. Both screens are added on top of this one in the fragment_discover
 * container with a back-stack entry, so Back returns to the grid.
 */
package com.privomex.sujataro.homeactivityfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.adapter.CategoryRecyclerViewAdapter;
import com.privomex.sujataro.model.CategoryHomeModel;
import com.privomex.sujataro.util.BaseFragment;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;

/** The shop's categories in a grid; a category opens its products, the button the water purifiers. */
public class HomeFragment extends BaseFragment implements CategoryRecyclerViewAdapter.ItemListener {

    /**
     * The same list object is handed to the adapter and refilled in place on each load.
     */
    ArrayList<CategoryHomeModel> categories = new ArrayList<>();
    CategoryRecyclerViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_categories);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new CategoryRecyclerViewAdapter(getActivity(), categories, this);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.ro_models).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new DisplayFragment());
            }
        });
        // Runs each time the view is created, so returning to a rebuilt view fetches again.
        getCategories();
        return view;
    }

    public void getCategories() {
        // Without a network only a toast is shown, and the grid keeps whatever it held.
        if (!Utils.isNetworkAvailable(getActivity())) {
            showToastMessage("Please Check your Internet Connection");
            return;
        }
        // A single read, not a live listener, so later changes under "Categories" are not seen
        // until the next fetch.
        Utils.getFirebaseDatabaseInstance().child("Categories").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first so a repeated load does not duplicate the entries.
                categories.clear();
                for (DataSnapshot category : dataSnapshot.getChildren()) {
                    // Firebase maps each child's keys onto the model by its getter and setter
                    // names.
                    categories.add(category.getValue(CategoryHomeModel.class));
                }
                adapter.changeData(categories);
            }

            // A cancelled read does nothing, so the grid stays as it was.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    public void onItemClick(CategoryHomeModel item) {
        Bundle bundle = new Bundle();
        // ProductScreenFragment receives the category's display name under the key
        // "categoryselected".
        bundle.putString("categoryselected", item.getmTextCategoryHome());
        ProductScreenFragment productScreenFragment = new ProductScreenFragment();
        productScreenFragment.setArguments(bundle);
        open(productScreenFragment);
    }

    private void open(Fragment fragment) {
        // add rather than replace keeps this fragment underneath, and addToBackStack lets Back pop
        // the new screen off.
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.left_to_right, R.anim.right_to_left)
                .add(R.id.fragment_discover, fragment)
                .addToBackStack(null)
                .commit();
    }
}
