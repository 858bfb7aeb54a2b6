/*
 * Robolectric tests that follow a shopper from the home screen through category lists, product
 * details, the size dialog, the cart and the wishlist. The helpers share the home field:
 * openCategory starts DiscoverActivity, taps the named category and returns the product list, and
 * currentScreen and openDetails read whichever fragment now fills the fragment_discover container.
 * Results are checked against the seeded catalog and against the Cart and WishList nodes read back
 * from the database. Several tests idle the main looper or advance it by 100 ms so that data
 * callbacks run at a known point.
 */
package com.privomex.sujataro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privomex.sujataro.AppHarness;
import com.privomex.sujataro.R;
import com.privomex.sujataro.homeactivityfragments.ProductScreenDetailsFragment;
import com.privomex.sujataro.homeactivityfragments.ProductScreenFragment;
import com.privomex.sujataro.model.CategoryHomeModel;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** The shopper's flow from the launcher: home, products, details, swipe deck. */
public class ShopperFlowTest extends AppHarness {

    /**
     * Set by each test when it starts the home screen; the helpers below read it.
     */
    DiscoverActivity home;

    /**
     * The fragment currently shown in the home content area.
     */
    private Fragment currentScreen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_discover);
    }

    /**
     * Taps every laid-out category whose label equals the name, then idles so the products load,
     * and checks that the product list screen is showing.
     */
    private ListView openCategory(String name) {
        home = start(DiscoverActivity.class);
        RecyclerView categories = home.findViewById(R.id.recyclerview_categories);
        for (int i = 0; i < categories.getChildCount(); i++) {
            View item = categories.getChildAt(i);
            if (text(item, R.id.TextView_CategoryHome).equals(name)) {
                item.performClick();
            }
        }
        idle();
        assertTrue(currentScreen() instanceof ProductScreenFragment);
        return currentScreen().getView().findViewById(R.id.ListView_Category);
    }

    /**
     * Reads the Product behind a position from the adapter, so it also works for rows that are not
     * laid out.
     */
    private static Product row(ListView list, int position) {
        return (Product) list.getAdapter().getItem(position);
    }

    @Test
    public void homeShowsTheCategoriesInAGrid() {
        home = start(DiscoverActivity.class);
        RecyclerView categories = home.findViewById(R.id.recyclerview_categories);
        // Three categories are seeded, with Vegetables first, and the header reads "Discover".
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("Vegetables", text(categories.getChildAt(0), R.id.TextView_CategoryHome));
        assertEquals("Discover", text(home.getWindow().getDecorView(), R.id.TextViewHome));
    }

    @Test
    public void aCategoryListsItsProductsNewestFirstAndTheSearchFilters() {
        // Fruits holds two products with Banana first, and the header shows the category name.
        ListView list = openCategory("Fruits");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Banana", row(list, 0).getProduct_name());
        assertEquals("Fruits", text(home.getWindow().getDecorView(), R.id.TittleName));

        ((EditText) home.findViewById(R.id.searchview)).setText("app");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Apple", row(list, 0).getProduct_name());
    }

    @Test
    public void aCategoryWithoutProductsShowsTheEmptyState() {
        // A category with no products is added before opening it; the empty card shows and the
        // list is hidden.
        CategoryHomeModel spices = new CategoryHomeModel();
        spices.setUID("cat4");
        spices.setmTextCategoryHome("Spices");
        Utils.getFirebaseDatabaseInstance().child("Categories/cat4").setValue(spices);
        openCategory("Spices");
        assertEquals(View.VISIBLE, home.findViewById(R.id.cardview).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ListView_Category).getVisibility());
    }

    @Test
    public void quickAddWritesTheChosenEntryAndAddingAgainRaisesItsQuantity() {
        signInShopper();
        ListView list = openCategory("Fruits");
        // Apple is the second row; two taps on its add button leave one cart entry with quantity
        // 2.
        View appleRow = list.getChildAt(1);
        appleRow.findViewById(R.id.btn_add).performClick();
        idle();
        appleRow.findViewById(R.id.btn_add).performClick();
        idle();
        Map<?, ?> cart = read("Cart/shopper1", Map.class);
        assertEquals(1, cart.size());
        Product item = read("Cart/shopper1/" + cart.keySet().iterator().next(), Product.class);
        assertEquals("Apple", item.getProduct_name());
        assertEquals(2, item.getQuantity());
        // The stored price is the inventory price for the stored quantity, so the entry keeps a
        // matching size and price.
        assertEquals(row(list, 1).getInventory().get(item.getSelectedQuantity()), item.getSelectedPrice());
    }

    /**
     * Taps the row, idles so the details load, and returns the details fragment.
     */
    private ProductScreenDetailsFragment openDetails(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
        assertTrue(currentScreen() instanceof ProductScreenDetailsFragment);
        return (ProductScreenDetailsFragment) currentScreen();
    }

    @Test
    public void theSizeDialogAddsEachChosenSizeToTheCart() {
        signInShopper();
        ListView list = openCategory("Vegetables");
        View details = openDetails(list, 1).getView();
        // Potato, in the second row, shows its price per Kg.
        assertEquals("Potato", text(details, R.id.productname));
        assertEquals("Rs 30/Kg", text(details, R.id.productprice));

        // The dialog's first two sizes are checked and confirmed, and each is added as its own
        // cart item.
        details.findViewById(R.id.selectSize).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // back to the list before the cart badge's delayed update runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        home.onBackPressed();
        idle();
        Map<?, ?> cart = read("Cart/shopper1", Map.class);
        assertEquals(2, cart.size());
        // The first size's key is "veg2" followed by its label "1 Kg Rs 30".
        assertTrue(cart.containsKey("veg21 Kg Rs 30"));
        // each item keeps the size and price it names, not the row's pick ("1 Kg", "30")
        Product larger = read("Cart/shopper1/veg22 Kg Rs 55", Product.class);
        assertEquals("2 Kg", larger.getSelectedQuantity());
        assertEquals("55", larger.getSelectedPrice());

        // back on the list, the row's add button still adds the row's pick
        list.getChildAt(1).findViewById(R.id.btn_add).performClick();
        idle();
        // "<price><size>", the key the cart screen updates it under
        assertEquals("301 Kg", read("Cart/shopper1/veg2301 Kg", Product.class).getSelectedSize());
    }

    @Test
    public void screensLeftBeforeTheirDataArrivesLeaveTheAppRunning() {
        // Leaving a category before its products arrive must still close the loading dialog.
        home = start(DiscoverActivity.class);
        RecyclerView categories = home.findViewById(R.id.recyclerview_categories);
        categories.getChildAt(0).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
        home.getSupportFragmentManager().executePendingTransactions();
        idle();
        assertFalse(home.dialog.isShowing());

        ListView list = openCategory("Vegetables");
        // Details are opened and left 100 ms later, and the list's title "Vegetables" is still
        // shown afterwards.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        home.onBackPressed();
        idle();
        assertEquals("Vegetables", text(home.getWindow().getDecorView(), R.id.TittleName));
    }

    @Test
    public void anOutOfStockProductSaysSoAndASignedOutShopperIsSentToRegister() {
        // Okra, in the first row, shows "Out of Stock" on its add button.
        ListView list = openCategory("Vegetables");
        View okra = openDetails(list, 0).getView();
        assertEquals("Okra", text(okra, R.id.productname));
        assertEquals("Out of Stock", text(okra, R.id.addtocart));

        home.onBackPressed();
        idle();
        // Tomato's add button, tapped while signed out, starts registration instead of adding.
        View tomato = openDetails(list, 2).getView();
        tomato.findViewById(R.id.addtocart).performClick();
        assertEquals(RegisterationActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void theWishlistButtonStoresTheShownCardAndItsWishlistScreenAddsThePickedSize() {
        signInShopper();
        openCategory("Fruits");
        // a search filters the list; the deck keeps Banana on top
        ((EditText) home.findViewById(R.id.searchview)).setText("app");
        // The add-to-wishlist button stores the top card under WishList/shopper1/fru2; the cross
        // button passes the next card without storing it, so one entry remains.
        click(home.getWindow().getDecorView(), R.id.ImageView_AddWishList);
        assertEquals("Banana", read("WishList/shopper1/fru2", Product.class).getProduct_name());
        click(home.getWindow().getDecorView(), R.id.ImageView_Cross);
        assertEquals(1, read("WishList/shopper1", Map.class).size());

        MessageActivity wishlist = start(MessageActivity.class);
        GridView grid = wishlist.findViewById(R.id.gridView_wishlist);
        // The first wishlist item opens its details in the wishlist screen's container, where the
        // second size is picked and confirmed.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        click(wishlist.findViewById(R.id.fragment_message), R.id.selectSize);
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        sizes.getListView().performItemClick(null, 1, 1);
        sizes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // the liked Banana carries its row's pick ("1 Kg", "50"); the size picked here wins
        Product inCart = read("Cart/shopper1/fru22 Kg", Product.class);
        assertEquals("2 Kg", inCart.getSelectedQuantity());
        assertEquals("95", inCart.getSelectedPrice());
    }
}
