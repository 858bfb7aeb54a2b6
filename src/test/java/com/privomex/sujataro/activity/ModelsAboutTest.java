/*
 * Robolectric tests for booking a water purifier model from the home screen and for the About
 * page. The booking tests move through fragments in the fragment_discover container: tapping the
 * models entry shows DisplayFragment, tapping a model shows ModelDetailFragment, and booking shows
 * ShippingFragment, whose footer saves an Order and opens AboutActivity. Two tests leave a screen
 * before its work finishes and check that the loader closes or the order is still saved. Each
 * booking test keeps the slider found on the models screen and stops its auto-cycling in a finally
 * block, whether or not the assertions pass.
 */
package com.privomex.sujataro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.privomex.sujataro.AppHarness;
import com.privomex.sujataro.R;
import com.privomex.sujataro.aboutactivityfragments.AboutFragment;
import com.privomex.sujataro.homeactivityfragments.DisplayFragment;
import com.privomex.sujataro.homeactivityfragments.ModelDetailFragment;
import com.privomex.sujataro.homeactivityfragments.ShippingFragment;
import com.privomex.sujataro.model.PlaceOrder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Water purifier models from the home screen, and About us from Settings. */
public class ModelsAboutTest extends AppHarness {

    @Test
    public void aModelIsBookedThroughTheShippingForm() {
        signInShopper();
        DiscoverActivity home = start(DiscoverActivity.class);
        // The models entry replaces the home content with DisplayFragment.
        click(home.findViewById(android.R.id.content), R.id.ro_models);
        Fragment display = home.getSupportFragmentManager().findFragmentById(R.id.fragment_discover);
        assertTrue(display instanceof DisplayFragment);
        // The slider is fetched before the try so the finally block can always stop its automatic
        // cycling.
        SliderLayout slider = display.getView().findViewById(R.id.slider);
        try {
            RecyclerView models = display.getView().findViewById(R.id.ListView_Category);
            // Two models are listed; tapping the first and idling shows its detail page for
            // "AQUAPURE MAX".
            assertEquals(2, models.getAdapter().getItemCount());
            models.getChildAt(0).performClick();
            idle();
            Fragment detail = home.getSupportFragmentManager().findFragmentById(R.id.fragment_discover);
            assertTrue(detail instanceof ModelDetailFragment);
            assertEquals("AQUAPURE MAX", text(detail.getView(), R.id.model_name));
            click(detail.getView(), R.id.book_now);
            Fragment shipping = home.getSupportFragmentManager().findFragmentById(R.id.fragment_discover);
            assertTrue(shipping instanceof ShippingFragment);

            // The city arrives prefilled with "Ludhiana".
            EditText city = shipping.getView().findViewById(R.id.EditText_City);
            assertEquals("Ludhiana", city.getText().toString());
            // With the city blank, the footer marks the field and writes no order.
            city.setText("");
            click(shipping.getView(), R.id.footer);
            assertEquals("Enter a valid City", city.getError().toString());
            assertEquals(null, read("Order", Map.class));

            // With a valid city, one order is saved with the user, the typed city and the chosen
            // model, and the orders screen is started.
            city.setText("Jalandhar");
            click(shipping.getView(), R.id.footer);
            Map<?, ?> orders = read("Order", Map.class);
            assertEquals(1, orders.size());
            PlaceOrder order = read("Order/" + orders.keySet().iterator().next(), PlaceOrder.class);
            assertEquals("shopper1", order.getUserId());
            assertEquals("Jalandhar", order.getCity());
            assertEquals("AQUAPURE MAX", order.getModel().getModelName());
            assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            slider.stopAutoCycle();
        }
    }

    @Test
    public void theModelsScreenLeftBeforeItsModelsArriveClosesItsLoader() {
        DiscoverActivity home = start(DiscoverActivity.class);
        // Back is pressed right after the models screen is shown, without idling, so the model
        // data arrives only after the screen is gone.
        home.findViewById(R.id.ro_models).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        SliderLayout slider = home.findViewById(R.id.slider);
        home.onBackPressed();
        home.getSupportFragmentManager().executePendingTransactions();
        try {
            idle();
            // The activity's loading dialog is closed anyway.
            assertFalse(home.dialog.isShowing());
        } finally {
            slider.stopAutoCycle();
        }
    }

    @Test
    public void aBookingLeftBeforeItIsSavedStillEndsInTheOrders() {
        signInShopper();
        DiscoverActivity home = start(DiscoverActivity.class);
        click(home.findViewById(android.R.id.content), R.id.ro_models);
        SliderLayout slider = home.findViewById(R.id.slider);
        try {
            RecyclerView models = home.findViewById(R.id.ListView_Category);
            models.getChildAt(0).performClick();
            idle();
            // The footer is tapped and the screen is popped before idle() runs the save.
            click(home.findViewById(R.id.fragment_discover), R.id.book_now);
            home.findViewById(R.id.footer).performClick();
            home.getSupportFragmentManager().popBackStackImmediate();
            idle();
            // The order is written and AboutActivity is still started, even though the shipping
            // screen was already gone.
            assertEquals(1, read("Order", Map.class).size());
            assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            slider.stopAutoCycle();
        }
    }

    @Test
    public void aboutUsShowsTheShopsPageAndItsBackArrowGoesBack() {
        // The "aboutus" extra makes AboutActivity show AboutFragment, which loads the bundled
        // aboutus.html into a visible WebView.
        Intent about = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("aboutus", true);
        AboutActivity activity = start(AboutActivity.class, about);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_discover);
        assertTrue(page instanceof AboutFragment);
        WebView web = page.getView().findViewById(R.id.webview);
        assertEquals("file:///android_asset/aboutus.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        // The back arrow finishes the activity.
        click(activity.findViewById(android.R.id.content), R.id.ImageBack);
        assertTrue(activity.isFinishing());
    }
}
