/*
 * Reuses AddModelActivity's form, validation and save for an existing product. Swapping in the
 * passed product gives save a non-null uid and a known old category, so the entry is overwritten
 * in place, or moved when the category changes.
 */
package com.privomex.sujataro.admin;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.privomex.sujataro.model.Product;

import java.util.ArrayList;
import java.util.Map;

/** Changes a product ("modelSelected") and saves it in place; a new picture is optional. */
public class EditModelActivity extends AddModelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which binds the views filled below.
        product = (Product) getIntent().getSerializableExtra("modelSelected");
        name.setText(product.getProduct_name());
        description.setText(product.getDescription());
        price.setText(product.getPrice());
        ArrayList<String> sizes = new ArrayList<>();
        if (product.getInventory() != null) {
            for (Map.Entry<String, String> entry : product.getInventory().entrySet()) {
                sizes.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        // Rebuilds the text readInventory parses, for example {"1 Kg":"40","500 g":"22"} becomes
        // "1 Kg=40, 500 g=22".
        inventory.setText(android.text.TextUtils.join(", ", sizes));
        stock.setChecked(product.getStock() == 1);
        // indexOf gives -1 for a category no longer in the list, so the spinner falls back to the
        // first entry.
        category.setSelection(Math.max(0, categories.indexOf(product.getCategory_name())));
        // Only previews the stored picture; pictureUri stays null, so save keeps image_url unless
        // the admin picks a new one.
        Glide.with(this).load(product.getImage_url()).into(picture);
    }
}
