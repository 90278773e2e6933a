/*
 * Replacement for the map-wrapper library's address chooser, on the AMap POI search stand-in: a
 * keyword box over the matching points (with a "position" LatLng, first the points around it);
 * the point tapped is returned as "address".
 */
package com.leyish.mapwrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.leyish.mapwrapper.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseActivity extends Activity {
    private final List<PoiItem> points = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private PoiSearch.Query latest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText keyword = new EditText(this);
        keyword.setHint("搜索地址");
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(keyword);
        root.addView(list);
        setContentView(root);
        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    search(s.toString().trim(), null);
                }
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            PoiItem item = points.get(position);
            LatLonPoint point = item.getLatLonPoint();
            AddressModel address = new AddressModel(item.getSnippet() + item.getTitle(), point.getLatitude(), point.getLongitude());
            setResult(RESULT_OK, new Intent().putExtra("address", address));
            finish();
        });
        LatLng position = (LatLng) getIntent().getSerializableExtra("position");
        if (position != null) {
            search("", new PoiSearch.SearchBound(new LatLonPoint(position.latitude, position.longitude), 2000, true));
        }
    }

    private void search(String keyword, PoiSearch.SearchBound bound) {
        final PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        latest = query;
        try {
            PoiSearch search = new PoiSearch(this, query);
            search.setBound(bound);
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rCode) {
                    if (rCode != AMapException.CODE_AMAP_SUCCESS || result.getQuery() != latest) {
                        return;
                    }
                    points.clear();
                    points.addAll(result.getPois());
                    adapter.clear();
                    for (PoiItem item : points) {
                        adapter.add(item.getTitle() + "\n" + item.getSnippet());
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int rCode) {
                }
            });
            search.searchPOIAsyn();
        } catch (AMapException e) {
            throw new IllegalStateException(e);
        }
    }
}
