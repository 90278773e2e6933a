/*
 * Hosts a single order list fragment of the reservation type in fl_content, under a title bar
 * whose back button closes the screen.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

/** The reservation orders: the order list of their own type. */
public class AdvanceOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        ((TextView) findViewById(R.id.title_name)).setText("预订单");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        // When the screen is re-created the fragment manager restores the fragment itself, and
        // adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, WaiMaiOrderListFragment.newInstance(WaiMaiOrderListFragment.TYPE_RESERVATION, null, null))
                    .commit();
        }
    }
}
