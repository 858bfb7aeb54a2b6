/*
 * Exercises the admin side: AdminHome with its five tab fragments shown in R.id.admin_container,
 * and the add, edit and details activities those tabs lead to. The field admin holds the AdminHome
 * started on first use by tab, so later tab calls in one test click inside the same activity, and
 * list reads that activity's R.id.listview. Form tests type into EditTexts, attach a picture
 * through pickPicture, save, and check the database via read and the saved picture through stored.
 * Counts such as three categories and three vegetables are those the tests expect before any
 * change of their own.
 */
package com.privomex.sujataro.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.privomex.sujataro.AppHarness;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.CategoryHomeModel;
import com.privomex.sujataro.model.Coupan;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.model.QueryNode;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

/** The admin screens, reached through AdminHome. */
public class AdminTest extends AppHarness {

    /**
     * Null until the first tab call or an explicit start; a test that starts AdminHome itself
     * assigns it, so tab then reuses that instance.
     */
    AdminHome admin;

    private Fragment tab(int id) {
        // Starts AdminHome only once, so a run of tab calls switches fragments inside one activity
        // instead of starting new ones.
        admin = admin == null ? start(AdminHome.class) : admin;
        click(admin.findViewById(android.R.id.content), id);
        // Returns whatever fragment now sits in admin_container, which callers check with
        // instanceof.
        return admin.getSupportFragmentManager().findFragmentById(R.id.admin_container);
    }

    private ListView list() {
        // Requires admin to be set, as after a tab call; every admin list screen is found by the
        // same id R.id.listview.
        return admin.findViewById(R.id.listview);
    }

    private static View screen(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Assumes the view with this id is an EditText; any other view type fails the cast.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Picks a picture file for the form, as the chooser would hand it back. */
    private File pickPicture(Activity form) throws Exception {
        // The picked file is a copy of loader.png from the app's drawables, placed in a file from
        // the harness's storage, so saving the form has a real file to store.
        File file = storage.newFile("picked.png");
        Files.copy(new File("src/main/res/drawable/loader.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Tapping the picture view starts a chooser intent; handing RESULT_OK with the file Uri
        // back for that same intent plays the user's pick.
        click(screen(form), R.id.iv_pic);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    private static File stored(String url) {
        // Reads a saved image URL as a Uri and keeps only its path, so tests can check whether the
        // stored copy exists on disk.
        return new File(Uri.parse(url).getPath());
    }

    @Test
    public void adminHomeSwitchesBetweenItsFiveScreens() {
        admin = start(AdminHome.class);
        assertTrue(admin.getSupportFragmentManager().findFragmentById(R.id.admin_container) instanceof AdminHomePicsFragment);
        // the products screen is left before its categories arrive
        admin.findViewById(R.id.tab_products).performClick();
        // Running pending transactions after each click makes the products screen attach and then
        // be replaced before idle lets its categories load; the tab checks that follow show
        // switching still works after that late arrival.
        admin.getSupportFragmentManager().executePendingTransactions();
        admin.findViewById(R.id.tab_coupons).performClick();
        admin.getSupportFragmentManager().executePendingTransactions();
        idle();
        assertTrue(tab(R.id.tab_products) instanceof AdminAddPicsToCategoryFragment);
        assertTrue(tab(R.id.tab_coupons) instanceof AdminCoupanFragment);
        assertTrue(tab(R.id.tab_enquiries) instanceof AdminEnquiryFragment);
        assertTrue(tab(R.id.tab_users) instanceof AdminAllUsersFragment);
        assertTrue(tab(R.id.tab_categories) instanceof AdminHomePicsFragment);
        // Back on categories, the list holds the three categories the database has before this
        // test changes anything.
        assertEquals(3, list().getAdapter().getCount());
    }

    @Test
    public void aCategoryIsAddedWithItsPictureAndDeletedWithIt() throws Exception {
        AddCategoryActivity add = start(AddCategoryActivity.class);
        click(screen(add), R.id.btn_save);
        // Saving without a name gives an error on the name field.
        assertEquals("Please enter the category name", ((EditText) add.findViewById(R.id.et_name)).getError().toString());
        type(add, R.id.et_name, "Bakery");
        pickPicture(add);
        click(screen(add), R.id.btn_save);
        // With a name and a picture set, saving closes the form.
        assertTrue(add.isFinishing());
        Map<?, ?> categories = read("Categories", Map.class);
        // Four categories means the three existing ones plus Bakery; Bakery's key is generated, so
        // the loop finds it by its name.
        assertEquals(4, categories.size());
        CategoryHomeModel bakery = null;
        for (Object key : categories.keySet()) {
            CategoryHomeModel category = read("Categories/" + key, CategoryHomeModel.class);
            if ("Bakery".equals(category.getmTextCategoryHome())) {
                bakery = category;
            }
        }
        // The saved category's image URL points at a file that must exist once the form is saved.
        File picture = stored(bakery.getmImageCategoryHome());
        assertTrue(picture.isFile());

        tab(R.id.tab_categories);
        ListView rows = list();
        int position = 0;
        // Row order is not assumed: the loop walks adapter items until one has Bakery's UID, and
        // position is then its row.
        while (!bakery.getUID().equals(((CategoryHomeModel) rows.getAdapter().getItem(position)).getUID())) {
            position++;
        }
        // Delete asks for confirmation, and the dialog's positive button confirms it.
        click(rows.getChildAt(position), R.id.delpic);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirmed deletion removes both the stored picture file and the category node, and the
        // list drops back from four rows to three.
        assertFalse(picture.exists());
        assertNull(read("Categories/" + bakery.getUID(), CategoryHomeModel.class));
        assertEquals(3, rows.getAdapter().getCount());
    }

    @Test
    public void aFailedPictureDeleteKeepsTheCategory() {
        tab(R.id.tab_categories);
        // The first row is confirmed for deletion although this test set up no picture file for
        // it; per the test's name the picture delete fails, so cat1 and all three rows must
        // remain.
        click(list().getChildAt(0), R.id.delpic);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(read("Categories/cat1", CategoryHomeModel.class));
        assertEquals(3, list().getAdapter().getCount());
    }

    @Test
    public void productsAreListedByCategoryAddedAndEditedInPlace() throws Exception {
        tab(R.id.tab_products);
        // The category spinner starts on Vegetables, whose three products are listed with Okra
        // first.
        assertEquals("Vegetables", ((Spinner) admin.findViewById(R.id.spinnercategory)).getSelectedItem());
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("Okra", ((Product) list().getAdapter().getItem(0)).getProduct_name());

        click(screen(admin), R.id.btn_register);
        // Tapping register starts AddModelActivity; the test starts that activity from the
        // produced intent so any extras reach the form.
        AddModelActivity add = start(AddModelActivity.class, shadowOf(admin).getNextStartedActivity());
        type(add, R.id.et_name, "Carrot");
        type(add, R.id.et_description, "Orange carrots");
        type(add, R.id.et_price, "50");
        type(add, R.id.et_inventory, "1 Kg");
        click(screen(add), R.id.btn_save);
        // The inventory must be written as comma-separated size=price pairs; a bare "1 Kg" is
        // refused with this error.
        assertEquals("Write each size as size=price, e.g. 1 Kg=40",
                ((EditText) add.findViewById(R.id.et_inventory)).getError().toString());
        // These two pairs are stored as an inventory map of size to price, so "500 g" maps to "26"
        // as read back below.
        type(add, R.id.et_inventory, "1 Kg=50, 500 g=26");
        pickPicture(add);
        click(screen(add), R.id.btn_save);
        Map<?, ?> vegetables = read("Vegetables", Map.class);
        assertEquals(4, vegetables.size());
        Product carrot = null;
        for (Object key : vegetables.keySet()) {
            Product product = read("Vegetables/" + key, Product.class);
            if ("Carrot".equals(product.getProduct_name())) {
                carrot = product;
            }
        }
        assertEquals("26", carrot.getInventory().get("500 g"));
        assertEquals(1, carrot.getStock());
        assertTrue(stored(carrot.getImage_url()).isFile());

        // Calling onResume on the shown fragment by hand reloads the list, after which Carrot is
        // expected in the first row.
        admin.getSupportFragmentManager().findFragmentById(R.id.admin_container).onResume();
        idle();
        assertEquals("Carrot", ((Product) list().getAdapter().getItem(0)).getProduct_name());
        list().performItemClick(list().getChildAt(0), 0, 0);
        // The row tap produces an intent to EditModelActivity, and the form rebuilds the inventory
        // text from the stored map in the same size=price format.
        EditModelActivity edit = start(EditModelActivity.class, shadowOf(admin).getNextStartedActivity());
        assertEquals("1 Kg=50, 500 g=26", ((EditText) edit.findViewById(R.id.et_inventory)).getText().toString());
        type(edit, R.id.et_price, "45");
        click(screen(edit), R.id.btn_save);
        Product edited = read("Vegetables/" + carrot.getUid(), Product.class);
        assertEquals("45", edited.getPrice());
        // Changing only the price must keep the creation time and image URL and overwrite the node
        // under the same uid, so Vegetables still holds four products.
        assertEquals(carrot.getCreated_at(), edited.getCreated_at());
        assertEquals(carrot.getImage_url(), edited.getImage_url());
        assertEquals(4, read("Vegetables", Map.class).size());
    }

    @Test
    public void coupansAreListedNewestFirstAndAdded() {
        Coupan older = new Coupan();
        older.setCoupanCode("OLD5");
        older.setCreatedAt(1600000000000L);
        Utils.getFirebaseDatabaseInstance().child("Coupan/coupan0").setValue(older);
        // one without a time goes last
        Coupan undated = new Coupan();
        undated.setCoupanCode("NODATE");
        undated.setCreatedAt(0L);
        Utils.getFirebaseDatabaseInstance().child("Coupan/coupan00").setValue(undated);
        tab(R.id.tab_coupons);
        // SAVE10 is already in the database and must be listed ahead of OLD5 and NODATE, as
        // newest-first order by createdAt requires.
        assertEquals("SAVE10", ((Coupan) list().getAdapter().getItem(0)).getCoupanCode());

        AddCoupanActivity add = start(AddCoupanActivity.class);
        type(add, R.id.et_code, "FEST20");
        type(add, R.id.et_percentage, "20");
        click(screen(add), R.id.btn_save);
        // The minimum order value is required, so the first save is refused on that field.
        assertEquals("Please enter the minimum order value",
                ((EditText) add.findViewById(R.id.et_min_order)).getError().toString());
        type(add, R.id.et_min_order, "500");
        type(add, R.id.et_max_discount, "150");
        click(screen(add), R.id.btn_save);
        Map<?, ?> coupans = read("Coupan", Map.class);
        // Four coupons: one already present, OLD5 and NODATE written by this test, and FEST20 just
        // saved.
        assertEquals(4, coupans.size());
        // Calling tab again reloads the list, and FEST20, being newest, is expected first.
        tab(R.id.tab_coupons);
        Coupan newest = (Coupan) list().getAdapter().getItem(0);
        assertEquals("FEST20", newest.getCoupanCode());
        // The maximum discount typed as "150" is stored as the number 150.
        assertEquals(150, newest.getMaxDiscount());
    }

    @Test
    public void enquiriesAreListedNewestFirst() {
        // Keys are chosen so key order (q1, q15, q2) differs from time order, and a time of 0 is
        // the undated case.
        String[][] queries = {{"q1", "First", "1000"}, {"q15", "Undated", "0"}, {"q2", "Second", "2000"}};
        for (String[] q : queries) {
            QueryNode query = new QueryNode();
            query.setMessage(q[1]);
            query.setCreatedAt(Long.parseLong(q[2]));
            Utils.getFirebaseDatabaseInstance().child("QueryNode/" + q[0]).setValue(query);
        }
        tab(R.id.tab_enquiries);
        assertEquals(3, list().getAdapter().getCount());
        // Newest first: Second at 2000, then First at 1000, and Undated at 0 last, at position 2.
        assertEquals("Second", text(list().getChildAt(0), R.id.desc));
        assertEquals("Undated", ((QueryNode) list().getAdapter().getItem(2)).getMessage());
    }

    @Test
    public void aTappedUserOpensTheirDetails() {
        UserNode undated = new UserNode();
        undated.setUid("a0");
        undated.setFullName("Guest");
        // A user without a creation time is added; the first row must still be the admin user, and
        // row 1 must open the shopper's details.
        Utils.getFirebaseDatabaseInstance().child("UserNode/a0").setValue(undated);
        tab(R.id.tab_users);
        assertEquals("Ravi Admin", ((UserNode) list().getAdapter().getItem(0)).getFullName());
        list().performItemClick(list().getChildAt(1), 1, 1);
        // The details screen is started from the intent the row tap produced and shows the user's
        // name and first address line in EditTexts.
        UserDetailsActivity details = start(UserDetailsActivity.class, shadowOf(admin).getNextStartedActivity());
        assertEquals("Asha Shopper", ((EditText) details.findViewById(R.id.lbl_name)).getText().toString());
        assertEquals("12 Main Road", ((EditText) details.findViewById(R.id.et_add1)).getText().toString());
    }
}
