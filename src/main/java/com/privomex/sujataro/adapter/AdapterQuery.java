/*
 * Lists support queries; each row shows the sender's name, the message and when it was sent.
 */
package com.privomex.sujataro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privomex.sujataro.R;
import com.privomex.sujataro.model.QueryNode;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;
import java.util.Date;

/** Shoppers' queries: who asked, what, and when. */
public class AdapterQuery extends ArrayAdapter<QueryNode> {

    public AdapterQuery(Context context, ArrayList<QueryNode> items) {
        super(context, R.layout.adapter_testi, R.id.maintitle, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or recycles the row and fills maintitle with the item's toString,
        // which the sender's name then replaces.
        View row = super.getView(position, convertView, parent);
        QueryNode item = getItem(position);
        ((TextView) row.findViewById(R.id.maintitle)).setText(item.getUserName());
        ((TextView) row.findViewById(R.id.desc)).setText(item.getMessage());
        ((TextView) row.findViewById(R.id.price)).setText(Utils.formatTime(new Date(item.getCreatedAt()), "dd/MM/yyyy hh:mm a"));
        return row;
    }
}
