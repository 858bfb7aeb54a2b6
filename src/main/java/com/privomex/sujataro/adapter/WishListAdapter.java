/*
 * Fills a grid with wishlist products; each cell shows the product's name and its picture, loaded
 * by Glide from the image URL.
 */
package com.privomex.sujataro.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privomex.sujataro.R;
import com.privomex.sujataro.messageactivityfragments.WishListFragment;
import com.privomex.sujataro.model.Product;

import java.util.ArrayList;

/** The wishlist's products in a grid: picture and name. */
public class WishListAdapter extends ArrayAdapter<Product> {

    public WishListAdapter(Activity activity, ArrayList<Product> products, WishListFragment fragment) {
        // Reuses the category cell layout from the home grid, with TextView_CategoryHome as the
        // text view that ArrayAdapter fills by default.
        super(activity, R.layout.custom_category_adapter_home, R.id.TextView_CategoryHome, products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or recycles the cell and puts the product's toString in the name
        // view, which the next line replaces.
        View cell = super.getView(position, convertView, parent);
        Product product = getItem(position);
        ((TextView) cell.findViewById(R.id.TextView_CategoryHome)).setText(product.getProduct_name());
        Glide.with(getContext()).load(product.getImage_url()).into((ImageView) cell.findViewById(R.id.ImageCategory));
        return cell;
    }
}
