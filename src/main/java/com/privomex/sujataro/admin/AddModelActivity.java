/*
 * Collects a product form, checks it, and writes a Product to the database at the path named by
 * its category and its uid. onCreate binds the views, fills the category spinner from the intent's
 * list and hooks the picture picker. save validates the fields, parses the inventory text with
 * readInventory and copies everything into the shared product field; a product without a uid gets
 * a newly pushed key and a creation time. If a new picture was picked, it is uploaded first and
 * write runs in the upload callback; otherwise write runs at once. write removes the old entry
 * when the category changed, stores the product and closes the screen.
 */
package com.privomex.sujataro.admin;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds a product under <category>/<uid>: name, description, price, the inventory as
 * "size=price" pairs, stock, the category (extra "categories") and a picture uploaded to storage.
 */
public class AddModelActivity extends PictureFormActivity {

    EditText name, description, price, inventory;
    CheckBox stock;
    Spinner category;
    ArrayList<String> categories;
    /**
     * Starts empty for a new product; EditModelActivity replaces it with the product being edited,
     * and a null uid is what save treats as new.
     */
    Product product = new Product();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_model);
        name = (EditText) findViewById(R.id.et_name);
        description = (EditText) findViewById(R.id.et_description);
        price = (EditText) findViewById(R.id.et_price);
        inventory = (EditText) findViewById(R.id.et_inventory);
        stock = (CheckBox) findViewById(R.id.cb_stock);
        category = (Spinner) findViewById(R.id.spinner_category);
        // The spinner lists these names in this order; EditModelActivity looks up the product's
        // category in this same list to preselect it.
        categories = (ArrayList<String>) getIntent().getSerializableExtra("categories");
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(categoryAdapter);
        // Registers the image view with PictureFormActivity so a tap opens the chooser and the
        // pick is previewed there.
        bindPicture((ImageView) findViewById(R.id.iv_pic));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** "1 Kg=40, 500 g=22" as size to price, or null when a pair is not "size=whole number". */
    private Map<String, String> readInventory() {
        Map<String, String> sizes = new LinkedHashMap<>();
        // "1 Kg=40, 500 g=22" splits into "1 Kg=40" and " 500 g=22", giving {"1 Kg":"40", "500
        // g":"22"} after trimming. Empty text yields one empty pair, which fails the check and
        // returns null. A trailing comma adds nothing, because split drops trailing empty strings.
        for (String pair : inventory.getText().toString().split(",")) {
            String[] parts = pair.split("=");
            // "a=1=2" has three parts and "a=" has one, so both are rejected. The price must be
            // digits only, so "40.5" and "-3" fail as well.
            if (parts.length != 2 || parts[0].trim().isEmpty() || !parts[1].trim().matches("\\d+")) {
                return null;
            }
            // A repeated size overwrites the earlier price but keeps its first position, because
            // LinkedHashMap keeps the original insertion order on a re-put.
            sizes.put(parts[0].trim(), parts[1].trim());
        }
        return sizes;
    }

    private void save() {
        // The || short-circuits, so checking stops at the first field that fails and the later
        // fields are not checked.
        if (!filled(name, "Please enter the product name") || !filled(price, "Please enter the price")
                || !filled(inventory, "Please enter the sizes and prices")) {
            return;
        }
        Map<String, String> sizes = readInventory();
        if (sizes == null) {
            inventory.setError("Write each size as size=price, e.g. 1 Kg=40");
            inventory.requestFocus();
            return;
        }
        // A picture is demanded only when none was picked and none is stored, so an edited product
        // that already has an image_url passes without a new pick.
        if (category.getSelectedItem() == null || (pictureUri == null && product.getImage_url() == null)) {
            showToastMessage(category.getSelectedItem() == null ? "Please add a category first" : "Please choose a picture");
            return;
        }
        // Read before setCategory_name overwrites it, so write can still find and remove the entry
        // under the previous category.
        final String oldCategory = product.getCategory_name();
        product.setProduct_name(name.getText().toString().trim());
        product.setDescription(description.getText().toString().trim());
        product.setPrice(price.getText().toString().trim());
        product.setInventory(sizes);
        // Stored as 1 or 0; EditModelActivity ticks the box only for exactly 1.
        product.setStock(stock.isChecked() ? 1 : 0);
        product.setCategory_name(category.getSelectedItem().toString());
        // Only a new product gets a pushed key under its category and a creation time in
        // milliseconds as text; an edited product keeps both.
        if (product.getUid() == null) {
            product.setUid(Utils.getFirebaseDatabaseInstance().child(product.getCategory_name()).push().getKey());
            product.setCreated_at("" + System.currentTimeMillis());
        }
        if (pictureUri == null) {
            write(oldCategory);
        } else {
            // The storage path depends only on the uid, so a new upload for the same product goes
            // to the same path.
            uploadPicture("Products/" + product.getUid(), new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri url) {
                    product.setImage_url(url.toString());
                    write(oldCategory);
                }
            });
        }
    }

    private void write(String oldCategory) {
        DatabaseReference root = Utils.getFirebaseDatabaseInstance();
        // Without this, moving a product from "Fruits" to "Vegetables" would leave a copy under
        // "Fruits" as well. The removal is started here, and the code does not wait for it to
        // finish.
        if (oldCategory != null && !oldCategory.equals(product.getCategory_name())) {
            root.child(oldCategory).child(product.getUid()).removeValue();
        }
        showProgressDialog();
        // setValue replaces the whole node at category/uid with the product's fields. The
        // completion callback then hides the progress dialog and closes the form.
        root.child(product.getCategory_name()).child(product.getUid()).setValue(product, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                hideProgressDialog();
                showToastMessage("Product saved");
                finish();
            }
        });
    }
}
