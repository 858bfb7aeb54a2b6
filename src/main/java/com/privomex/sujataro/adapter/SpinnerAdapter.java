/*
 * Shows Area entries in a Spinner by area name, using the spinner_area layout for both the closed
 * selection and each drop-down entry, where the name is drawn in black. Neither method reuses
 * convertView, so each call inflates a new row.
 */
package com.privomex.sujataro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privomex.sujataro.R;
import com.privomex.sujataro.model.Area;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<Area> {

    /**
     * Taken from the activity and used by both view methods.
     */
    LayoutInflater inflater;
    Context con;

    public SpinnerAdapter(Activity context, int resourceId,
                          int textviewId, List<Area> list) {

        // The list goes to ArrayAdapter, so getItem and the count come from its storage.
        super(context, resourceId, textviewId, list);
        inflater = context.getLayoutInflater();
        con = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Area rowItem = getItem(position);

        // With a null root, attachToRoot has no effect and the inflated view is returned
        // unattached.
        View rowview = inflater.inflate(R.layout.spinner_area, null, true);
        TextView districtName = (TextView) rowview.findViewById(R.id.districtname);
        districtName.setText(rowItem.getAreaName());
        return rowview;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        Area rowItem = getItem(position);

        View rowview = inflater.inflate(R.layout.spinner_area, parent, false);
        TextView districtName = (TextView) rowview.findViewById(R.id.districtname);
        districtName.setText(rowItem.getAreaName());
        // Only drop-down entries are set to black; the closed view keeps the layout's text color.
        districtName.setTextColor(con.getResources().getColor(android.R.color.black));
        return rowview;
    }
}
