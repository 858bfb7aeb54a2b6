/*
 * Shows a list of Product entries as read-only rows in a ListView, each with price, size, name,
 * quantity and image. getView reuses a row when the list hands one back: the child views are
 * looked up once, kept in a ViewHolder stored as the row's tag, and then filled from the product
 * at that position. No click listeners are set on any view, so the rows only display data and the
 * list is never changed here.
 */
package com.privomex.sujataro.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.util.TransparentProgressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HistoryCartAdapter extends BaseAdapter {

    Activity activity;
    TransparentProgressDialog dialog;
    /**
     * The caller's list, held by reference; getCount, getItem and getView read it directly.
     */
    ArrayList<Product> products;
    SharedPreferences sharedPreferences;
    /**
     * Pattern "#0.00" gives two decimals and at least one integer digit, e.g. 5 becomes "5.00" and
     * 0.5 becomes "0.50".
     */
    DecimalFormat precision = new DecimalFormat("#0.00");

    public HistoryCartAdapter(Activity activity, ArrayList<Product> product) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
        dialog = new TransparentProgressDialog(activity, R.drawable.loader);
        this.products = product;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is non-null when the list recycles a row; its tag then already holds the
        // ViewHolder made when it was first inflated.
        View rowView = convertView;
        LayoutInflater inflater = activity.getLayoutInflater();
        HistoryCartAdapter.ViewHolder viewHolder;
        if (rowView == null) {
            viewHolder = new HistoryCartAdapter.ViewHolder();
            // Inflating with a null root means the layout_* attributes on the layout's root
            // element get no parent to apply them.
            rowView = inflater.inflate(R.layout.adapter_history_cart, null);

            viewHolder.minus = (ImageView) rowView.findViewById(R.id.minus);
            viewHolder.plus = (ImageView) rowView.findViewById(R.id.plus);
            viewHolder.ImageView_Check = (ImageView) rowView.findViewById(R.id.ImageView_Check);
            viewHolder.productimage = (ImageView) rowView.findViewById(R.id.productimage);
            viewHolder.productprice = (TextView) rowView.findViewById(R.id.productprice);
            viewHolder.productname = (TextView) rowView.findViewById(R.id.productname);
            viewHolder.productquantity = (TextView) rowView.findViewById(R.id.productquantity);
            viewHolder.productquantitycount = (TextView) rowView.findViewById(R.id.productquantitycount);
            viewHolder.subtotalamount = (TextView) rowView.findViewById(R.id.subtotalamount);
            viewHolder.subtotal = (RelativeLayout) rowView.findViewById(R.id.subtotal);
            viewHolder.productsize = (TextView) rowView.findViewById(R.id.productsize);

            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            rowView.setTag(viewHolder);

        } else {
            viewHolder = (HistoryCartAdapter.ViewHolder) convertView.getTag();
        }


        final Product item = products.get(position);
        try {
            // Calling toString on the selected size throws when no size is selected, which jumps
            // to the catch and blanks the price; the blanking also clears text left by the row's
            // previous product.
            item.getSelectedSize().toString();
            viewHolder.productprice.setText(item.getSelectedPrice());

        } catch (Exception e) {
            viewHolder.productprice.setText("");
            e.printStackTrace();
        }
        try {
            // The same null check guards the size line, which shows the selected quantity after
            // "Size: " or is blanked when no size is selected.
            item.getSelectedSize().toString();
            viewHolder.productsize.setText("Size: " + item.getSelectedQuantity());
        } catch (Exception e) {
            viewHolder.productsize.setText("");
            e.printStackTrace();
        }
        viewHolder.productname.setText(item.getProduct_name());

        // The quantity appears twice, e.g. 3 gives "Qty: 3" in one view and "3" alone in the count
        // view.
        viewHolder.productquantity.setText("Qty: " + item.getQuantity());
        viewHolder.productquantitycount.setText("" + item.getQuantity());

        // Tags the check view with this row's position.
        viewHolder.ImageView_Check.setTag(position);
        // Runs on every bind, so a recycled row's image request is replaced by the one for its new
        // product.
        Glide.with(activity).load(item.getImage_url()).into(viewHolder.productimage);

        return rowView;
    }

    private Bitmap convertBase64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    /**
     * Static, so it holds no adapter reference; one instance exists per inflated row, reached
     * through the row's tag.
     */
    public static class ViewHolder {
        public ImageView minus, plus, ImageView_Check, productimage;
        public TextView productprice, productname, productquantity, productquantitycount, subtotalamount, productsize;
        View bottomline;
        RelativeLayout subtotal;
    }
}
