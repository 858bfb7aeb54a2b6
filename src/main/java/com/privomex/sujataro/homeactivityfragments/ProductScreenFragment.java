/*
 * Loads the products of one category from the Firebase Realtime Database and shows them in a
 * searchable list and a swipe deck. onCreateView reads the category from the arguments, saves it,
 * sets the activity title after a delay and starts the fetch. When the fetch returns,
 * setFilterData sorts the results, copies them into a backup list and builds the adapters. Search
 * text filters that backup through filter and updateList. A right swipe writes the product to the
 * user's WishList node, and the list's add button creates or increments an entry under Cart.
 */
package com.privomex.sujataro.homeactivityfragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.R;
import com.privomex.sujataro.activity.DiscoverActivity;
import com.privomex.sujataro.adapter.AdapterShowProducts;
import com.privomex.sujataro.adapter.SwipeCardAdapter;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.swipecard.SwipeDeck;
import com.privomex.sujataro.swipecard.SwipeDeck_dup;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ProductScreenFragment extends Fragment implements View.OnClickListener {
    ListView mListView;
    View view;
    /**
     * Static, so its value is shared by every instance of this fragment; when a new instance is
     * created without arguments, it keeps the category set by an earlier one.
     */
    static String categoryId = "";
    /**
     * The list the list view currently shows; updateList can replace this reference with a
     * filtered list, and NextScreen indexes into whichever list is current.
     */
    ArrayList<Product> selectedmArrayListTop = new ArrayList<>();
    AdapterShowProducts newadapter;
    EditText searchview;
    /**
     * Holds the sorted result of the fetch, and is the source that every search filters from.
     */
    private ArrayList<Product> backupArrayList = new ArrayList<>();
    ImageView mImageViewBack;
    private SwipeDeck cardStack;
    private SwipeDeck_dup DuplicatecardStack;
    ImageView mImageview_Cross, mImageView_AddStack, mImageView_AddWishList, mImageView_Filter;
    LinearLayout mLy, bottomlay;
    RelativeLayout rela, swipeImage;
    TextView cardview;
    int swipepos = -1;
    int pageCount = 0;
    int userCount = 0;
    boolean rewindyes = false;
    boolean left = false;
    ProgressDialog progressDialog;
    Handler handlerCallBack = new Handler();
    /**
     * Static, and cleared by both swipe buttons before they animate the top card.
     */
    public static boolean isLeft;
    public static Animation LeftIn, rightIn;
    static Handler handler = new Handler();
    Runnable runnable;
    public Context con;
    FirebaseAuth auth = Utils.getFirebaseAuth();
    DatabaseReference firebaseDatabase = Utils.getFirebaseDatabaseInstance();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_product_screen_list, container, false);
        con = getActivity();
        rightIn = AnimationUtils.loadAnimation(getActivity(),
                R.anim.rightin);
        LeftIn = AnimationUtils.loadAnimation(getActivity(),
                R.anim.leftin);
        // This dialog is dismissed before showDataForListViewCategories runs, so it only covers
        // view setup; the network wait uses the activity's own dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        searchview = (EditText) view.findViewById(R.id.searchview);
        searchview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit filters again from the full backup list, so deleting characters can
                // widen the results back out.
                filter(editable.toString());
            }
        });
        mListView = (ListView) view.findViewById(R.id.ListView_Category);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                 // The position is an index into
                                                 // selectedmArrayListTop, which after a search is the
                                                 // filtered list the adapter was given through
                                                 // changeData.
                                                 userCount = position;
                                                 NextScreen();
                                             }
                                         }
        );

        cardStack = (SwipeDeck) view.findViewById(R.id.swipe_deck);
        DuplicatecardStack = (SwipeDeck_dup) view.findViewById(R.id.dupswipe_deck);
        mImageview_Cross = (ImageView) view.findViewById(R.id.ImageView_Cross);
        mImageView_AddStack = (ImageView) view.findViewById(R.id.ImageView_AddStack);
        mImageView_AddWishList = (ImageView) view.findViewById(R.id.ImageView_AddWishList);
        mImageView_Filter = (ImageView) view.findViewById(R.id.ImageView_Filter);
        mLy = (LinearLayout) view.findViewById(R.id.LinearLayout_Discover);
        cardview = (TextView) view.findViewById(R.id.cardview);
        bottomlay = (LinearLayout) view.findViewById(R.id.bottomlay);
        swipeImage = (RelativeLayout) view.findViewById(R.id.swipeImage);
        cardStack.setHardwareAccelerationEnabled(true);
        cardStack.setEventCallback(new SwipeDeck.SwipeEventCallback() {
            @Override
            public void cardSwipedLeft(int position) {
            }

            @Override
            public void cardSwipedRight(int position) {
                // The swipe deck's adapter holds its own copy made in setFilterData, so this
                // position refers to the full sorted list and ignores any search.
                likeUser((Product) cardStack.getAdapter().getItem(position));
            }
        });
        DuplicatecardStack.setHardwareAccelerationEnabled(true);
        userCount = 0;

        mImageview_Cross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                isLeft = false;
                // A left swipe reaches cardSwipedLeft, which does nothing, so this button only
                // discards the card.
                cardStack.swipeTopCardLeft(160, false);
                mImageView_AddStack.setImageResource(R.drawable.flip_arrow_selected);

            }
        });

        mImageView_AddWishList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                isLeft = false;
                cardStack.swipeTopCardRight(160, false);
                mImageView_AddStack.setImageResource(R.drawable.flip_arrow_selected);
            }
        });
        mImageView_AddStack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    mImageView_AddStack.setImageResource(R.drawable.flip_arrow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // With arguments the category is replaced and persisted; without them the static value
        // from an earlier instance is used for the title and the query.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("categoryselected");
            saveFilterData();
            swipepos = 0;
        }
        mImageView_Filter.setOnClickListener(this);
        if (progressDialog != null)
            progressDialog.dismiss();
        setMainName();
        showDataForListViewCategories();
        return view;
    }

    public void setMainName() {
        // The title update runs 100 ms later and catches any exception, which covers the case
        // where con is not a DiscoverActivity and the cast fails.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    ((DiscoverActivity) con).setTitle(categoryId);
                    DiscoverActivity.secondFragmentTitle=categoryId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }


    @Override
    public void onResume() {
        super.onResume();
        // pageCount is reset each time the fragment becomes visible again.
        pageCount = 0;
    }

    public void NextScreen() {

        // userCount must be a valid index into selectedmArrayListTop, otherwise get throws.
        Product data = selectedmArrayListTop.get(userCount);
        ProductScreenDetailsFragment productScreenDetailFragment;
        Bundle bundle = new Bundle();
        bundle.putSerializable("productdetail", data);
        productScreenDetailFragment = new ProductScreenDetailsFragment();
        productScreenDetailFragment.setArguments(bundle);
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.left_to_right, R.anim.right_to_left);
        // The detail fragment is added over this one rather than replacing it, and the transaction
        // goes on the back stack so Back returns to the list.
        trans.add(R.id.fragment_discover, productScreenDetailFragment);
        trans.addToBackStack(null);
        trans.commit();


    }

    /**
     * Runs after each completed fetch. It resets the positions, sorts, fills the backup list,
     * switches between the empty message and the list, and attaches the adapters.
     */
    public void setFilterData() {

        userCount = 0;
        swipepos = 0;

        // newest first by created_at; entries with a zero timestamp go last
        try {
            Collections.sort(selectedmArrayListTop, new Comparator<Product>() {
                public int compare(Product obj1, Product obj2) {
                    // Worked example: values "200" and "100" are both nonzero, and 200 > 100
                    // returns -1, so 200 sorts first. With "0" against "100", the code falls
                    // through to Double.compare(100, 0), which puts 0 after 100. A created_at that
                    // does not parse throws, and the catch below leaves the list in whatever order
                    // the sort reached.
                    if (Double.parseDouble(obj1.getCreated_at()) != 0 && Double.parseDouble(obj2.getCreated_at()) != 0) {
                        if (Double.parseDouble(obj1.getCreated_at()) > Double.parseDouble(obj2.getCreated_at())) {
                            return -1;
                        } else if (Double.parseDouble(obj1.getCreated_at()) == Double.parseDouble(obj2.getCreated_at())) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                    return Double.compare(Double.parseDouble(obj2.getCreated_at()), Double.parseDouble(obj1.getCreated_at()));
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // Added after sorting, so searches keep the newest-first order.
            backupArrayList.addAll(selectedmArrayListTop);
            // With no products the cardview text is shown in place of the list.
            if (selectedmArrayListTop.size() > 0) {
                cardview.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            } else {
                cardview.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
            try {
                // The list adapter gets the same list object, while the swipe deck gets a copy.
                // Later filtering therefore changes only the list.
                newadapter = new AdapterShowProducts(getActivity(), selectedmArrayListTop);

                mListView.setAdapter(newadapter);
                cardStack.setAdapter(new SwipeCardAdapter(getActivity(), new ArrayList<>(selectedmArrayListTop)));
                newadapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(newadapter != null) {
            // The add button's position is resolved through the adapter, so it follows the
            // currently filtered data before the item is sent to the cart.
            newadapter.setAddListener(new AdapterShowProducts.addProduct() {
                @Override
                public void onClick(int position) {
                    Product gridItem = (Product) newadapter.getItem(position);
                    sendMultipleItemsToCart(gridItem);
                }
            });
        }


    }

    void filter(String text) {
        // Until the first fetch has filled the backup list, typing has no effect.
        if (backupArrayList.size() == 0) {
            return;
        }
        ArrayList<Product> temp = new ArrayList();
        for (Product d : backupArrayList) {
            // The match is a case-insensitive substring test; for example, "app" matches "Green
            // Apple".
            if (d.getProduct_name().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        // Empty text matches every product, but the list is cleared so that updateList's restore
        // branch runs instead. For example, "" gives a temp list of size 0 and a search box of
        // length 0, so the backup list is copied back.
        if (text.equalsIgnoreCase("")) {
            temp.clear();
        }
        updateList(temp);
    }


    public void updateList(ArrayList<Product> product) {
        // an empty search shows every product, a search that matches none shows none
        if (product.size() != 0 || searchview.length() != 0) {
            // A search that finds nothing still lands here, because the box is not empty. For
            // example, "xyz" gives an empty list, and the adapter then shows nothing.
            selectedmArrayListTop = product;
        } else {
            selectedmArrayListTop.clear();
            selectedmArrayListTop.addAll(backupArrayList);
        }
        // The adapter is only told about the new data here; newadapter must already exist, which
        // happens only after setFilterData has run.
        newadapter.changeData(selectedmArrayListTop);
    }


    public void saveFilterData() {
        // The category is stored under "categoryId" in the private "MyPrefs" file; commit writes
        // synchronously before returning.
        SharedPreferences settings = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("categoryId", categoryId);
        editor.commit();
    }

    public void showDataForListViewCategories() {

        // Offline, no query is made and the internet dialog is shown instead.
        if (Utils.isNetworkAvailable(getActivity())) {
            ((DiscoverActivity) getActivity()).dialog.show();
            // Reads the node named by the trimmed category id once; each child under it is one
            // product.
            Query query = Utils.getFirebaseDatabaseInstance().child(categoryId.trim());
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Cleared first so a repeated fetch does not append to the previous results.
                    selectedmArrayListTop.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        Product receivedProduct = snapshot.getValue(Product.class);

                        selectedmArrayListTop.add(receivedProduct);
                    }
                    // setFilterData runs before the activity dialog is dismissed. A cancelled read
                    // only dismisses the dialog and leaves the list as it was.
                    setFilterData();
                    ((DiscoverActivity) con).dialog.dismiss();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    ((DiscoverActivity) con).dialog.dismiss();
                }
            });
        } else {
            openDialog();
        }
    }

    public void openDialog() {
        // A title-less dialog with a transparent background built from the dailog_internet layout;
        // its OK text only closes it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView okButton = (TextView) dialog.findViewById(R.id.ButtonOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void likeUser(Product data) {
        // Does nothing when offline or signed out. The path is WishList/<user uid>/<product uid>,
        // so liking the same product twice overwrites one node.
        if (Utils.isNetworkAvailable(getActivity())) {
            if (auth.getCurrentUser() != null) {
                data.setUserId(auth.getCurrentUser().getUid());
                firebaseDatabase.child("WishList").child(auth.getCurrentUser().getUid() + "/" + data.getUid()).setValue(data);
            }

        }
    }

    private void sendMultipleItemsToCart(Product gridItem) {
        if (Utils.isNetworkAvailable(con)) {
            ((DiscoverActivity) con).showProgressDialog();
            // The cart key joins the product uid, the selected price with dots removed, and the
            // selected quantity. For example, uid "p1", price "12.5" and quantity "2" give
            // "p1125", so each price and quantity choice of a product is a separate cart entry.
            Query query = Utils.getFirebaseDatabaseInstance().child("Cart/"
                    + auth.getCurrentUser().getUid() + "/" +
                    gridItem.getUid()+gridItem.getSelectedPrice().replace(".","")+gridItem.getSelectedQuantity());
            // keepSynced keeps this node in the Firebase local cache, so the single read below can
            // be answered from fresh local data.
            query.keepSynced(true);
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // An existing entry has its stored quantity raised by one, for example from 3
                    // to 4, and is written back under the same key.
                    if (snapshot.exists()) {
                        Product receivedProduct = snapshot.getValue(Product.class);

                        receivedProduct.setSelectedSize(gridItem.getSelectedPrice()+gridItem.getSelectedQuantity());
                        int oldQuantity = receivedProduct.getQuantity();
                        receivedProduct.setQuantity(oldQuantity + 1);
                        firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" + receivedProduct.getUid()+gridItem.getSelectedPrice().replace(".","")+gridItem.getSelectedQuantity())
                                .setValue(receivedProduct);
                    } else {
                        // A new entry stores the selected price as its price, tags it with the
                        // user id, and is written with whatever quantity the product already
                        // carries.
                        gridItem.setSelectedSize(gridItem.getSelectedPrice()+gridItem.getSelectedQuantity());
                        gridItem.setPrice(gridItem.getSelectedPrice());
                        gridItem.setUserId(auth.getUid());
                        firebaseDatabase.child("Cart").child(auth.getCurrentUser().getUid() + "/" +
                                gridItem.getUid()+gridItem.getSelectedPrice().replace(".","")+gridItem.getSelectedQuantity())
                                .setValue(gridItem);
                    }
                    ((DiscoverActivity) con).hideProgressDialog();
                    // The cart animation is wrapped in a try so that an exception it throws does
                    // not escape the listener after the write has been issued.
                    try {
                        ((DiscoverActivity) con).animateCart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A cancelled read only hides the progress indicator; nothing is written to the
                // cart.
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    ((DiscoverActivity) con).hideProgressDialog();
                }
            });
        } else {
            //Toast no internet.
            ((DiscoverActivity) con).showToastMessage("Please Check your Internet Connection!");
        }
    }
}
