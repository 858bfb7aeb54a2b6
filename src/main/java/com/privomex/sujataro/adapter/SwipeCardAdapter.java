/*
 * Shows a list of Product entries as cards, each with the product name, the category name and the
 * price in text views from the adapter_swipecard layout. getView reuses convertView when one is
 * passed back, keeping its child views in a ViewHolder stored as the tag, then fills the text from
 * the product at that position. The card's image view is looked up, but no image is set in it.
 */
package com.privomex.sujataro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privomex.sujataro.R;
import com.privomex.sujataro.model.Product;

import java.util.ArrayList;

public class SwipeCardAdapter extends BaseAdapter {

    Activity activity;
    LayoutInflater layoutInflater;
    /**
     * The caller's list, held by reference; count, items and views read it directly.
     */
    ArrayList<Product> mArrayListSwipeCard;


    public SwipeCardAdapter(Activity activity, ArrayList<Product> arrayListSwipeCards) {
        this.activity = activity;
        this.mArrayListSwipeCard = arrayListSwipeCards;
        layoutInflater = LayoutInflater.from(activity);

    }


    @Override
    public int getCount() {
        return mArrayListSwipeCard.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayListSwipeCard.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the view, and the adapter view adds it itself.
            convertView = layoutInflater.inflate(R.layout.adapter_swipecard, parent, false);

            holder.mImageViewCard = (ImageView) convertView.findViewById(R.id.card_image);
            holder.mTextViewCardProductName = (TextView) convertView.findViewById(R.id.TextViewCArdProductName);
            holder.mTextViewCardWeekly = (TextView) convertView.findViewById(R.id.TextView_CardWeekly);
            holder.mTextViewCardMonthely = (TextView) convertView.findViewById(R.id.TextView_CardMonthly);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Product item = mArrayListSwipeCard.get(position);
        holder.mTextViewCardProductName.setText(item.getProduct_name());
        holder.mTextViewCardProductName.setText(item.getProduct_name());
        // The "weekly" view shows the category name and the "monthly" view shows the price;
        // concatenating with "" turns any value into text, and a null becomes "null".
        holder.mTextViewCardWeekly.setText("" + item.getCategory_name());
        holder.mTextViewCardMonthely.setText("" + item.getPrice());

        return convertView;
    }

    /**
     * Static holder, one per inflated card, kept in the card view's tag.
     */
    public static class ViewHolder {

        public ImageView mImageViewCard;
        public TextView mTextViewCardProductName;
        public TextView mTextViewCardWeekly;
        public TextView mTextViewCardMonthely;

    }

}
