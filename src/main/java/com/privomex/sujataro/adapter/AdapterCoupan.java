/*
 * Lists coupans one per row, using the same row layout as the user list.
 */
package com.privomex.sujataro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privomex.sujataro.R;
import com.privomex.sujataro.model.Coupan;

import java.util.ArrayList;

/** The shop's coupans: code, discount, minimum order and maximum discount. */
public class AdapterCoupan extends ArrayAdapter<Coupan> {

    public AdapterCoupan(Context context, ArrayList<Coupan> items) {
        super(context, R.layout.adapter_testi, R.id.maintitle, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView supplies the inflated or recycled row. The default toString text it puts
        // in maintitle is replaced below.
        View row = super.getView(position, convertView, parent);
        Coupan item = getItem(position);
        ((TextView) row.findViewById(R.id.maintitle)).setText(item.getCoupanCode());
        ((TextView) row.findViewById(R.id.desc)).setText(item.getCoupanPercentage() + "% off");
        ((TextView) row.findViewById(R.id.price)).setText("On orders above Rs " + item.getMinOrderValue());
        ((TextView) row.findViewById(R.id.owner_name)).setText("Up to Rs " + item.getMaxDiscount());
        return row;
    }
}
