/*
 * Shows one RoModel taken from the fragment's arguments: its name, price, description and picture.
 * It also puts the model's name in the activity title, which requires the host to be a
 * DiscoverActivity. The book button adds a ShippingFragment on top, passing it the same arguments.
 */
package com.privomex.sujataro.homeactivityfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.privomex.sujataro.R;
import com.privomex.sujataro.activity.DiscoverActivity;
import com.privomex.sujataro.model.RoModel;

/** One water purifier model ("modelselected"); its button opens ShippingFragment to book it. */
public class ModelDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_model_detail, container, false);
        // The fragment must be created with arguments that hold an RoModel under "modelselected";
        // no fallback exists for missing arguments.
        final RoModel model = (RoModel) getArguments().getSerializable("modelselected");
        ((TextView) view.findViewById(R.id.model_name)).setText(model.getModelName());
        ((TextView) view.findViewById(R.id.model_price)).setText(model.getModelPrice());
        ((TextView) view.findViewById(R.id.model_description)).setText(model.getDescription());
        // Glide.with(this) ties the image load to the fragment's lifecycle.
        Glide.with(this).load(model.getPicUrl()).into((ImageView) view.findViewById(R.id.model_image));
        ((DiscoverActivity) getActivity()).setTitle(model.getModelName());
        view.findViewById(R.id.book_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShippingFragment shippingFragment = new ShippingFragment();
                // Passes the very same Bundle, so ShippingFragment reads the model under
                // "modelselected" as well.
                shippingFragment.setArguments(getArguments());
                // Added on top with a back-stack entry, so Back returns to this detail screen.
                getParentFragmentManager().beginTransaction()
                        .add(R.id.fragment_discover, shippingFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        return view;
    }
}
