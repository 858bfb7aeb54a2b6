/*
 * Shows PlaceOrder objects as rows of adapter_testi. The title is built from the order's product
 * names, with the user's number, the total, the user's full name, the status and the order number
 * in the other text views, and the first product's image in a circular view. Recycled rows are
 * reused through a ViewHolder kept in the row's tag. Each field is bound in its own try block, and
 * some catch blocks reset their view so a recycled row doesn't keep another order's data.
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
import com.privomex.sujataro.model.PlaceOrder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterOrder extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    private ArrayList<PlaceOrder> orders;

    public AdapterOrder(Context mContext, ArrayList<PlaceOrder> orders) {
        this.context = mContext;
        this.orders = orders;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    ViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.adapter_testi, null, false);


            holder.maintitle = (TextView) convertView.findViewById(R.id.maintitle);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.owner_name = (TextView) convertView.findViewById(R.id.owner_name);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.profile_image = (CircleImageView) convertView.findViewById(R.id.profile_image);
            holder.ordrnumber = (TextView) convertView.findViewById(R.id.ordrnumber);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final PlaceOrder placeOrder = orders.get(position);
        // Builds the names with a trailing separator: products "Apple" and "Mango" give "Apple,
        // Mango, ", and the substring below cuts the last two characters to leave "Apple, Mango".
        String textProducts = "";
        // If the product list is null, the exception is caught here and textProducts stays empty.
        try {
            for (int i = 0; i < placeOrder.getFruitVegetable().size(); i++) {
                textProducts = textProducts + placeOrder.getFruitVegetable().get(i).getProduct_name() + ", ";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An empty textProducts means the loop added no names. If the get(0) lookup then fails
            // too, the catch below clears the title.
            if (textProducts.equalsIgnoreCase(""))
                holder.maintitle.setText(placeOrder.getFruitVegetable().get(0).getProduct_name());

            else
                holder.maintitle.setText(textProducts.substring(0, textProducts.length() - 2));


        } catch (Exception e2) {
            // Clearing the title stops a recycled row from showing the title of the order it
            // displayed before.
            holder.maintitle.setText("");
            e2.printStackTrace();
        }
        try {
            // A null user makes this throw, and the catch clears the view.
            holder.desc.setText(placeOrder.getUser().getNo());

        } catch (Exception e2) {
            holder.desc.setText("");
            e2.printStackTrace();
        }
        try {
            // Unlike the title, desc and owner name views, the price, status and order number
            // views are not reset in their catch blocks.
            holder.price.setText(placeOrder.getTotalAmount());

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            holder.owner_name.setText(placeOrder.getUser().getFullName());

        } catch (Exception e2) {
            holder.owner_name.setText("");
            e2.printStackTrace();
        }
        try {
            holder.status.setText(placeOrder.getOrderStatus());

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            holder.ordrnumber.setText(placeOrder.getOrderNumber());

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Only the first product's image is shown; a null or empty product list makes get(0)
            // throw.
            Glide
                    .with(context)
                    .load(placeOrder.getFruitVegetable().get(0).getImage_url())
                    .into(
                            holder.profile_image);

        } catch (Exception e) {
            // Clearing the Glide target removes any image left from the previous order bound to
            // this recycled row.
            Glide.with(context).clear(holder.profile_image);
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when orders are added or removed.
        return position;
    }

    /**
     * Caches the seven child views, so the lookups happen once per inflated row.
     */
    public class ViewHolder {

        CircleImageView profile_image;
        TextView maintitle;
        TextView desc;
        TextView price;
        TextView owner_name;
        TextView status;
        TextView ordrnumber;
    }
}
