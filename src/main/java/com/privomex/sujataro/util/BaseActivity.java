/*
 * Gives the screens that extend it a back-arrow hookup, one reusable loading dialog, a
 * required-field check and a short toast helper.
 */
package com.privomex.sujataro.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privomex.sujataro.R;

public class BaseActivity extends AppCompatActivity {

    private TransparentProgressDialog progressDialog;

    /** Makes the header's back arrow, where the layout has one, go back. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after each setContentView, so any layout that contains ImageBack
        // gets the handler. Layouts without that view are left alone.
        View back = findViewById(R.id.ImageBack);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void showProgressDialog() {
        // The dialog is created once, on first use, and reused afterwards, so repeated show calls
        // never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new TransparentProgressDialog(this, R.drawable.loader);
        }
        // Showing is skipped while the activity is finishing, when its window can no longer host a
        // dialog, and also while the dialog is already up.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Whether the field has text; if not, it shows {@code error} on the field. */
    protected boolean filled(EditText field, String error) {
        // trim() makes a field that holds only spaces count as empty. Each failing call also moves
        // focus to its own field.
        if (TextUtils.isEmpty(field.getText().toString().trim())) {
            field.setError(error);
            field.requestFocus();
            return false;
        }
        return true;
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
