/*
 * Base for admin forms with one picture, keeping the picked image's Uri and its preview view for
 * subclasses. bindPicture must run before a pick can happen. onActivityResult stores and previews
 * the pick, and uploadPicture later sends it to Firebase Storage. uploadPicture then fetches the
 * download URL and passes it to the caller's listener.
 */
package com.privomex.sujataro.admin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.privomex.sujataro.util.BaseActivity;

/** An admin form with a picture: the admin picks one, and it is uploaded to storage on save. */
public abstract class PictureFormActivity extends BaseActivity {

    /**
     * The request code that onActivityResult matches to recognise the chooser's result.
     */
    static final int SELECT_FILE = 100;
    ImageView picture;
    /**
     * Null until a pick succeeds; subclasses test it to decide whether to upload.
     */
    Uri pictureUri;

    /** Lets the admin choose the picture by tapping {@code view}. */
    void bindPicture(ImageView view) {
        picture = view;
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or another request code leaves any earlier pick and preview
        // unchanged.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK && data != null) {
            pictureUri = data.getData();
            Glide.with(this).load(pictureUri).into(picture);
        }
    }

    /** Uploads the chosen picture to {@code path} and hands its download URL on; a failure is shown. */
    void uploadPicture(String path, final OnSuccessListener<Uri> onUrl) {
        // Only the failure listener hides this dialog; on success the caller's listener runs with
        // it still showing.
        showProgressDialog();
        final StorageReference reference = FirebaseStorage.getInstance().getReference().child(path);
        // Shared by both steps, so a failed upload and a failed URL lookup are reported in the
        // same way.
        final OnFailureListener failed = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                hideProgressDialog();
                showToastMessage("" + e.getMessage());
            }
        };
        // Listeners bound to the activity are removed when it stops, so callbacks do not reach a
        // stopped screen.
        reference.putFile(pictureUri).addOnSuccessListener(this, new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The download URL can only be asked for once the upload has finished, hence the
                // nested call.
                reference.getDownloadUrl().addOnSuccessListener(PictureFormActivity.this, onUrl)
                        .addOnFailureListener(PictureFormActivity.this, failed);
            }
        }).addOnFailureListener(this, failed);
    }
}
