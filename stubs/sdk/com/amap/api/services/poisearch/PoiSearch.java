// Stand-in for the AMap search SDK's PoiSearch (a search service on AMap's servers, not served).
// It searches the small place list of src/main/assets/stub_poi.json instead: a place matches when
// one of the keyword's '|'-separated words occurs in its title, type or address and, when the query
// names a city, its city name contains that city. The matches, in file order, are paged by the
// query's page size and 1-based page number and handed to the listener on the main looper with the
// code 1000 (success), or with 1900 and no result when the list cannot be read.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PoiSearch {

    static final String POI_ASSET = "stub_poi.json";

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                try {
                    listener.onPoiSearched(new PoiResult(query, search()), 1000);
                } catch (IOException | JSONException e) {
                    listener.onPoiSearched(null, 1900);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() throws IOException, JSONException {
        JSONArray places = new JSONObject(read()).getJSONArray("pois");
        String[] words = query.keyword == null ? new String[0] : query.keyword.split("\\|");
        int from = Math.max(0, query.pageNum - 1) * query.pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        int matched = 0;
        for (int i = 0; i < places.length() && page.size() < query.pageSize; i++) {
            JSONObject p = places.getJSONObject(i);
            String city = p.getString("city");
            if (query.city != null && !query.city.isEmpty() && !city.contains(query.city)) {
                continue;
            }
            String text = p.getString("title") + " " + p.getString("type") + " " + p.getString("district")
                    + p.getString("business_area") + p.getString("address");
            boolean hit = false;
            for (String word : words) {
                if (!word.trim().isEmpty() && text.contains(word.trim())) {
                    hit = true;
                    break;
                }
            }
            if (hit && matched++ >= from) {
                page.add(new PoiItem(p.getString("title"), city, p.getString("district"),
                        p.getString("business_area"), p.getString("direction"), p.getString("address")));
            }
        }
        return page;
    }

    private String read() throws IOException {
        try (InputStream in = context.getAssets().open(POI_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** What to search: keyword (words joined by '|'), category (not used by the stand-in), city, paging. */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
