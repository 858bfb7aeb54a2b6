/*
 * Backs the product list. Each row binds one Product and rebuilds its size spinner from the
 * product's inventory map. The spinner keeps the product's picked size and price in step with the
 * user's choice, so a caller given the row's position can read that choice from getItem(position).
 */
package com.privomex.sujataro.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.Product;

import java.util.ArrayList;
import java.util.Map;

/**
 * Product rows: picture, name, a spinner of the inventory's "size Rs price" entries and an add
 * button. Picking an entry sets the product's selectedQuantity (the size) and selectedPrice; the
 * add button hands the row's position to the addProduct listener.
 */
public class AdapterShowProducts extends ArrayAdapter<Product> {

    public interface addProduct {
        void onClick(int position);
    }

    private addProduct addListener;

    public AdapterShowProducts(Activity activity, ArrayList<Product> products) {
        super(activity, R.layout.adapter_show_products, R.id.product_name, products);
    }

    public void setAddListener(addProduct addListener) {
        this.addListener = addListener;
    }

    /**
     * Copies first because products may be this adapter's own backing list, and clear() would
     * empty it before addAll could read it.
     */
    public void changeData(ArrayList<Product> products) {
        ArrayList<Product> copy = new ArrayList<>(products);
        clear();
        addAll(copy);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old spinner adapter and listeners, so every binding below is
        // redone on each call.
        View row = super.getView(position, convertView, parent);
        final Product product = getItem(position);
        ((TextView) row.findViewById(R.id.product_name)).setText(product.getProduct_name());
        Glide.with(getContext()).load(product.getImage_url()).into((ImageView) row.findViewById(R.id.product_image));

        // Both lists are filled from the same pass over the map, so index i in sizes and in prices
        // belongs to one entry. A null inventory leaves both lists empty.
        final ArrayList<String> sizes = new ArrayList<>();
        final ArrayList<String> prices = new ArrayList<>();
        if (product.getInventory() != null) {
            for (Map.Entry<String, String> entry : product.getInventory().entrySet()) {
                sizes.add(entry.getKey());
                prices.add(entry.getValue());
            }
        }
        ArrayList<String> entries = new ArrayList<>();
        for (int i = 0; i < sizes.size(); i++) {
            // An entry "1kg" mapped to "75" becomes "1kg Rs 75".
            entries.add(sizes.get(i) + " Rs " + prices.get(i));
        }
        Spinner spinner = row.findViewById(R.id.spinner_size);
        ArrayAdapter<String> sizeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, entries);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(sizeAdapter);
        // A size picked earlier is restored. Otherwise, if any size exists, the product defaults
        // to the first entry, so a size and price are set even if the user never opens the
        // spinner.
        int selected = sizes.indexOf(product.getSelectedQuantity());
        if (selected >= 0) {
            spinner.setSelection(selected);
        } else if (!sizes.isEmpty()) {
            product.setSelectedQuantity(sizes.get(0));
            product.setSelectedPrice(prices.get(0));
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                product.setSelectedQuantity(sizes.get(index));
                product.setSelectedPrice(prices.get(index));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button add = row.findViewById(R.id.btn_add);
        // Enabled only when stock is exactly 1 and there is at least one size. A product with
        // stock 1 and an empty inventory shows "Add" but stays disabled.
        add.setEnabled(product.getStock() == 1 && !sizes.isEmpty());
        add.setText(product.getStock() == 1 ? "Add" : "Out of Stock");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (addListener != null) {
                    product.setSelectedSize(null); // the row's pick, not a size a detail screen set
                    addListener.onClick(position);
                }
            }
        });
        return row;
    }
}
