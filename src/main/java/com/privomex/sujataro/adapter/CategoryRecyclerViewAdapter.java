/*
 * Shows a list of CategoryHomeModel entries as RecyclerView rows, each with a text and an image
 * loaded by Glide, and reports a tapped row's model to an ItemListener. The RecyclerView calls
 * onCreateViewHolder to inflate a row, then onBindViewHolder, which passes the model at that
 * position to the holder's setData. The holder keeps that model, so its click handler can hand it
 * to the listener. changeData swaps the whole backing list and makes the view rebind every row.
 */
package com.privomex.sujataro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.CategoryHomeModel;

import java.util.ArrayList;

public class CategoryRecyclerViewAdapter extends RecyclerView.Adapter<CategoryRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference and not copied; getItemCount and each bind read it
     * directly, so outside changes need a notify call before rows match.
     */
    ArrayList<CategoryHomeModel> mValues;
    Context mContext;
    /**
     * May be null, in which case row taps are ignored.
     */
    protected ItemListener mListener;

    public CategoryRecyclerViewAdapter(Context context, ArrayList<CategoryHomeModel> values, ItemListener itemListener) {
        mValues = values;
        mContext = context;
        mListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_category_adapter_home, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.setData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    private Bitmap convertBase64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    /**
     * Replaces the list reference, then notifyDataSetChanged makes the view re-read the count and
     * rebind every visible row; without it, rows keep showing the old list's models.
     */
    public void changeData(ArrayList<CategoryHomeModel> value) {
        mValues = value;
        notifyDataSetChanged();
    }


    /**
     * Inner, not static, so the holder can reach the adapter's mContext for Glide and mListener
     * for clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mCategoryText;
        public ImageView mCategoryImage;
        CategoryHomeModel item;

        public ViewHolder(View itemView) {
            super(itemView);

            // The listener is set once per row view and survives rebinding, because the model is
            // read from the item field when the tap happens.
            itemView.setOnClickListener(this);
            mCategoryText = (TextView) itemView.findViewById(R.id.TextView_CategoryHome);
            mCategoryImage = (ImageView) itemView.findViewById(R.id.ImageCategory);
        }

        public void setData(CategoryHomeModel item) {
            // The model is stored before the views are filled, so a tap still reports this row's
            // model even if setting a view fails.
            this.item = item;
            try {
                mCategoryText.setText(item.getmTextCategoryHome());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A separate try block, so a failure setting the text does not stop the image load.
            try {
                Glide.with(mContext).load(item.getmImageCategoryHome()).into(mCategoryImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }

    public interface ItemListener {
        void onItemClick(CategoryHomeModel item);
    }
}
