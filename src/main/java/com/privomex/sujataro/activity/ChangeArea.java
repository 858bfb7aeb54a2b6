/*
 * Lets the user choose an area from those stored under the Firebase "Areas" node and saves the
 * choice to SharedPrefs. The area list is read once and the same list feeds both a flexbox
 * RecyclerView adapter and the spinner. The area already saved in SharedPrefs is then preselected.
 * Submit stores the selected area's name and id and closes the screen. The adapter only exists
 * after the list has loaded, so pressing submit earlier fails validation.
 */
package com.privomex.sujataro.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.adapter.SpinnerAdapter;
import com.privomex.sujataro.adapter.TimeSlotAdapter;
import com.privomex.sujataro.model.Area;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.TransparentProgressDialog;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;

public class ChangeArea extends BaseActivity {

    RecyclerView timeslot_recyclerview;
    Button submit ;
    Spinner spinner;
    /**
     * Shared backing list for both the RecyclerView adapter and the spinner adapter; it is cleared
     * and refilled on each load.
     */
    ArrayList<Area> arrayListCategory = new ArrayList<>();
    Toolbar toolbar;
    DatabaseReference firebaseDatabase = Utils.getFirebaseDatabaseInstance();
    TimeSlotAdapter viewAdapter;
    TransparentProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_area);
        // Created before findViews because findViews ends by calling getAllAreas, which shows this
        // dialog.
        dialog = new TransparentProgressDialog(ChangeArea.this, R.drawable.loader);
        findViews();
    }

    private void findViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Each action bar call has its own try so a failure in one does not skip the ones after
        // it.
        try {
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFF'>Select Area</font>"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getSupportActionBar().setHomeButtonEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeslot_recyclerview = findViewById(R.id.timeslot_recyclerview);

        submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ed_validated()){
                    if (viewAdapter.getSelectedArea() != null){
                        // The empty-string concatenation turns the id into text; a double id such
                        // as 3.0 is stored as "3.0", which Double.parseDouble reads back when
                        // preselecting.
                        SharedPrefs.setStringData(ChangeArea.this,SharedPrefs.areaName,""+viewAdapter.getSelectedArea().getAreaName());
                        SharedPrefs.setStringData(ChangeArea.this,SharedPrefs.areaId,""+viewAdapter.getSelectedArea().getAreaID());
                    }

                    finish();
                }
            }
        });
        spinner = (Spinner) findViewById(R.id.spinner2);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Area selectedArea = (Area) parent.getItemAtPosition(position);
                try {
                    if (selectedArea.getAreaName().equalsIgnoreCase("Select your Area")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        getAllAreas();
    }

    public void getAllAreas() {
        if (Utils.isNetworkAvailable(this)) {
            // With no network, no query runs, viewAdapter stays null and submit keeps showing
            // "Select your Area".
            dialog.show();
            // Read from the database
            Query query = firebaseDatabase.child("Areas");
            // Keeps the local cache of this path synced, so later single reads can be answered
            // from it.
            query.keepSynced(true);
            // A single-value listener fires once with the current contents and does not react to
            // later changes.
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Cleared first so a repeated load does not append duplicates.
                    arrayListCategory.clear();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Area category = postSnapshot.getValue(Area.class);
                        arrayListCategory.add( category);
                    }
                    setDataToAdapter();
                    dialog.dismiss();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On cancel the dialog is dismissed but no adapter is built, so submit still
                    // fails validation.
                    dialog.dismiss();
                }
            });

        } else {
            showToastMessage("Please check your Internet Connection");
        }
    }

    private void setDataToAdapter() {
        if (arrayListCategory == null)
            arrayListCategory = new ArrayList<>();

        // ROW with FLEX_START lays area items left to right, wrapping onto new lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        timeslot_recyclerview.setLayoutManager(layoutManager);
        // A fresh adapter is built on each load, dropping any earlier selection; the saved area is
        // restored below.
        viewAdapter = new TimeSlotAdapter( arrayListCategory);
        timeslot_recyclerview.setAdapter(viewAdapter);
        spinner.setAdapter(new SpinnerAdapter(this, R.layout.spinner_area, R.id.districtname, arrayListCategory));


        try {
            // Builds an Area from the stored name and id to mark it as selected; if the stored id
            // is missing or not numeric, parseDouble throws and the catch leaves nothing
            // preselected.
            if (SharedPrefs.getString(ChangeArea.this,SharedPrefs.areaName)!= null) {

                Area area = new Area();
                area.setAreaName(SharedPrefs.getString(ChangeArea.this,SharedPrefs.areaName));
                area.setAreaID(Double.parseDouble(SharedPrefs.getString(ChangeArea.this,SharedPrefs.areaId)));
                viewAdapter.setSelectedArea(area);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Returns false, with a toast, when the areas have not loaded yet or the adapter reports no
     * selected areas.
     */
    private boolean ed_validated() {
        // The adapter only exists once the areas have been loaded
        if (viewAdapter == null || viewAdapter.getSelectedAreas().size() == 0) {
            showToastMessage("Select your Area");

            return false;
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items to the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The home case breaks and so still reaches the superclass call, whereas action_done
            // returns true directly.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_done:

                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
