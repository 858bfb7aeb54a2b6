/*
 * A tab bar with five tabs, all sharing one click handler; each tap swaps a newly built fragment
 * into the admin container.
 */
package com.privomex.sujataro.admin;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.privomex.sujataro.R;
import com.privomex.sujataro.util.BaseActivity;

/** The shop's admin screens: categories, products, coupans, enquiries and users. */
public class AdminHome extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_home);
        for (int id : new int[]{R.id.tab_categories, R.id.tab_products, R.id.tab_coupons, R.id.tab_enquiries, R.id.tab_users}) {
            findViewById(id).setOnClickListener(this);
        }
        // Only on first creation; after a recreation the fragment manager has already restored the
        // shown fragment, and adding one here would replace it with a new categories screen.
        if (savedInstanceState == null) {
            show(new AdminHomePicsFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace is not added to the back stack, so Back does not step between tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.admin_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_categories:
                show(new AdminHomePicsFragment());
                break;
            case R.id.tab_products:
                show(new AdminAddPicsToCategoryFragment());
                break;
            case R.id.tab_coupons:
                show(new AdminCoupanFragment());
                break;
            case R.id.tab_enquiries:
                show(new AdminEnquiryFragment());
                break;
            case R.id.tab_users:
                show(new AdminAllUsersFragment());
                break;
            default:
                break;
        }
    }
}
