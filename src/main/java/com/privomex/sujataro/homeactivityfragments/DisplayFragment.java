/*
 * Builds a home screen with an auto-cycling image slider fed from the "Ropics" database node and a
 * two-column grid of items from the "Ro" node. onCreateView inflates the layout, creates the two
 * lists and finds both views, then starts one single-value read per node. Each read callback
 * clears its list, refills it from the snapshot's children, and then builds the slider or the grid
 * adapter. When no network is available, each read is skipped and a dismissable dialog is shown
 * instead. Tapping a grid item pushes a detail fragment holding that item, so the host activity
 * has to be a DiscoverActivity with a dialog field and a fragment_discover container.
 */
package com.privomex.sujataro.homeactivityfragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.activity.DiscoverActivity;
import com.privomex.sujataro.adapter.RecyclerViewAdapter;
import com.privomex.sujataro.model.RoModel;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The fragment serves as the slider's click and page listener and the grid adapter's item
 * listener, so all slider and grid callbacks land here.
 */
@SuppressLint("LongLogTag")
public class DisplayFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, RecyclerViewAdapter.ItemListener {

    /**
     * Root view inflated in onCreateView, kept so the child views can be looked up from it.
     */
    View view;
    /**
     * The host activity, kept so Firebase callbacks can cast it to DiscoverActivity to dismiss its
     * dialog and can hand it to the slides and the adapter.
     */
    public Context context;
    /**
     * Created again on every setDataToAdapter call, not reused.
     */
    RecyclerViewAdapter adapter;
    /**
     * Root database reference used by postDummyData to generate keys and write records.
     */
    DatabaseReference firebaseDatabase = Utils.getFirebaseDatabaseInstance();
    /**
     * Slider entries read from the "Ropics" node, only their picture URLs are used, in list order.
     */
    ArrayList<RoModel> roPics;
    /**
     * Grid items read from the "Ro" node; emptied and refilled on every successful read.
     */
    ArrayList<RoModel> arrayListCategory;
    /**
     * Slider view, filled by setUpSlider and stopped in onDestroyView.
     */
    SliderLayout mDemoSlider;
    /**
     * Grid of items, given a fresh adapter and a two-column layout in setDataToAdapter.
     */
    RecyclerView mListView;

    /**
     * Inflates the layout, prepares the lists and views, then starts both reads; the lists must
     * exist before the reads begin because their callbacks clear and fill them.
     */
    @Nullable
    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_display_home, container, false);

        //activity transition animation
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Cast to DiscoverActivity later in the read callbacks, so it must be set before either
        // read starts.
        context = getActivity();

        //initialise views and arrays
        arrayListCategory = new ArrayList<>();
        roPics = new ArrayList<>();
        // The ids must match views in fragment_display_home or the casts yield null and later
        // calls fail.
        mListView = (RecyclerView) view.findViewById(R.id.ListView_Category);
        mDemoSlider = (SliderLayout)view.findViewById(R.id.slider);


        //get Ro pics for the slider
        getRoPics();
        //get categories list
        showDataForListViewCategories();
        // Returned at once; the slider and grid fill in later when the callbacks run.
        return view;
    }

    /**
     * Only defers to the base class; nothing is refreshed on return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // The base call comes first, then the same fade pair used on creation is set for the next
        // activity change.
        super.onPause();
        //set ending animation fade_in
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Auto-cycling is stopped before the base class tears the view down, so the slider does not
     * keep advancing a detached view.
     */
    @Override
    public void onDestroyView() {
        //the slider's auto cycle ends with its view
        mDemoSlider.stopAutoCycle();
        // Runs after the slider is stopped.
        super.onDestroyView();
    }


    /**
     * this method sets images into slider
     */

    @SuppressLint("LongLogTag")
    public void setUpSlider(){

        // A LinkedHashMap keeps insertion order, so slides appear as pic0, pic1, pic2 and so on,
        // following the order of roPics.
        HashMap<String,String> url_maps = new LinkedHashMap<>();

        // If reading one entry throws, the loop stops there but keys added so far remain, so
        // slides are still built for the earlier pictures.
        try {
            // Keys are made from the index, so three entries give keys pic0, pic1 and pic2 and
            // none can clash.
            for (int i=0;i<roPics.size();i++){
                url_maps.put("pic"+i, roPics.get(i).getPicUrl());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Each key becomes one slide; the key is stored in the slide's bundle under "extra".
        for(String name : url_maps.keySet()){
            // The stored activity context is used, so this must run after onCreateView.
            TextSliderView textSliderView = new TextSliderView(context);
            textSliderView
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);

            // A bundle must be attached before getBundle can be filled.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra",name);
            // Slides are appended to whatever the slider already holds; it is not cleared first.
            mDemoSlider.addSlider(textSliderView);
        }
        // Transition, indicator position and timing are set after all slides are added.
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Background2Foreground);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Waits 5000 ms between automatic slide changes.
        mDemoSlider.setDuration(5000);
        // The page listener methods below are empty, so registering has no visible effect yet.
        mDemoSlider.addOnPageChangeListener(this);
    }

    /**
     * getting categories from Firebase and setting them into RecyclerView
     */

    @SuppressLint("LongLogTag")
    public void showDataForListViewCategories(){

        // Without a network the read is skipped and the no-internet dialog shown; the grid stays
        // empty.
        if (Utils.isNetworkAvailable(getActivity())) {

            ((DiscoverActivity) getActivity()).dialog.show();
            //getting reference of firebase
            DatabaseReference databaseReference = Utils.getFirebaseDatabaseInstance().child("Ro");
            //keep reference of firebase synced
            databaseReference.keepSynced(true);

            // A single-value read fires once with the whole "Ro" node and then removes itself, so
            // later database changes do not refresh the grid.
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // Clearing first means a repeat call replaces the items instead of adding
                    // duplicates.
                    arrayListCategory.clear();
                    // Each direct child of "Ro" becomes one grid item, in the order the snapshot
                    // returns them.
                    for (DataSnapshot dataSnapshot1: dataSnapshot.getChildren()) {

                        // Maps the child's fields onto a RoModel by property name.
                        RoModel category = dataSnapshot1.getValue(RoModel.class);
                        arrayListCategory.add(category);

                    }


                    //set data into adapter
                    setDataToAdapter();

                    //stop dialog
                    ((DiscoverActivity) context).dialog.dismiss();
                }

                // Dismisses the activity dialog on failure too, so it never stays up after a
                // rejected read.
                @SuppressLint("LongLogTag")
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                    ((DiscoverActivity) context).dialog.dismiss();
                }
            });

        }else {

            openDialog();

        }
    }


    /**
     * set data into recyclerview
     */

    @SuppressLint("LongLogTag")
    public void setDataToAdapter(){
        //setting data into adapter
        adapter = new RecyclerViewAdapter(context,arrayListCategory,this);
        // A new adapter replaces any previous one, so the grid shows exactly the current list.
        mListView.setAdapter(adapter);
        // Two columns scrolling vertically; five items fill rows of 2, 2 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2,RecyclerView.VERTICAL,false);
        mListView.setLayoutManager(gridLayoutManager);
    }

    /**
     * shows the no internet dialog
     */

    @SuppressLint("LongLogTag")
    public void openDialog(){
        // Built from getActivity, so it needs the fragment to be attached when called.
        final Dialog dialog = new Dialog(getActivity());
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_internet);

        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The OK control in dailog_internet is looked up as a TextView; a click only closes the
        // dialog.
        TextView showTextView = dialog.findViewById(R.id.ButtonOk);
        showTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each call makes and shows a new dialog, so offline with both reads gives two dialogs.
        dialog.show();
    }

    /**
     * posts dummy Ro models to database
     */
    @SuppressLint("LongLogTag")
    private void postDummyData(){

        // This local list hides the roPics field; it only holds picture URLs for the first record.
        ArrayList<String> roPics = new ArrayList<>();
        roPics.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmax.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmax.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmax.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmax.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmax.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        // Five records are built the same way: picture, name, price, key, position and spec
        // strings, then added to the list and written under "Ro".
        RoModel roModel = new RoModel();
        roModel.setPicUrl("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmax.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roModel.setModelName("AQUAPURE MAX");
        roModel.setModelCapacity("12 LTR STORAGE CAPACITY");
        roModel.setModelPrice("Rs 12990");
        // push().getKey() makes a unique key on the client without writing; the same key is used
        // as uid and as the child path, so a record's uid matches where it is stored.
        roModel.setUid(firebaseDatabase.child("Ro").push().getKey());
        // Positions 1 to 5 follow the order the records are built here.
        roModel.setOrderPosition(1);
        roModel.setRoPics(roPics);
        roModel.setDescription("RO + UF + MINERALS + TDS CONTROLLER \n 12 LTR STORAGE CAPACITY \n FULL AUTOMATIC OPERATION WITH AUTO ON & AUTO OFF. \n WATER LEVEL INDICATOR. \nFOOD GRADE BODY,TRANSPARENT ABS PLASTIC CONSTRUCTION");
        roModel.setUsp("Only UV water Purifier with transparent detachable tank");
        roModel.setInstallation("Wall Mountable/Table-Top");
        roModel.setTechnology("UV+UF");
        roModel.setPurificationCapacity("1 litre/minute or 60L/hr");
        roModel.setMaxDutyCycle("120 litre/day");
        // This later setter replaces the capacity set above, so the stored value is "10 litres
        // tank".
        roModel.setModelCapacity("10 litres tank");
        roModel.setWeight("6.1 Kg");
        // Adding to the list alone does not refresh the grid; setDataToAdapter has to run for it
        // to show.
        arrayListCategory.add(roModel);
        // setValue writes the whole model object at "Ro/<uid>", replacing anything already at that
        // key.
        firebaseDatabase.child("Ro").child(roModel.getUid()).setValue(roModel);

        ArrayList<String> roPics1 = new ArrayList<>();
        roPics1.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmag.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics1.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmag.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics1.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmag.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics1.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmag.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics1.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmag.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        RoModel roModel1 = new RoModel();
        roModel1.setPicUrl("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmag.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roModel1.setModelName("AQUAPURE MAGIC");
        roModel1.setModelCapacity("12 LTR STORAGE CAPACITY");
        roModel1.setModelPrice("Rs 14990");
        // A new key is generated per record, so running this twice writes ten separate records
        // rather than overwriting five.
        roModel1.setUid(firebaseDatabase.child("Ro").push().getKey());
        roModel1.setOrderPosition(2);
        roModel1.setRoPics(roPics1);
        roModel1.setDescription("RO + UF + MINERALS + TDS CONTROLLER \n 12 LTR STORAGE CAPACITY \n FULL AUTOMATIC OPERATION WITH AUTO ON & AUTO OFF. \n WATER LEVEL INDICATOR. \nFOOD GRADE BODY,TRANSPARENT ABS PLASTIC CONSTRUCTION");
        roModel1.setUsp("Only UV water Purifier with transparent detachable tank");
        roModel1.setInstallation("Wall Mountable/Table-Top");
        roModel1.setTechnology("UV+UF");
        roModel1.setPurificationCapacity("1 litre/minute or 60L/hr");
        roModel1.setMaxDutyCycle("120 litre/day");
        roModel1.setModelCapacity("10 litres tank");
        roModel1.setWeight("6.1 Kg");
        arrayListCategory.add(roModel1);
        firebaseDatabase.child("Ro").child(roModel1.getUid()).setValue(roModel1);


        ArrayList<String> roPics2 = new ArrayList<>();
        roPics2.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flexp.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics2.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flexp.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics2.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flexp.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics2.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flexp.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        RoModel roModel2 = new RoModel();
        roModel2.setPicUrl("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flexp.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roModel2.setModelName("AQUAPURE EXPERT");
        roModel2.setModelCapacity("10 LTR STORAGE CAPACITY");
        roModel2.setModelPrice("Rs 14990");
        roModel2.setUid(firebaseDatabase.child("Ro").push().getKey());
        roModel2.setOrderPosition(3);
        roModel2.setRoPics(roPics2);
        roModel2.setDescription("RO + UF + MINERALS + TDS CONTROLLER \n 12 LTR STORAGE CAPACITY \n FULL AUTOMATIC OPERATION WITH AUTO ON & AUTO OFF. \n WATER LEVEL INDICATOR. \nFOOD GRADE BODY,TRANSPARENT ABS PLASTIC CONSTRUCTION");
        roModel2.setUsp("Only UV water Purifier with transparent detachable tank");
        roModel2.setInstallation("Wall Mountable/Table-Top");
        roModel2.setTechnology("UV+UF");
        roModel2.setPurificationCapacity("1 litre/minute or 60L/hr");
        roModel2.setMaxDutyCycle("120 litre/day");
        roModel2.setModelCapacity("10 litres tank");
        roModel2.setWeight("6.1 Kg");
        arrayListCategory.add(roModel2);
        firebaseDatabase.child("Ro").child(roModel2.getUid()).setValue(roModel2);

        ArrayList<String> roPics3 = new ArrayList<>();
        roPics3.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flexp.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics3.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flexp.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics3.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flexp.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics3.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flexp.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        RoModel roModel3 = new RoModel();
        roModel3.setPicUrl("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flexp.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roModel3.setModelName("AQUAPURE EXPERT +");
        roModel3.setModelCapacity("12 LTR STORAGE CAPACITY");
        roModel3.setModelPrice("Rs 16990");
        roModel3.setUid(firebaseDatabase.child("Ro").push().getKey());
        roModel3.setOrderPosition(4);
        roModel3.setRoPics(roPics3);
        roModel3.setDescription("RO + UF + MINERALS + TDS CONTROLLER \n 12 LTR STORAGE CAPACITY \n FULL AUTOMATIC OPERATION WITH AUTO ON & AUTO OFF. \n WATER LEVEL INDICATOR. \nFOOD GRADE BODY,TRANSPARENT ABS PLASTIC CONSTRUCTION");
        roModel3.setUsp("Only UV water Purifier with transparent detachable tank");
        roModel3.setInstallation("Wall Mountable/Table-Top");
        roModel3.setTechnology("UV+UF");
        roModel3.setPurificationCapacity("1 litre/minute or 60L/hr");
        roModel3.setMaxDutyCycle("120 litre/day");
        roModel3.setModelCapacity("10 litres tank");
        roModel3.setWeight("6.1 Kg");
        arrayListCategory.add(roModel3);
        firebaseDatabase.child("Ro").child(roModel3.getUid()).setValue(roModel3);


        ArrayList<String> roPics4 = new ArrayList<>();
        roPics4.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmisty.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics4.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmisty.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics4.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmisty.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roPics4.add("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmisty.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        RoModel roModel4 = new RoModel();
        roModel4.setPicUrl("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/RoPics%2Flmisty.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roModel4.setModelName("AQUAPURE MISTY");
        roModel4.setModelCapacity("12 LTR STORAGE CAPACITY");
        roModel4.setModelPrice("Rs 18990");
        roModel4.setUid(firebaseDatabase.child("Ro").push().getKey());
        roModel4.setOrderPosition(5);
        roModel4.setRoPics(roPics4);
        roModel4.setDescription("RO + UF + MINERALS + TDS CONTROLLER \n 12 LTR STORAGE CAPACITY \n FULL AUTOMATIC OPERATION WITH AUTO ON & AUTO OFF. \n WATER LEVEL INDICATOR. \nFOOD GRADE BODY,TRANSPARENT ABS PLASTIC CONSTRUCTION");
        roModel4.setUsp("Only UV water Purifier with transparent detachable tank");
        roModel4.setInstallation("Wall Mountable/Table-Top");
        roModel4.setTechnology("UV+UF");
        roModel4.setPurificationCapacity("1 litre/minute or 60L/hr");
        roModel4.setMaxDutyCycle("120 litre/day");
        roModel4.setModelCapacity("10 litres tank");
        roModel4.setWeight("6.1 Kg");
        arrayListCategory.add(roModel4);
        firebaseDatabase.child("Ro").child(roModel4.getUid()).setValue(roModel4);


        // The last two models carry only a picture, a position and a key from the "Ropics" node;
        // they are added to the list but not written to the database.
        RoModel roModel5 = new RoModel();
        roModel5.setPicUrl("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        // Positions start again at 1 here, separate from the numbering of the five records above.
        roModel5.setOrderPosition(1);
        roModel5.setUid(firebaseDatabase.child("Ropics").push().getKey());
        arrayListCategory.add(roModel5);

        RoModel roModel6 = new RoModel();
        roModel6.setPicUrl("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        roModel6.setOrderPosition(2);
        roModel6.setUid(firebaseDatabase.child("Ropics").push().getKey());
        arrayListCategory.add(roModel6);

    }

    /**
     * Opens the detail screen for the tapped item, passing it by argument.
     */
    @Override
    public void onItemClick(RoModel model) {
        Bundle bundle = new Bundle();
        // Stored under "modelselected" as a Serializable, which the compile-time type of
        // putSerializable needs RoModel to be.
        bundle.putSerializable("modelselected",model);
        ModelDetailFragment modelDetailFragment = new ModelDetailFragment();
        modelDetailFragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add keeps this fragment underneath in fragment_discover instead of replacing it.
        fragmentTransaction.add(R.id.fragment_discover,modelDetailFragment);
        // Going back removes the detail fragment and shows this one again.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // commit schedules the transaction rather than running it at once, so the check waits 80
        // ms before asking the activity which fragment is current.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((DiscoverActivity)getActivity()).checkCurrentFragment();
            }
        },80);
    }

    /**
     * No action on scroll, selection or state change; the methods exist only to satisfy the
     * listener interface.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Slide taps do nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * Loads the slider pictures once and builds the slider when they arrive.
     */
    @SuppressLint("LongLogTag")
    public void getRoPics(){

        // Offline, the read is skipped and the dialog shown, leaving the slider empty.
        if (Utils.isNetworkAvailable(getActivity())) {

            // Read from the "Ropics" node, separate from the "Ro" node used for the grid.
            DatabaseReference databaseReference = Utils.getFirebaseDatabaseInstance().child("Ropics");
            //keep reference of firebase synced
            databaseReference.keepSynced(true);

            // One-time read, like the grid's, so new pictures show only after the fragment's view
            // is created again.
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // Cleared before refilling so each load starts from an empty list.
                    roPics.clear();
                    for (DataSnapshot dataSnapshot1: dataSnapshot.getChildren()) {

                        RoModel roModel = dataSnapshot1.getValue(RoModel.class);
                        roPics.add(roModel);

                    }
                    // Built only after the list is filled, since setUpSlider reads roPics.
                    setUpSlider();
                }
                // No dialog was opened for this read, so a failure leaves the slider empty with
                // nothing to dismiss.
                @SuppressLint("LongLogTag")
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

        }else {

            openDialog();

        }

    }


}
