/*
 * Lists home categories as rows with an image, a name and a delete button. A click on the delete
 * button checks the network, then opens a confirmation dialog, and Yes calls deletePic. deletePic
 * first deletes the image file from Firebase Storage by its URL. Only when that succeeds does it
 * remove the category's entry under Categories in the database, drop the item from the list and
 * refresh the rows. On failure it only hides the progress dialog. The context must be an
 * AdminHome, because deletePic casts it to show and hide that dialog.
 */
package com.privomex.sujataro.adminadapter;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.privomex.sujataro.R;
import com.privomex.sujataro.admin.AdminHome;
import com.privomex.sujataro.model.CategoryHomeModel;
import com.privomex.sujataro.util.Utils;

import java.util.ArrayList;

public class AdapterHomePics extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    private ArrayList<CategoryHomeModel> categories;

    public AdapterHomePics(Context mContext, ArrayList<CategoryHomeModel> categories) {
        this.context = mContext;
        this.categories = categories;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    ViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.adapter_admin_category_pics, null, false);


            holder.pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.delpic = (Button) convertView.findViewById(R.id.delpic);
            holder.categoryname = (TextView) convertView.findViewById(R.id.categoryname);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final CategoryHomeModel category = categories.get(position);

        try {
            // This is the same value that deletePic later resolves as a Storage URL to find the
            // file to delete.
            Glide.with(context).load(category.getmImageCategoryHome()).into(holder.pic);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            holder.categoryname.setText(category.getmTextCategoryHome());
        } catch (Exception e2) {
            e2.printStackTrace();
        }


        try {
            // Every bind sets a new listener, replacing the one a recycled button had, so a click
            // uses the position from this getView call.
            holder.delpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no network is available the click does nothing: no dialog or message is
                    // shown.
                    if (Utils.isNetworkAvailable(context)) {
                        // The item is read from the categories list when the click happens, at the
                        // position captured during binding.
                        final CategoryHomeModel productCategory = (CategoryHomeModel) getItem(position);
                        showDialog(productCategory, position);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        ImageView pic;
        Button delpic;
        TextView categoryname;
    }

    /**
     * pos is the index the row had when it was bound, and it is the index removed from the list
     * once the storage deletion succeeds.
     */
    private void deletePic(CategoryHomeModel categoryHomeModel, final int pos) {
        ((AdminHome) context).showProgressDialog();
        StorageReference storageRef = FirebaseStorage.getInstance().getReference();

// Create a reference to the file to delete
        StorageReference picRef = storageRef.getStorage().getReferenceFromUrl(categoryHomeModel.getmImageCategoryHome());
// Delete the file
        picRef.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // File deleted successfully
                Log.d("", "onSuccess: deleted file");

                // The database removal is not awaited, so the row disappears from the list before
                // the database confirms the delete.
                Utils.getFirebaseDatabaseInstance().child("Categories").child(categoryHomeModel.getUID()).removeValue();
                // Removing the item and then calling notifyDataSetChanged makes the ListView query
                // getCount and getView again, so the list shows one row fewer.
                categories.remove(pos);
                notifyDataSetChanged();
                ((AdminHome) context).hideProgressDialog();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // Uh-oh, an error occurred!
                Log.d("", "onFailure: did not delete file");
                ((AdminHome) context).hideProgressDialog();
            }
        });
    }

    /**
     * setCancelable(false) means only Yes or No closes the dialog. Yes starts the deletion and
     * then dismisses the dialog, while the work goes on in the Storage listeners.
     */
    private void showDialog(CategoryHomeModel categoryHomeModel, int postion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you want to Delete Pic?").setCancelable(
                false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        deletePic(categoryHomeModel, postion);
                        dialog.dismiss();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
