/*
 * Admin screen that lists the products of one category at a time. When the view is created it
 * reads the "Categories" node once, collects each category's display text into mainlist and fills
 * the spinner with it. Picking a spinner entry reads the node named after that category, decodes
 * each child as a Product, sorts the products newest first and shows them through
 * AdapterCategoryPics. Tapping a product opens EditModelActivity and the add button opens
 * AddModelActivity; both receive mainlist. onResume reloads the selected category, so changes made
 * in those screens show on return.
 */
package com.privomex.sujataro.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.adminadapter.AdapterCategoryPics;
import com.privomex.sujataro.model.CategoryHomeModel;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.util.BaseFragment;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AdminAddPicsToCategoryFragment extends BaseFragment {
	private Context context;
	private ProgressBar progressBar;
	private ListView listview;
    private Button addButton;
    /**
     * Gets its adapter only after the category read finishes; until then it has no selected item,
     * which showData checks for.
     */
    Spinner spinnercategory;
    ArrayAdapter<String> dataAdapter;
    /**
     * The per-category read clears and refills this list on every result, so the adapter only ever
     * holds the latest category.
     */
    ArrayList<Product> products = new ArrayList<>();
    /**
     * Category display names, in the order the "Categories" snapshot yields its children; passed
     * to the add and edit screens as the "categories" extra.
     */
    ArrayList<String> mainlist = new ArrayList<>();

    public AdminAddPicsToCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.admin_add_pics_to_category, container, false);
		// findViews must run before the category read below, because that read shows and hides
		// progressBar. context is assigned afterwards, which works because the click listeners
		// read it only when tapped.
		findViews(view);
		context = getActivity();
        getCategoriesDataFromServer();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // On the first resume the spinner has no adapter yet, so this does nothing. On later
        // resumes, such as after returning from EditModelActivity, it re-reads the current
        // category.
        showData();
        super.onResume();
    }

    private void findViews(View view) {
        spinnercategory = (Spinner) view.findViewById(R.id.spinnercategory);
        listview = (ListView) view.findViewById(R.id.listview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                Intent i = new Intent(context,
                        EditModelActivity.class);
                Product product = (Product) parent
                        .getItemAtPosition(position);
                // This putExtra overload needs Product to be Serializable or Parcelable. mainlist
                // goes along so the edit screen can offer the same category names.
                i.putExtra("modelSelected", product);
                i.putExtra("categories", mainlist);
                startActivity(i);
            }
        });
        addButton = (Button) view.findViewById(R.id.btn_register);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_upload = new Intent(context, AddModelActivity.class);
                intent_upload.putExtra("categories", mainlist);
                startActivity(intent_upload);
            }
        });
    }

    /**
     * Each call starts a one-shot read. cat_Selected is used directly as a child key under the
     * database root, so a category name must also be a valid key path.
     */
    public void showDataForListViewCategories(String cat_Selected){
        progressBar.setVisibility(View.VISIBLE);
        if (Utils.isNetworkAvailable(context)) {
            DatabaseReference reference = Utils.getFirebaseDatabaseInstance().child(cat_Selected);
            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Clearing inside the callback, not before the read, keeps the old rows on
                    // screen until new data arrives.
                    products.clear();
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        Product product = dataSnapshot1.getValue(Product.class);
                        products.add(product);
                    }
                    setDatatoAdapter(products);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressBar.setVisibility(View.GONE);
                    // The empty-string prefix makes the toast text a String even when the message
                    // is null.
                    showToastMessage("" + databaseError.getMessage());
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            showToastMessage("Please Check Internet Connection");
        }
    }

    /**
     * Sorts the given list in place, so the shared products field itself is reordered; then
     * replaces the list adapter.
     */
    public void setDatatoAdapter(ArrayList<Product> list) {
        Collections.sort(list, new Comparator<Product>() {
            @Override
            public int compare(Product one, Product other) {
                // created_at is held as text and must parse as a number. With times 0 and 1700,
                // Double.compare(1700, 0) is positive, so the item with 0 moves after the other.
                if (Double.parseDouble(one.getCreated_at()) == 0 || Double.parseDouble(other.getCreated_at()) == 0) {
                    // one without a time goes after those with one
                    return Double.compare(Double.parseDouble(other.getCreated_at()), Double.parseDouble(one.getCreated_at()));
                }
                // When both times are set the order is descending: 1700 against 1500 returns -1,
                // which puts the newer item first.
                if (Double.parseDouble(one.getCreated_at()) > Double.parseDouble(other.getCreated_at())) {
                    return -1;
                } else if (Double.parseDouble(one.getCreated_at()) == Double.parseDouble(other.getCreated_at())) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        AdapterCategoryPics adapter = new AdapterCategoryPics(context, list);
        listview.setAdapter(adapter);
    }

    public void addItemsOnSpinner(List<String> categories) {
        dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnercategory.setAdapter(dataAdapter);
        spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Trimmed so that stray spaces in a category's display text do not change the
                // database path that is read.
                String cat_selected = (String) parent.getItemAtPosition(pos);
                showDataForListViewCategories(cat_selected.trim());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        // Loads the spinner's current selection, which is the first category once a non-empty
        // adapter is set; with an empty list nothing loads.
        showData();
    }

    /**
     * Shared by onResume and addItemsOnSpinner. The null checks cover a view that is not built yet
     * and a spinner with no entries.
     */
    private void showData() {
        if (spinnercategory != null && spinnercategory.getSelectedItem() != null) {
            showDataForListViewCategories(spinnercategory.getSelectedItem().toString());
        }
    }

    public void getCategoriesDataFromServer() {
        if (Utils.isNetworkAvailable(getActivity())) {
            // mainlist is emptied only when a read will actually start, so an offline call leaves
            // the previous names in place.
            mainlist.clear();
            progressBar.setVisibility(View.VISIBLE);
            Query reference = Utils.getFirebaseDatabaseInstance().child("Categories");
            // keepSynced keeps a local copy of "Categories" in step with the server, so this
            // single read can be answered from it.
            reference.keepSynced(true);
            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        CategoryHomeModel category = dataSnapshot1.getValue(CategoryHomeModel.class);
                        // Each child must map to CategoryHomeModel; only its display text is kept.
                        mainlist.add(category.getmTextCategoryHome());
                    }
                    addItemsOnSpinner(mainlist);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressBar.setVisibility(View.GONE);

                }
            });
        } else {
            // On this offline path only a toast is shown; the progress bar was never made visible.
            showToastMessage("Please Check Internet Connection");
        }
    }
}
