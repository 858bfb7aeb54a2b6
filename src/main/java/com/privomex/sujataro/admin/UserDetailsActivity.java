/*
 * Shows one user's stored record, passed in the launching intent under the key "user", as a form
 * of disabled fields, and writes the form back to the Firebase Realtime Database under
 * UserNode/<uid> when the toolbar's done item is chosen. onCreate reads the record, findViews
 * binds every widget and fills it from the record, and addItemsOnSpinnerDate then builds the GST
 * type spinner and selects the stored type. save runs ed_validated, copies each field back onto
 * the same record object, marks the profile completed and writes the whole record. It also caches
 * the record in SharedPrefs when the uid matches the signed-in user. The date of birth lives in
 * the shared dateSelected calendar, which findViews, the date picker and save all use.
 */
package com.privomex.sujataro.admin;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.BaseActivity;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for its own date-of-birth row, and keeps currenUserNode as the single
 * record that every method reads and save mutates.
 */
public class UserDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the upload helper.
     */
    private String TAG="Profile Activity";

    private EditText inputName, inputEmail, inputPhone;
    ScrollView mainscroll;
    /**
     * Root reference of the default Firebase Storage bucket, resolved when the activity object is
     * constructed; uploads go under its photos child.
     */
    private StorageReference mStorageRef = FirebaseStorage.getInstance().getReference();
    Toolbar toolbar;
    /**
     * Record deserialized from the intent extra; save edits this object in place before writing
     * it, so the written node is exactly what the form holds plus its untouched fields.
     */
    UserNode currenUserNode;
    TextView dob;

    EditText et_add1,et_add2,et_state,et_pan,et_bankname,et_accountno,et_ifsc,et_branch_name,et_transport;
    RelativeLayout rldob;
    private DatePickerDialog datePickerDialog;
    SimpleDateFormat dateFormatter;

    /**
     * REQUEST_CAMERA and SELECT_FILE tag the camera and gallery requests started by
     * showDialogPicture so a result handler can tell them apart.
     */
    private int REQUEST_CAMERA = 99, SELECT_FILE = 100,openForResult=10;
    RadioGroup radioSexGroup;

    Spinner spinnerType;
    ArrayAdapter<String> dataAdapter;
    boolean isDealerSelected=false;

    /**
     * Chosen date of birth: starts at the construction time, is overwritten by the record's dob in
     * findViews when that is non-zero, and by the picker; save stores its epoch milliseconds.
     */
    Calendar dateSelected = Calendar.getInstance();
    /**
     * Captured once at construction and used only as the picker's initial date, so the picker
     * opens on today rather than on the stored date.
     */
    Calendar currentTime = Calendar.getInstance();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Same dd/MM/yyyy pattern that findViews passes to Utils.formatTime, so a picked date and
        // a loaded date render identically in the label.
        try {
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // getSerializableExtra gives null when the extra is absent, and a value of another
            // type makes the cast throw, which is caught and leaves the field null.
            currenUserNode=(UserNode)getIntent().getSerializableExtra("user");
        }catch (Exception e){
            e.printStackTrace();
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // action bar modifier
        try{
            // The title is wrapped in a font tag so it renders white; each action bar call has its
            // own try, so one failure does not skip the later calls.
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFF'>" + "User Details" + "</font>"));
        }catch (Exception e){ e.printStackTrace();
        }
        try{
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        }catch (Exception e){ e.printStackTrace();
        }

        try{
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){ e.printStackTrace();
        }
        try{
            getSupportActionBar().setHomeButtonEnabled(true);
        }catch (Exception e){ e.printStackTrace();
        }

        // Must run before addItemsOnSpinnerDate, which uses the spinnerType reference bound here.
        findViews();

        addItemsOnSpinnerDate();
    }

    /**
     * Binds each widget, disables it so the form opens read-only, then copies the matching record
     * value in; each copy sits in its own try so one failing field leaves the rest filled.
     */
    private void findViews() {
        mainscroll=(ScrollView)findViewById(R.id.mainscroll);

        et_add1 = (EditText)findViewById(R.id.et_add1);
        et_add1.setEnabled(false);
        try{
            et_add1.setText(currenUserNode.getAddress());
        }catch (Exception e){
            e.printStackTrace();
        }
        et_add2 = (EditText)findViewById(R.id.et_add2);
        et_add2.setEnabled(false);
        try{
            et_add2.setText(currenUserNode.getAddress1());
        }catch (Exception e){
            e.printStackTrace();
        }
        et_state = (EditText)findViewById(R.id.et_state);
        et_state.setEnabled(false);
        try{
            et_state.setText(currenUserNode.getState());
        }catch (Exception e){
            e.printStackTrace();
        }
        et_pan = (EditText)findViewById(R.id.et_pan);
        et_pan.setEnabled(false);
        try {
            et_pan.setText(currenUserNode.getPan());
        }catch (Exception e){
            e.printStackTrace();
        }
        et_bankname = (EditText)findViewById(R.id.et_bankname);
        et_bankname.setEnabled(false);
        try{
            et_bankname.setText(currenUserNode.getBankName());
        }catch (Exception e){
            e.printStackTrace();
        }
        et_accountno = (EditText)findViewById(R.id.et_accountno);
        et_accountno.setEnabled(false);
        try{
           et_accountno.setText(currenUserNode.getAccountNumber());
        }catch (Exception e){
            e.printStackTrace();
        }
        et_ifsc = (EditText)findViewById(R.id.et_ifsc);
        et_ifsc.setEnabled(false);
        try{
            et_ifsc.setText(currenUserNode.getIfscCode());
        }catch (Exception e){
            e.printStackTrace();
        }
        et_branch_name = (EditText)findViewById(R.id.et_branch_name);
        et_branch_name.setEnabled(false);
        try{
            et_branch_name.setText(currenUserNode.getBranchName());
        }catch (Exception e){
            e.printStackTrace();
        }
        et_transport = (EditText)findViewById(R.id.et_transport);
        et_transport.setEnabled(false);
        try{
            et_transport.setText(currenUserNode.getTranportName());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Despite its id, this spinner holds the GST type choices built in addItemsOnSpinnerDate.
        spinnerType = (Spinner)findViewById(R.id.spinnerState);
        spinnerType.setEnabled(false);
        inputName = (EditText) findViewById(R.id.lbl_name);
        inputName.setEnabled(false);
        inputEmail = (EditText) findViewById(R.id.title);
        inputEmail.setEnabled(false);
        inputPhone = (EditText) findViewById(R.id.desc);
        inputPhone.setEnabled(false);
        rldob = (RelativeLayout)findViewById(R.id.rldob);
        // The row stays clickable while the label inside it is disabled, so a tap still reaches
        // onClick and opens the date picker.
        rldob.setOnClickListener(this);
        dob = (TextView)findViewById(R.id.dob);
        dob.setEnabled(false);
        radioSexGroup= (RadioGroup)findViewById(R.id.radioGrp);
        radioSexGroup.setEnabled(false);
        RadioButton radioSexButton1 = (RadioButton)findViewById(R.id.radioM);
        RadioButton radioSexButton2 = (RadioButton)findViewById(R.id.radioF);

        // A stored gender of 1 checks the second button and any other value checks the first; save
        // maps back by button text, "Male" to 0 and anything else to 1.
        if(currenUserNode.getGender()==1){
           radioSexButton2.setChecked(true);
        }else {
            radioSexButton1.setChecked(true);
        }
        try{
            // A dob of 0 is treated as unset: the label stays empty and dateSelected keeps the
            // construction time.
            if(currenUserNode.getDob() != 0) {
                dob.setText(Utils.formatTime(new Date(currenUserNode.getDob()), "dd/MM/yyyy"));
                dateSelected.setTimeInMillis(currenUserNode.getDob());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            inputName.setText(currenUserNode.getFullName());
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            inputPhone.setText(currenUserNode.getNo());
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            inputEmail.setText(currenUserNode.getEmail());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            // Puts the cursor after the last character of the name; a null name throws here and is
            // only logged.
            inputName.setSelection(currenUserNode.getFullName().length());
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @Override
    public void onClick(View v) {
        // The date row is the only view registered with this listener.
        if(v.getId()==R.id.rldob) {
            setDateTimeField();
        }
    }

    /**
     * Offers camera, gallery or cancel; the choice is matched by label text, so renaming an entry
     * in items means changing the comparisons below as well.
     */
    private void showDialogPicture() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CAMERA);

                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");

                    startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated here; returning true lets the options menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar menu items
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_done:
                // A null record means no user came with the intent, so there is nothing to save.
                if(currenUserNode==null){
                    showToastMessage("Please Login First");
                }else {
                    save();
                }
                break;
            default:
                break;
        }
        // The superclass still receives every item after it is handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the network first, then validates, copies every form value onto the record and
     * replaces the whole node at UserNode/<uid> with setValue, which overwrites the existing data
     * at that path.
     */
    private void save() {
        if(Utils.isNetworkAvailable(this)){

            if(ed_validated()) {

                // Stored as the label text; ed_validated has already rejected the placeholder
                // entry.
                String text = (String) spinnerType.getItemAtPosition(spinnerType.getSelectedItemPosition());

                currenUserNode.setGstType(text);

                currenUserNode.setAddress(et_add1.getText().toString().trim());
                currenUserNode.setAddress1(et_add2.getText().toString().trim());
                currenUserNode.setState(et_state.getText().toString().trim());
                currenUserNode.setPan(et_pan.getText().toString().trim());
                currenUserNode.setBankName(et_bankname.getText().toString().trim());
                currenUserNode.setAccountNumber(et_accountno.getText().toString().trim());
                currenUserNode.setIfscCode(et_ifsc.getText().toString().trim());
                currenUserNode.setBranchName(et_branch_name.getText().toString().trim());
                currenUserNode.setTranportName(et_transport.getText().toString().trim());
                // Every validated save marks the profile as completed with 1.
                currenUserNode.setProfileCompleted(1);
                currenUserNode.setFullName(inputName.getText().toString().trim());
                currenUserNode.setNo(inputPhone.getText().toString().trim());
                // Epoch milliseconds of dateSelected; after a pick that is the chosen day at hour
                // and minute zero, with the seconds and milliseconds the calendar already held.
                currenUserNode.setDob(dateSelected.getTime().getTime());
                currenUserNode.setEmail(inputEmail.getText().toString().trim());

                // The gender is read from the checked button's text, compared case-insensitively
                // with "Male".
                RadioButton radioSexButton = (RadioButton) findViewById(radioSexGroup.getCheckedRadioButtonId());
                if (radioSexButton.getText().toString().equalsIgnoreCase("Male")) {
                    currenUserNode.setGender(0);
                } else {
                    currenUserNode.setGender(1);
                }
                // Shown before the asynchronous write and hidden in both branches of the
                // completion listener.
                showProgressDialog();
                Utils.getFirebaseDatabaseInstance().child("UserNode").child(currenUserNode.getUid()).setValue(currenUserNode, new com.google.firebase.database.DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, com.google.firebase.database.DatabaseReference databaseReference) {
                        if (databaseError == null) {
                            // A failure caching the record is only logged; the activity still
                            // closes after a successful write.
                            try {
                                // only the signed-in user's own record is kept as the current user
                                if (currenUserNode.getUid().equals(Utils.getFirebaseAuth().getUid()))
                                    SharedPrefs.setObjectData(UserDetailsActivity.this, SharedPrefs.currentUser, currenUserNode);
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            hideProgressDialog();
                            // Closing only on success leaves the form open after an error, so the
                            // user can try again.
                            finish();
                        } else {
                            hideProgressDialog();
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of passing null to makeText.
                            Toast.makeText(UserDetailsActivity.this, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }

        }else{
            showToastMessage("Please Check your Internet Connection");
        }
    }


    private void uploadFromUri(String profileImagePath) {
        Log.d(TAG, "uploadFromUri:src:" + profileImagePath);

        // getLastPathSegment yields the file name, so a path ending in
        // magnumapp/Image-<millis>.jpg is stored as photos/Image-<millis>.jpg.
        Uri uri1=Uri.fromFile(new File(profileImagePath));

        // Get a reference to store file at photos/<FILENAME>
        final StorageReference photoRef = mStorageRef.child("photos").child(uri1.getLastPathSegment());
        // Upload file to Firebase Storage
        showProgressDialog();
        Log.d(TAG, "uploadFromUri:dst:" + photoRef.getPath());


        // Passing the activity scopes both listeners to it, so they are removed when the activity
        // stops.
        photoRef.putFile(Uri.fromFile(new File(profileImagePath)))
                .addOnSuccessListener(this, new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        Log.d(TAG, "uploadFromUri:onSuccess");

                        hideProgressDialog();


                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w(TAG, "uploadFromUri:onFailure", e);

                    hideProgressDialog();
                    Toast.makeText(UserDetailsActivity.this, ""+e.getMessage(),Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Writes the bitmap as a full-quality JPEG into a magnumapp folder on external storage and
     * returns its path; the path is returned even when the write fails, since the exception is
     * only logged.
     */
    private String SaveImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/magnumapp");
        myDir.mkdirs();
        String fname = "Image-" + System.currentTimeMillis() + ".jpg";
        File file = new File (myDir, fname);
        String imagePath = file.getPath();
        // The name carries the current millisecond, so a file already there only exists after two
        // saves in the same millisecond; it is deleted and rewritten.
        if (file.exists ()) file.delete ();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  imagePath;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, setting an error and
     * focus on that field so only one message appears at a time.
     */
    private boolean ed_validated() {
        String text = (String) spinnerType.getItemAtPosition(spinnerType.getSelectedItemPosition());

        //validating Full Name
        if (TextUtils.isEmpty(inputName.getText().toString())) {
            inputName.setError("Please enter valid  Name");
            inputName.setFocusable(true);
            inputName.requestFocus();
            return false;

        } else if (TextUtils.isEmpty(inputEmail.getText().toString())) {
            inputEmail.setError("Please Enter Valid Email");
            inputEmail.setFocusable(true);
            inputEmail.requestFocus();
            return false;

        } else if (TextUtils.isEmpty(inputPhone.getText().toString().trim()) || !isValidMobile(inputPhone.getText().toString().trim())) {
            inputPhone.setError("Please Enter Valid Phone Number");
            inputPhone.setFocusable(true);
            inputPhone.requestFocus();
            return false;

        } else if (TextUtils.isEmpty(et_add1.getText().toString())) {
            et_add1.setError("Please enter valid Address");
            et_add1.setFocusable(true);
            et_add1.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(et_state.getText().toString())) {
            et_state.setError("Please enter valid State");
            et_state.setFocusable(true);
            et_state.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(et_pan.getText().toString())) {
            et_pan.setError("Please Enter valid Pan or GST ");
            et_pan.setFocusable(true);
            et_pan.requestFocus();
            return false;
        }else if(text.equalsIgnoreCase("Select GST Type")){
            showToastMessage("Please Select GST Type");
            return false;
        }else if (TextUtils.isEmpty(et_bankname.getText().toString())) {
            et_bankname.setError("Please Enter valid Bank Name");
            et_bankname.setFocusable(true);
            et_bankname.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(et_accountno.getText().toString())) {
            et_accountno.setError("Please Enter valid Account Number ");
            et_accountno.setFocusable(true);
            et_accountno.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(et_ifsc.getText().toString())) {
            et_ifsc.setError("Please Enter valid IFSC Code ");
            et_ifsc.setFocusable(true);
            et_ifsc.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(et_branch_name.getText().toString())) {
            et_branch_name.setError("Please Enter valid Branch Name");
            et_branch_name.setFocusable(true);
            et_branch_name.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(et_transport.getText().toString())) {
            et_transport.setError("Please Enter valid Transpost Name ");
            et_transport.setFocusable(true);
            et_transport.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(dob.getText().toString().trim())) {
            dob.setError("Please Enter Valid Date of Birth");
            dob.setFocusable(true);
            dob.requestFocus();
            return false;

        }else if(radioSexGroup.getCheckedRadioButtonId()==0)
        {
           showToastMessage("Please Select your Gender");
            return false;
        }
        return true;
    }

    /**
     * Patterns.PHONE is a loose match: digits with spaces, dashes or parentheses and an optional
     * leading plus all pass.
     */
    private boolean isValidMobile(String mobile) {
        return android.util.Patterns.PHONE.matcher(mobile).matches();
    }



    /**
     * Builds a new dialog on each tap, opening on today's date; the callback updates dateSelected
     * first and then formats the label from it.
     */
    private void setDateTimeField() {


        // date picker dialog
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar.set expects, so it passes through
                // unchanged.
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                dob.setText(dateFormatter.format(dateSelected.getTime()));
            }
        }, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();

    }


    /**
     * Builds the three-entry list with the placeholder first, attaches it to the spinner and
     * selects the record's stored type by exact label match.
     */
    public void addItemsOnSpinnerDate() {

        List<String> list = new ArrayList<String>();
        list.add("Select GST Type");
        list.add("Composition");
        list.add("Regular");
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerType.setAdapter(dataAdapter);
        // Both callbacks are empty; save and ed_validated read the current position directly
        // instead.
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        try{
            String value =currenUserNode.getGstType();
            // A null type leaves position 0, the placeholder, selected.
            if(value != null){
                // getPosition compares with equals and returns -1 when the stored text is not one
                // of the three labels.
                int spinnerPosition = dataAdapter.getPosition(value);
                spinnerType.setSelection(spinnerPosition);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
