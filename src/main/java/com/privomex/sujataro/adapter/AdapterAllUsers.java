/*
 * Fills each list row with one user's full name, email and phone number.
 */
package com.privomex.sujataro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privomex.sujataro.R;
import com.privomex.sujataro.model.UserNode;

import java.util.ArrayList;

/** The shop's users: name, email and phone. */
public class AdapterAllUsers extends ArrayAdapter<UserNode> {

    public AdapterAllUsers(Context context, ArrayList<UserNode> items) {
        super(context, R.layout.adapter_testi, R.id.maintitle, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the adapter_testi row and writes the item's toString
        // into maintitle. The next lines overwrite that text with the real fields.
        View row = super.getView(position, convertView, parent);
        UserNode item = getItem(position);
        ((TextView) row.findViewById(R.id.maintitle)).setText(item.getFullName());
        ((TextView) row.findViewById(R.id.desc)).setText(item.getEmail());
        ((TextView) row.findViewById(R.id.price)).setText(item.getNo());
        return row;
    }
}
