/*
 * Shows a list of RoModel entries as RecyclerView rows with name, capacity, price and a picture,
 * and passes a tapped row's model to an ItemListener. onCreateViewHolder inflates a row, and
 * onBindViewHolder hands the model at that position to the holder's setData, which fills every
 * view and remembers the model. The list is fixed at construction, since there is no method to
 * replace it.
 */
package com.privomex.sujataro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.RoModel;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference; getItemCount and each bind read it directly.
     */
    ArrayList<RoModel> mValues;
    Context mContext;
    protected ItemListener mListener;

    public RecyclerViewAdapter(Context context, ArrayList<RoModel> values, ItemListener itemListener) {
        mValues = values;
        mContext = context;
        mListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recycler_models, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A holder is rebound to other models as the list scrolls; setData overwrites each view
        // every time, so earlier models' values are replaced.
        holder.setData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

       TextView maintitle,desc,price,owner_name;
       ImageView profile_image;
        RoModel item;

        public ViewHolder(View itemView) {
            super(itemView);

            // Registered once per holder; the tapped model comes from the item field at click
            // time, not from the bind call.
            itemView.setOnClickListener(this);

            maintitle = (TextView)itemView.findViewById(R.id.maintitle);
            desc = (TextView) itemView.findViewById(R.id.desc);
            price = (TextView) itemView.findViewById(R.id.price);
            owner_name = (TextView) itemView.findViewById(R.id.owner_name);
            profile_image = (ImageView) itemView.findViewById(R.id.profile_image);

        }

        public void setData(RoModel item) {
            // The model is stored before any view is filled, so a tap reports this row even if one
            // of the fields below fails.
            this.item = item;
            // Each field has its own try block, so one failing field does not stop the others,
            // including the image load at the end.
            try {
                maintitle.setText(item.getModelName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The description view shows the model's capacity.
                desc.setText(item.getModelCapacity());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                price.setText(item.getModelPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Glide.with(mContext).load(item.getPicUrl()).into(profile_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }

    /**
     * The callback receives the RoModel bound to the tapped row.
     */
    public interface ItemListener {
        void onItemClick(RoModel item);
    }
}
