/*
 * Checks SearchMapActivity, which locates the device, lists points nearby, searches by keyword and
 * returns the chosen point to its caller. The location is fed in through the system property
 * amap.location as a latitude,longitude pair set before the activity is built. It is cleared after
 * each test so it cannot carry over into the next. A tapped item comes back as RESULT_OK with
 * Title, Snippet, lat and lng extras. An empty location ends in a log line tagged AmapErr and an
 * empty list.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.dorronor.waimaibiz.activity.SearchMapActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SearchMapTest extends AppTest {

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    /**
     * The property is set before building so that it is already in place when setup() runs.
     */
    private SearchMapActivity locatedAt(String location) {
        System.setProperty("amap.location", location);
        return Robolectric.buildActivity(SearchMapActivity.class).setup().get();
    }

    /**
     * Both lists' adapters hold PoiItem objects; the cast fails if that ever changes.
     */
    private static String titleAt(ListView list, int position) {
        return ((PoiItem) list.getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void locatesListsTheNearbyPointsAndReturnsTheTappedOne() {
        SearchMapActivity activity = locatedAt("39.9087,116.3975");
        ListView nearby = activity.findViewById(R.id.listView1);
        // Nearby points arrive asynchronously, so some count is awaited before the exact number 7
        // is checked.
        waitFor(() -> nearby.getAdapter().getCount() > 0);
        assertEquals(7, nearby.getAdapter().getCount());
        assertEquals("幸福里小区", titleAt(nearby, 0));

        // performItemClick passes no view, position 1 and id 1, so the listener must work from the
        // position alone; here it picks the second point.
        nearby.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("东方大厦", result.getStringExtra("Title"));
        assertEquals("东城区长安街18号", result.getStringExtra("Snippet"));
        // lat and lng come back as double extras, compared to within 1e-9.
        assertEquals(39.9075, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(116.4031, result.getDoubleExtra("lng", 0), 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedKeywordFillsOnlyTheSecondListAndBlankTextSendsNothing() {
        SearchMapActivity activity = locatedAt("39.9087,116.3975");
        ListView nearby = activity.findViewById(R.id.listView1);
        ListView matches = activity.findViewById(R.id.listView2);
        waitFor(() -> nearby.getAdapter().getCount() == 7);

        // Focusing the search box swaps the header: title_search_tv shows and maplinear is hidden.
        activity.findViewById(R.id.search_view).requestFocus();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_search_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.maplinear).getVisibility());

        // Typing 幸福 fills listView2 with two matches and makes it visible, while the nearby list
        // keeps its 7 points.
        type(activity, R.id.search_view, "幸福");
        waitFor(() -> matches.getVisibility() == View.VISIBLE);
        assertEquals(2, matches.getAdapter().getCount());
        assertEquals("亦庄幸福小区", titleAt(matches, 1));
        assertEquals(7, nearby.getAdapter().getCount());

        // With blank text the search button must send nothing; waitFor(() -> true) lets any stray
        // answer arrive before the count is checked to still be 2.
        type(activity, R.id.search_view, "  ");
        click(activity.findViewById(R.id.title_search_tv));
        waitFor(() -> true);
        assertEquals(2, matches.getAdapter().getCount());

        // Items of the match list return the same extras as the nearby list.
        matches.performItemClick(null, 1, 1);
        assertEquals("亦庄幸福小区", shadowOf(activity).getResultIntent().getStringExtra("Title"));
    }

    @Test
    public void aFailedLocationIsOnlyLogged() throws Exception {
        // An empty location makes locating fail, and the failure is logged under AmapErr with a
        // message starting 定位失败12.
        SearchMapActivity activity = locatedAt("");
        waitFor(() -> !ShadowLog.getLogsForTag("AmapErr").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AmapErr").get(0).msg.startsWith("定位失败12"));
        // The pause and the extra waitFor let any late callback land, so an empty list and an open
        // activity show that a failure neither fills the list nor closes the screen.
        Thread.sleep(200);
        waitFor(() -> true);
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getCount());
        assertTrue(!activity.isFinishing());
    }
}
