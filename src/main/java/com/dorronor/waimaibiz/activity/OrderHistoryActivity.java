/*
 * Pages between two order list fragments, completed then cancelled, in a ViewPager. The two tab
 * labels and the pager follow each other: a tap moves the pager, and any page change, whether by
 * tap or swipe, moves the selected look.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.OrderFragmentAdapter;
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

import java.util.Arrays;

/** Order history: the completed and the cancelled orders, a page each. */
public class OrderHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ((TextView) findViewById(R.id.title_name)).setText("历史订单");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        final ViewPager viewPager = findViewById(R.id.view_page);
        viewPager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), Arrays.<Fragment>asList(
                WaiMaiOrderListFragment.newInstance(WaiMaiOrderListFragment.TYPE_COMPLETED, null, null),
                WaiMaiOrderListFragment.newInstance(WaiMaiOrderListFragment.TYPE_CANCELLED, null, null))));
        // The tab order matches the fragment order: index 0 is completed, 1 is cancelled.
        final TextView[] tabs = {findViewById(R.id.tv_completed), findViewById(R.id.tv_cancel)};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            // The pager starts on page 0, so only the first tab is marked before any change.
            tabs[i].setSelected(i == 0);
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setSelected(i == position);
                }
            }
        });
    }
}
