/*
 * Drives MessageActivity and HelpActivity under Robolectric through helpers inherited from
 * AppHarness, and checks results on screen and in the database returned by
 * Utils.getFirebaseDatabaseInstance. Each test writes or reads database paths such as
 * WishList/shopper1, Cart/shopper1 and QueryNode, acts on views by id, then checks the toast,
 * dialog, fragment, started intent or stored value the action left. Tests that depend on who is
 * signed in call signInShopper before acting; the help test calls it midway so the same button can
 * be seen leading to two screens.
 */
package com.privomex.sujataro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.privomex.sujataro.AppHarness;
import com.privomex.sujataro.R;
import com.privomex.sujataro.messageactivityfragments.ProductScreenDetailsFragmentForMessage;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.model.QueryNode;
import com.privomex.sujataro.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The wishlist and help, reached from MessageActivity. */
public class WishlistHelpTest extends AppHarness {

    @Test
    public void theWishlistShowsItsProductsAndTheSizeDialogFillsTheCart() {
        signInShopper();
        Product apple = read("Fruits/fru1", Product.class);
        // The wishlist entry is keyed by the product id under the shopper's node, so the grid is
        // expected to hold exactly this one product.
        Utils.getFirebaseDatabaseInstance().child("WishList/shopper1/fru1").setValue(apple);
        MessageActivity wishlist = start(MessageActivity.class);
        GridView grid = wishlist.findViewById(R.id.gridView_wishlist);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Apple", text(grid.getChildAt(0), R.id.TextView_CategoryHome));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The fragment check below relies on the item click's work having been run by idle.
        idle();
        assertTrue(wishlist.getSupportFragmentManager().findFragmentById(R.id.fragment_message)
                instanceof ProductScreenDetailsFragmentForMessage);
        // Adding to cart before a size is chosen is expected to give only the size reminder toast.
        click(wishlist.findViewById(R.id.fragment_message), R.id.addtocart);
        assertEquals("Please Select your Size", ShadowToast.getTextOfLatestToast());
        click(wishlist.findViewById(R.id.fragment_message), R.id.selectSize);
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // "1 Kg" sorts before "500 g" by its number
        assertEquals("1 Kg", sizes.getListView().getAdapter().getItem(0).toString());
        // Position 1 is the second entry of the sorted list, "500 g"; the cart key and the price
        // of 62 read below both follow from this choice.
        sizes.getListView().performItemClick(null, 1, 1);
        sizes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The cart key is the product id followed directly by the size label: "fru1" + "500 g".
        Product inCart = read("Cart/shopper1/fru1500 g", Product.class);
        assertEquals("62", inCart.getSelectedPrice());
        assertEquals(CartActivity.class.getName(), nextStarted(wishlist).getComponent().getClassName());
    }

    @Test
    public void aRecreatedWishlistScreenHoldsOneWishlist() {
        // setup drives the activity to resumed; recreate then rebuilds it, and a back stack count
        // of 1 shows the restored screen did not add its fragment a second time.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        controller.recreate();
        idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void helpSendsASignedOutShopperToSignIn() {
        MessageActivity messages = start(MessageActivity.class);
        // Help is tapped first while signed out and must lead to sign-in; after signInShopper the
        // same button must open HelpActivity.
        click(messages.findViewById(android.R.id.content), R.id.help);
        assertEquals(LoginActivityWithEmail.class.getName(), nextStarted(messages).getComponent().getClassName());
        signInShopper();
        click(messages.findViewById(android.R.id.content), R.id.help);
        assertEquals(HelpActivity.class.getName(), nextStarted(messages).getComponent().getClassName());
    }

    @Test
    public void helpSendsAQueryAndListsTheShoppersOwnQueries() {
        signInShopper();
        QueryNode other = new QueryNode();
        other.setUserId("admin1");
        other.setMessage("Not mine");
        // A query from another user is stored first, so the database ends with two queries while
        // the list must show only the shopper's own.
        Utils.getFirebaseDatabaseInstance().child("QueryNode/q0").setValue(other);
        HelpActivity help = start(HelpActivity.class);
        View screen = help.findViewById(android.R.id.content);
        click(screen, R.id.btn_send);
        // An empty query is refused with an error on the query field.
        assertEquals("Please enter your query", ((EditText) help.findViewById(R.id.et_query)).getError().toString());

        ((EditText) help.findViewById(R.id.et_query)).setText("Where is my order?");
        click(screen, R.id.btn_send);
        Map<?, ?> queries = read("QueryNode", Map.class);
        assertEquals(2, queries.size());
        ListView mine = help.findViewById(R.id.listview);
        assertEquals(1, mine.getAdapter().getCount());
        QueryNode sent = (QueryNode) mine.getAdapter().getItem(0);
        assertEquals("Where is my order?", sent.getMessage());
        // The sender name is never typed on this screen, so the stored query must take it from the
        // signed-in shopper.
        assertEquals("Asha Shopper", sent.getUserName());
        // A positive createdAt shows the send time was stamped on the query.
        assertTrue(sent.getCreatedAt() > 0);
    }
}
