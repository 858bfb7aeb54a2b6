/*
 * Admin form for a new category: a name and a picture chosen through the inherited picture
 * helpers. save pushes a new key under Categories first, then uploads the picture to storage at
 * Categories/<that key>. Only once the upload returns a URL does it write a CategoryHomeModel with
 * the key, name and URL, and then the screen closes.
 */
package com.privomex.sujataro.admin;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.CategoryHomeModel;
import com.privomex.sujataro.util.Utils;

/** Adds a category: its name and a picture, uploaded to storage, saved under Categories/<uid>. */
public class AddCategoryActivity extends PictureFormActivity {

    EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);
        name = (EditText) findViewById(R.id.et_name);
        bindPicture((ImageView) findViewById(R.id.iv_pic));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        if (!filled(name, "Please enter the category name")) {
            return;
        }
        // A null pictureUri means no picture has been chosen, so the save stops before any key is
        // made or any upload begins.
        if (pictureUri == null) {
            showToastMessage("Please choose a picture");
            return;
        }
        // Taking the key before the upload lets one key name both the storage file and the
        // database node, so the two can be matched.
        final DatabaseReference reference = Utils.getFirebaseDatabaseInstance().child("Categories").push();
        uploadPicture("Categories/" + reference.getKey(), new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri url) {
                CategoryHomeModel category = new CategoryHomeModel();
                category.setUID(reference.getKey());
                category.setmTextCategoryHome(name.getText().toString().trim());
                // Stores the URL the upload returned, as text.
                category.setmImageCategoryHome(url.toString());
                reference.setValue(category, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        hideProgressDialog();
                        showToastMessage("Category saved");
                        finish();
                    }
                });
            }
        });
    }
}
