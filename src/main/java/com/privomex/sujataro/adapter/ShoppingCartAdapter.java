/*
 * Shows the shared cart list Utils.cartItems as rows and lets the user remove an item or change
 * its quantity from its row. Each change edits Utils.cartItems in place, recomputes the subtotal,
 * which also writes it to shared preferences under "subtotal", and calls notifyDataSetChanged so
 * every row is rebound and the last row shows the new total. Removals go out at once through
 * Utils.deleteCart, while quantity changes reach Utils.updateCart after a two-second delay. The
 * activity must be a CartActivity, because the click handlers cast to it for the empty check and
 * toasts, and each action first checks the network.
 */
package com.privomex.sujataro.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privomex.sujataro.R;
import com.privomex.sujataro.activity.CartActivity;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.util.TransparentProgressDialog;
import com.privomex.sujataro.util.Utils;

import java.text.DecimalFormat;

public class ShoppingCartAdapter extends BaseAdapter {

    Activity activity;
    TransparentProgressDialog dialog;
    /**
     * The private "MyPrefs" preferences that saveTotal writes the subtotal into.
     */
    SharedPreferences sharedPreferences;
    /**
     * Formats the subtotal to two decimals, e.g. 249.5 becomes "249.50".
     */
    DecimalFormat precision = new DecimalFormat("#0.00");

    public ShoppingCartAdapter(Activity activity) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
        dialog = new TransparentProgressDialog(activity, R.drawable.loader);
    }

    @Override
    public int getCount() {
        // The count is read live from Utils.cartItems, so any change to that list elsewhere must
        // be followed by notifyDataSetChanged.
        return Utils.cartItems.size();
    }

    @Override
    public Object getItem(int position) {
        return Utils.cartItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final View rowView;
        LayoutInflater inflater = activity.getLayoutInflater();
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.adapter_shopping_cart, null);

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

            rowView.setTag(viewHolder);

        } else {
            // A recycled row keeps its view and the ViewHolder stored in its tag.
            rowView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Product item = Utils.cartItems.get(position);
        try {
            // With no size selected, toString throws and the catch blanks the price, which also
            // clears text left by the row's previous product.
            item.getSelectedSize().toString();
            viewHolder.productprice.setText(item.getSelectedPrice());
        } catch (Exception e) {
            viewHolder.productprice.setText("");
            e.printStackTrace();
        }
        try {
            item.getSelectedSize().toString();
            viewHolder.productsize.setText("Size: " + item.getSelectedQuantity());
        } catch (Exception e) {
            viewHolder.productsize.setText("");
            e.printStackTrace();
        }
        viewHolder.productname.setText(item.getProduct_name());
        // The quantity appears twice, e.g. 2 gives "Qty: 2" and "2".
        viewHolder.productquantity.setText("Qty: " + item.getQuantity());
        viewHolder.productquantitycount.setText("" + item.getQuantity());
        // Only the last row shows the cart subtotal
        if (position == Utils.cartItems.size() - 1) {
            // setSubTotal runs whenever the last row binds, so the total is recomputed and saved
            // on every redraw; e.g. "120" times 2 plus "50" times 1 shows "Rs 290.00".
            viewHolder.subtotal.setVisibility(View.VISIBLE);
            viewHolder.subtotalamount.setVisibility(View.VISIBLE);
            viewHolder.subtotalamount.setText("Rs " + setSubTotal());

        } else {
            // The subtotal is hidden again on other rows because a recycled row may have been the
            // last row before.
            viewHolder.subtotal.setVisibility(View.GONE);
            viewHolder.subtotalamount.setVisibility(View.GONE);
        }
        // The delete handler reads the row's index back from this tag when tapped.
        viewHolder.ImageView_Check.setTag(position);

        viewHolder.ImageView_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a network, nothing changes and only a toast is shown.
                if (Utils.isNetworkAvailable(activity)) {
                    // deleteCart gets the item before it is removed, since the item is found by
                    // its index in the list.
                    Utils.deleteCart(Utils.cartItems.get((Integer) v.getTag()));
                    Log.e("particular ", "position" + v.getTag());
                    // intValue() makes this remove(int), which removes by index; passing the
                    // Integer would call remove(Object) and search for an equal Integer element
                    // instead.
                    Utils.cartItems.remove(((Integer) v.getTag()).intValue());
                    // Saves the new total to preferences; the shown text changes when
                    // notifyDataSetChanged rebinds the last row, whose index is now one lower.
                    setSubTotal();
                    notifyDataSetChanged();
                    ((CartActivity) activity).checkEmpty();
                } else {
                    ((CartActivity) activity).showToastMessage("Please check your Internet Connection");
                }
            }
        });
        viewHolder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(activity)) {

                    // Uses the position captured when this row was last bound;
                    // notifyDataSetChanged rebinds rows and sets new listeners with current
                    // positions.
                    Product item = Utils.cartItems.get(position);
                    int qty = item.getQuantity();
                    // The quantity never drops below 1 here, so at 1 the minus button does nothing
                    // and removal goes through the check view.
                    if (qty > 1) {
                        qty--;
                        item.setQuantity(qty);
                        // The item object has already been changed in place, so set only writes
                        // the same reference back.
                        Utils.cartItems.set(position, item);
                        setSubTotal();
                        notifyDataSetChanged();
                        try {
                            // The Handler binds to the looper of the thread running the click, the
                            // UI thread. Each tap posts its own update 2000 ms later, and each
                            // sends the item as it is when it runs, so three quick taps send three
                            // updates, all with the final quantity.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.updateCart(item);
                                }
                            }, 2000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } else {
                    ((CartActivity) activity).showToastMessage("Please check your Internet Connection");
                }

            }
        });

        viewHolder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(activity)) {

                    Product item = Utils.cartItems.get(position);
                    int qty = item.getQuantity();

                    // No upper limit is applied to the quantity.
                    qty++;

                    item.setQuantity(qty);
                    Utils.cartItems.set(position, item);
                    setSubTotal();
                    notifyDataSetChanged();
                    try {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Utils.updateCart(item);
                            }
                        }, 2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    ((CartActivity) activity).showToastMessage("Please check your Internet Connection");
                }

            }
        });

        try {
            // The image load is wrapped so a failure still returns the filled row.
            Glide.with(activity).load(item.getImage_url()).into(viewHolder.productimage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }

    /**
     * Sums selected price times quantity over the cart, skipping items without a size, then saves
     * and returns the same two-decimal string. Prices are parsed with Double.parseDouble, so a
     * non-numeric price throws NumberFormatException out of this method. For example, "120" times
     * 2 plus "50.5" times 1 gives 290.5, returned as "290.50", while an empty cart gives "0.00".
     */
    public String setSubTotal() {
        double sub_total = 0.00;
        for (int i = 0; i < Utils.cartItems.size(); i++) {

            // an item without a size shows no price and adds none
            if (Utils.cartItems.get(i).getSelectedSize() == null) continue;

            // The int quantity goes through a string and is parsed back, which gives the same
            // value as a plain int-to-double conversion.
            sub_total = sub_total + (Double.parseDouble(Utils.cartItems.get(i).getSelectedPrice()) * (Double.parseDouble("" + Utils.cartItems.get(i).getQuantity())));

        }
        saveTotal(precision.format(sub_total));
        return precision.format(sub_total);
    }

    /**
     * commit writes synchronously and returns only once the value is stored.
     */
    public void saveTotal(String total) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("subtotal", total);
        editor.commit();
    }

    private Bitmap convertBase64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    /**
     * Static holder, one per inflated row, kept in the row's tag.
     */
    public static class ViewHolder {
        public ImageView minus, plus, ImageView_Check, productimage;
        public TextView productprice, productname, productquantity, productquantitycount, subtotalamount, productsize;
        View bottomline;
        RelativeLayout subtotal;
    }
}
