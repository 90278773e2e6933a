/*
 * Lists AMap point-of-interest results in a ListView, two text lines per row, using the platform's
 * simple two-line layout. The caller swaps in a whole list through setItem, and every method reads
 * whichever list is held at that moment.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** Rows of points of interest: the title over its address. */
public class PointAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so that getCount returns 0 before any result is set.
     */
    private List<PoiItem> items = new ArrayList<>();

    public PointAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference and does not notify the view, so the caller calls
     * notifyDataSetChanged afterwards for the rows to change.
     */
    public void setItem(List<PoiItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PoiItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list view passes one and inflates a new one only
        // otherwise.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(position).getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(items.get(position).getSnippet());
        return view;
    }
}
