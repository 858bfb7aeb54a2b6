/*
 * Shows one order, passed in as the serializable extra "selectedItem": its number, status and
 * total, plus a list of its products. Tapping a product opens ProductScreenDetailsActivity with
 * that product as the "productdetail" extra.
 */
package com.privomex.sujataro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.privomex.sujataro.R;
import com.privomex.sujataro.adapter.HistoryCartAdapter;
import com.privomex.sujataro.model.PlaceOrder;
import com.privomex.sujataro.model.Product;
import com.privomex.sujataro.util.BaseActivity;

import java.util.ArrayList;

/** One order ("selectedItem") and its items; a tapped item opens its product. */
public class UserOrderDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_details);
        PlaceOrder order = (PlaceOrder) getIntent().getSerializableExtra("selectedItem");
        ((TextView) findViewById(R.id.order_number)).setText("Order " + order.getOrderNumber());
        ((TextView) findViewById(R.id.order_status)).setText(order.getOrderStatus());
        ((TextView) findViewById(R.id.order_total)).setText("Total Rs " + order.getTotalAmount());
        // A missing product list becomes an empty one, so the screen shows the header with no
        // rows. Otherwise the products are copied into a new list, which is handed to the adapter
        // and indexed by position in the click handler.
        final ArrayList<Product> items = order.getFruitVegetable() == null ? new ArrayList<Product>()
                : new ArrayList<>(order.getFruitVegetable());
        ListView list = (ListView) findViewById(R.id.order_items);
        list.setAdapter(new HistoryCartAdapter(this, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(UserOrderDetailsActivity.this, ProductScreenDetailsActivity.class)
                        .putExtra("productdetail", items.get(position)));
            }
        });
    }
}
