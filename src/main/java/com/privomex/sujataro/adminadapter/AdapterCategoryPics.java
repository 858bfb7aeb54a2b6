/*
 * Shows a list of Product objects as rows built from adapter_categories_data: the name,
 * description, price and category name go into text views, and the image URL is loaded into a
 * circular image with Glide. getView reuses recycled rows through a ViewHolder kept as the row's
 * tag, so findViewById runs only when a row is first inflated. The adapter keeps the list it was
 * given, so getCount and getItem follow that list's current contents.
 */
package com.privomex.sujataro.adminadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.Product;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterCategoryPics extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    private ArrayList<Product> products;

    public AdapterCategoryPics(Context mContext, ArrayList<Product> products) {
        this.context = mContext;
        this.products = products;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * This field is reassigned on every getView call and only refers to the row being bound at
     * that moment.
     */
    ViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are looked up once; otherwise the holder stored in the tag from that first
        // inflation is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.adapter_categories_data, null, false);


            holder.maintitle = (TextView) convertView.findViewById(R.id.maintitle);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.owner_name = (TextView) convertView.findViewById(R.id.owner_name);
            holder.profile_image = (CircleImageView) convertView.findViewById(R.id.profile_image);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final Product product = products.get(position);

        // Each field is set in its own try block, so an exception from one is printed and the
        // remaining fields are still bound.
        try {
            holder.maintitle.setText(product.getProduct_name());

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            holder.desc.setText(product.getDescription());

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            holder.price.setText(product.getPrice());

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // The owner_name view shows the product's category name.
            holder.owner_name.setText(product.getCategory_name());

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            // With a null URL Glide is not called, so a recycled image view keeps whatever image
            // the previous row loaded into it.
            if (product.getImage_url() != null) {
                Glide
                        .with(context)
                        .load(product.getImage_url())
                        .into(
                                holder.profile_image);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added to or removed from the
        // list.
        return position;
    }

    /**
     * Caches the row's child views so rebinding a recycled row needs no view lookups.
     */
    public class ViewHolder {

        CircleImageView profile_image;
        TextView maintitle;
        TextView desc;
        TextView price;
        TextView owner_name;
    }
}
