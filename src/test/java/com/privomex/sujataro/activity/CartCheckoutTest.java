/*
 * Robolectric tests for the cart, checkout, area choice, coupon, order placing and order history,
 * using data seeded by AppHarness and read back with read. fillCart writes two items under
 * Cart/shopper1 in the two key shapes the app uses. The first shape is the product key plus the
 * size label, as the detail screen writes it. The second is the product key plus price plus
 * quantity, as a product row's add button writes it. Most checkout tests go through checkout(),
 * which signs in, fills the cart and opens the cart screen before checkout. The order test serves
 * the SMS URL from a local HttpServer so the outgoing request can be inspected.
 */
package com.privomex.sujataro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privomex.sujataro.AppHarness;
import com.privomex.sujataro.R;
import com.privomex.sujataro.model.PlaceOrder;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Cart, checkout, area, coupan and orders, on items written as the two add paths write them. */
public class CartCheckoutTest extends AppHarness {

    /** Tomato as the detail screen adds it, and Apple as a product row's add button does. */
    private static void fillCart() {
        // The key is "veg1" followed by the label "1 Kg Rs 40", giving "veg11 Kg Rs 40"; the cart
        // later shows this item with size "1 Kg" and price 40.
        Product tomato = read("Vegetables/veg1", Product.class);
        tomato.setSelectedSize("1 Kg Rs 40");
        Utils.getFirebaseDatabaseInstance().child("Cart/shopper1/veg11 Kg Rs 40").setValue(tomato);
        // For the row path the selected size is price then quantity: "120" + "1 Kg" = "1201 Kg",
        // so the key becomes "fru1" + "1201 Kg".
        Product apple = read("Fruits/fru1", Product.class);
        apple.setSelectedQuantity("1 Kg");
        apple.setSelectedPrice("120");
        apple.setSelectedSize("1201 Kg");
        Utils.getFirebaseDatabaseInstance().child("Cart/shopper1/fru11201 Kg").setValue(apple);
    }

    /**
     * Only rows that are laid out on screen have a child view here.
     */
    private static View row(ListView list, int position) {
        return list.getChildAt(position);
    }

    @Test
    public void theCartShowsPricesAndSubtotalAndChangesItsItemsInPlace() {
        signInShopper();
        fillCart();
        CartActivity cart = start(CartActivity.class);
        ListView list = cart.findViewById(R.id.ListView_ShoppingBeg);
        // Apple is listed first and Tomato second; the subtotal 120 + 40 = 160 is printed on the
        // last row.
        assertEquals(2, list.getChildCount());
        assertEquals("120", text(row(list, 0), R.id.productprice));
        assertEquals("40", text(row(list, 1), R.id.productprice));
        assertEquals("Size: 1 Kg", text(row(list, 1), R.id.productsize));
        assertEquals("Rs 160.00", text(row(list, 1), R.id.subtotalamount));

        // Plus on each row raises each quantity from 1 to 2 under its existing key, so the
        // subtotal becomes 2×120 + 2×40 = 320.
        click(row(list, 0), R.id.plus);
        click(row(list, 1), R.id.plus);
        // both add paths' keys are the ones the cart helpers update: no new cart item appears
        assertEquals(2, read("Cart/shopper1", Map.class).size());
        assertEquals(2, read("Cart/shopper1/fru11201 Kg", Product.class).getQuantity());
        assertEquals(2, read("Cart/shopper1/veg11 Kg Rs 40", Product.class).getQuantity());
        assertEquals("Rs 320.00", text(row(list, 1), R.id.subtotalamount));

        // Two taps on minus take Apple from 2 to 1 and then leave it at 1, so the quantity does
        // not drop below one.
        click(row(list, 0), R.id.minus);
        click(row(list, 0), R.id.minus);
        assertEquals(1, read("Cart/shopper1/fru11201 Kg", Product.class).getQuantity());

        // The first tap removes Apple, Tomato moves up to row 0, and the second tap removes
        // Tomato, which deletes the whole cart node and shows the empty view.
        click(row(list, 0), R.id.ImageView_Check);
        click(row(list, 0), R.id.ImageView_Check);
        assertNull(read("Cart/shopper1", Map.class));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void anItemWithoutASizeIsLeftOutOfTheSubtotal() {
        signInShopper();
        fillCart();
        // Okra (veg3) is stored as read, with no selected size, under its bare key.
        Utils.getFirebaseDatabaseInstance().child("Cart/shopper1/veg3").setValue(read("Vegetables/veg3", Product.class));
        CartActivity cart = start(CartActivity.class);
        ListView list = cart.findViewById(R.id.ListView_ShoppingBeg);
        // the last row, below the two on screen, shows the subtotal
        View last = list.getAdapter().getView(2, null, list);
        // The total is still 120 + 40 = 160, so the item without a size adds nothing.
        assertEquals("Rs 160.00", text(last, R.id.subtotalamount));
    }

    @Test
    public void theCartChecksTheLocationThroughGpsTracker() {
        // Location permission is granted but both providers are off, so opening the cart shows a
        // location alert.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        start(CartActivity.class);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());

        // With the network provider on and a last known fix, a new cart screen reads latitude 30.9
        // through its gpsTracker.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.9);
        here.setLongitude(75.85);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        CartActivity cart = start(CartActivity.class);
        assertEquals(30.9, cart.gpsTracker.getLatitude(), 1e-9);
        // The latest dialog is still the earlier alert, so this second cart showed no new one.
        assertEquals(alert, ShadowDialog.getLatestDialog());
    }

    /**
     * Opens the screens in the shopper's order: sign in, fill the cart, view the cart, then check
     * out.
     */
    private CheckOutActivity checkout() {
        signInShopper();
        fillCart();
        start(CartActivity.class);
        return start(CheckOutActivity.class);
    }

    /**
     * Returns null when the field shows no error.
     */
    private static String error(CheckOutActivity checkout, int field) {
        CharSequence error = ((EditText) checkout.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void checkoutFillsTheSavedUserAndRefusesEachMissingPart() {
        CheckOutActivity checkout = checkout();
        assertEquals("Asha Shopper", text(checkout.findViewById(android.R.id.content), R.id.EditText_Name));
        // The amount is the cart subtotal, 160.00, and the state spinner starts on "PB".
        assertEquals("160.00", checkout.amt.getText().toString());
        assertEquals("PB", ((Spinner) checkout.findViewById(R.id.spinnerState)).getSelectedItem());

        int[] fields = {R.id.EditText_Name, R.id.EditText_Address1, R.id.EditText_City, R.id.EditText_Zip};
        String[] errors = {"Enter a First Name", "Enter a valid Address", "Enter a valid City", "Enter a valid Zip Code"};
        // Each pass blanks one field, taps the footer, expects that field's message, then puts the
        // text back, so each error is checked with only its own field empty.
        for (int i = 0; i < fields.length; i++) {
            EditText field = checkout.findViewById(fields[i]);
            String kept = field.getText().toString();
            field.setText("");
            click(checkout.findViewById(android.R.id.content), R.id.footer);
            assertEquals(errors[i], error(checkout, fields[i]));
            field.setText(kept);
        }
        // With every field filled, the missing area is what is refused.
        click(checkout.findViewById(android.R.id.content), R.id.footer);
        assertEquals("Please select your area", ShadowToast.getTextOfLatestToast());
        // Emptying the shared Utils.cartItems list makes checkout refuse for lack of items.
        Utils.cartItems.clear();
        click(checkout.findViewById(android.R.id.content), R.id.footer);
        assertEquals("No Cart Items Found", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts wrote an order.
        assertNull(read("Order", Map.class));
    }

    @Test
    public void changeAreaOffersTheAreasAndRefusesNoChoice() {
        ChangeArea changeArea = start(ChangeArea.class);
        // The spinner holds two areas, and submitting before choosing one is refused with a toast.
        assertEquals(2, ((Spinner) changeArea.findViewById(R.id.spinner2)).getAdapter().getCount());
        click(changeArea.findViewById(android.R.id.content), R.id.submit);
        assertEquals("Select your Area", ShadowToast.getTextOfLatestToast());

        RecyclerView chips = changeArea.findViewById(R.id.timeslot_recyclerview);
        // Tapping the second chip picks "Model Town"; submitting then saves that name in
        // SharedPrefs and closes the screen.
        click(chips.getChildAt(1), R.id.tv_time);
        click(changeArea.findViewById(android.R.id.content), R.id.submit);
        assertEquals("Model Town", SharedPrefs.getString(changeArea, SharedPrefs.areaName));
        assertTrue(changeArea.isFinishing());
    }

    @Test
    public void theCoupanIsLookedUpAndItsMinimumAndCapApply() {
        CheckOutActivity checkout = checkout();
        View screen = checkout.findViewById(android.R.id.content);
        // An unknown code only shows the invalid-code toast.
        checkout.coupan.setText("NOPE");
        click(screen, R.id.apply);
        assertEquals("Invalid Coupan Code", ShadowToast.getTextOfLatestToast());

        // SAVE10 on 160 gives 144.0, a tenth off.
        checkout.coupan.setText("SAVE10");
        click(screen, R.id.apply);
        assertEquals("144.0", checkout.disamt.getText().toString());
        assertEquals(View.VISIBLE, checkout.dislay.getVisibility());

        // On 1000 a tenth would be 100, but the result is 950.0, so the discount stops at 50.
        checkout.amt.setText("1000");
        click(screen, R.id.apply);
        assertEquals("950.0", checkout.disamt.getText().toString());

        // At 90 the Rs100 minimum is not met, so a toast is shown and the discount row is hidden
        // again.
        checkout.amt.setText("90");
        click(screen, R.id.apply);
        assertEquals("Coupan is valid only on orders above Rs100", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, checkout.dislay.getVisibility());
    }

    @Test
    public void placingTheOrderSavesItCallsTheSmsApiAndEmptiesTheCart() throws Exception {
        final List<String> sms = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is then put into the stored SMS URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sms", exchange -> {
            // The handler runs on the server's thread, so the list is guarded while it is filled.
            synchronized (sms) {
                sms.add(exchange.getRequestURI().getQuery());
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // The app appends the message to this base URL ending in "?text=", so each request's
            // query carries the SMS text.
            Utils.getFirebaseDatabaseInstance().child("SmsApi/sms1")
                    .setValue("http://127.0.0.1:" + server.getAddress().getPort() + "/sms?text=");
            // An area is saved ahead of time so checkout passes its area check.
            SharedPrefs.setStringData(RuntimeEnvironment.getApplication(), SharedPrefs.areaName, "Civil Lines");
            SharedPrefs.setStringData(RuntimeEnvironment.getApplication(), SharedPrefs.areaId, "1.0");
            CheckOutActivity checkout = checkout();
            checkout.coupan.setText("SAVE10");
            click(checkout.findViewById(android.R.id.content), R.id.footer);
            // Polls for up to 100 × 50 ms = 5 s, running the main looper each time so the app's
            // callbacks can fire, and stops as soon as a request arrives.
            for (int i = 0; i < 100 && sms.isEmpty(); i++) {
                Thread.sleep(50);
                idle();
            }
        } finally {
            // The server is stopped even if placing the order fails.
            server.stop(0);
        }
        // Exactly one history entry exists, and its key also holds the full order under Order.
        Map<?, ?> history = read("OrderHistory", Map.class);
        assertEquals(1, history.size());
        String key = (String) history.keySet().iterator().next();
        PlaceOrder order = read("Order/" + key, PlaceOrder.class);
        assertEquals("shopper1", order.getUserId());
        assertEquals("Civil Lines", order.getAreaName());
        assertEquals("SAVE10", order.getCoupanCode());
        // Both cart items went into the order, and the cart node was then removed.
        assertEquals(2, order.getFruitVegetable().size());
        assertEquals("shopper1", read("OrderHistory/" + key, PlaceOrder.class).getUserId());
        assertNull(read("Cart/shopper1", Map.class));
        // The SMS lists items as name followed by quantity in brackets.
        assertTrue(sms.get(0).contains("Tomato(1)"));
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
    }

    @Test
    public void ordersShowNewestFirstAndOpenTheirItems() {
        signInShopper();
        Product tomato = read("Vegetables/veg1", Product.class);
        tomato.setSelectedSize("1 Kg Rs 40");
        String[][] orders = {{"o1", "shopper1", "1000"}, {"o2", "shopper1", "2000"}, {"o3", "admin1", "3000"}};
        for (String[] o : orders) {
            PlaceOrder order = new PlaceOrder();
            order.setUid(o[0]);
            order.setOrderNumber(o[0]);
            order.setUserId(o[1]);
            order.setCreatedAt(Long.parseLong(o[2]));
            order.setFruitVegetable(new ArrayList<>(List.of(tomato, read("Vegetables/veg3", Product.class))));
            Utils.getFirebaseDatabaseInstance().child("OrderHistory/" + o[0]).setValue(order);
        }
        AboutActivity orderScreen = start(AboutActivity.class);
        ListView list = orderScreen.findViewById(R.id.listview);
        // Only the signed-in shopper's two orders are listed, and o2, with the larger createdAt,
        // comes first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("o2", text(list.getChildAt(0), R.id.ordrnumber));

        // Tapping the order starts a details intent, which the test then hands to the details
        // activity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = nextStarted(orderScreen);
        UserOrderDetailsActivity orderDetails = start(UserOrderDetailsActivity.class, details);
        ListView items = orderDetails.findViewById(R.id.order_items);
        assertEquals("Tomato", text(items.getChildAt(0), R.id.productname));
        // Okra has no size: a row recycled from Tomato's keeps none of Tomato's price
        View recycled = items.getAdapter().getView(1, items.getAdapter().getView(0, null, items), items);
        assertEquals("", text(recycled, R.id.productprice));
        // Tapping an item opens its product page, filled with the Tomato product data read from
        // the catalog.
        items.performItemClick(items.getChildAt(0), 0, 0);
        ProductScreenDetailsActivity product = start(ProductScreenDetailsActivity.class, nextStarted(orderDetails));
        assertEquals("Tomato", text(product.findViewById(android.R.id.content), R.id.productname));
        assertEquals("Fresh red tomatoes", text(product.findViewById(android.R.id.content), R.id.TextViewDec));
    }
}
