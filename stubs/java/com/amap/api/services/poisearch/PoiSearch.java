/*
 * Replacement for AMap's POI search service: searches the POI data file poi.json (stubs/data) by
 * keyword (in a point's title or address) and, with a bound, by distance from its centre, nearest
 * first. Answers come on the main thread with rCode 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /**
         * Category and city are stored only for equals and hashCode; search matches on the keyword
         * alone, whereas AMap's service also narrows a search by category and city.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return keyword.equals(q.keyword) && Objects.equals(category, q.category) && Objects.equals(city, q.city)
                    && pageSize == q.pageSize && pageNum == q.pageNum;
        }

        @Override
        public int hashCode() {
            return Objects.hash(keyword, category, city, pageSize, pageNum);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = distanceSort;
        }
    }

    /** One row of poi.json. */
    private static class Poi {
        String title;
        String address;
        double lat;
        double lng;
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (query == null) {
            throw new AMapException("no query");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PoiResult result = new PoiResult(query, search());
            main.post(() -> {
                if (listener != null) {
                    // The stub never reports a failure code, unlike AMap's service, whose searches
                    // can fail with other codes.
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            });
        }).start();
    }

    private ArrayList<PoiItem> search() {
        Poi[] all = new Gson().fromJson(new InputStreamReader(
                PoiSearch.class.getResourceAsStream("/poi.json"), StandardCharsets.UTF_8), Poi[].class);
        ArrayList<Poi> found = new ArrayList<>();
        for (Poi poi : all) {
            boolean named = poi.title.contains(query.keyword) || poi.address.contains(query.keyword);
            if (named && (bound == null || distance(poi) <= bound.radiusInMeters)) {
                found.add(poi);
            }
        }
        if (bound != null && bound.distanceSort) {
            found.sort(Comparator.comparingDouble(this::distance));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = query.pageNum * query.pageSize; i < found.size() && page.size() < query.pageSize; i++) {
            Poi poi = found.get(i);
            page.add(new PoiItem(poi.title, poi.address, new LatLonPoint(poi.lat, poi.lng)));
        }
        return page;
    }

    /** Metres from the bound's centre, on a sphere. */
    private double distance(Poi poi) {
        double lat1 = Math.toRadians(bound.center.getLatitude());
        double lat2 = Math.toRadians(poi.lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(poi.lng - bound.center.getLongitude());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
