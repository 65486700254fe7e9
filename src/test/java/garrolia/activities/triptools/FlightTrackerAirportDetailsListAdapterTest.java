/*
 * Binds a managed implementation of the flight list adapter that records the activity it is
 * activated with and serves two flights with ids offset by 100. It then checks that a ListView
 * shows exactly those rows, items and ids. The binding is removed after the test because Runtime's
 * map is static and would otherwise leak into later tests.
 */
package garrolia.activities.triptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.Callable;

import mono.android.Runtime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlightTrackerAirportDetailsListAdapterTest {
    private static final String MANAGED_TYPE = "garroLia.Activities.TripTools.FlightTrackerAirportDetailsListAdapter";
    private static final List<String> FLIGHTS = List.of("101 London", "215 New York");

    /**
     * Written by activate, and read both when rows are built and by the final assertSame.
     */
    private Activity context;

    @After
    public void unbind() {
        Runtime.bind(MANAGED_TYPE, null);
    }

    @Test
    public void theListViewShowsTheManagedRowsOfTheAdapterActivatedWithItsActivity() {
        Runtime.bind(MANAGED_TYPE, new Runtime.Managed() {
            @Override
            public void activate(Object peer, Object[] args) {
                context = (Activity) args[0];
            }

            @Override
            public Object call(Object peer, String method, Object[] args, Callable<Object> base) {
                switch (method) {
                    case "getCount":
                        return FLIGHTS.size();
                    case "getItem":
                        return FLIGHTS.get((Integer) args[0]);
                    case "getItemId":
                        // The offset keeps ids apart from positions: position 1 gives 101, so
                        // handing positions back as ids would fail.
                        return 100L + (Integer) args[0];
                    default:
                        TextView row = new TextView(context);
                        row.setText(FLIGHTS.get((Integer) args[0]));
                        return row;
                }
            }
        });
        Activity activity = Robolectric.buildActivity(FlightTrackerAirportDetailsList.class).setup().get();
        ListView list = new ListView(activity);

        list.setAdapter(new FlightTrackerAirportDetailsListAdapter(activity));
        activity.setContentView(list);
        // Runs the layout pass that asks the adapter for its rows.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity, context);
        assertEquals(2, list.getChildCount());
        assertEquals("215 New York", ((TextView) list.getChildAt(1)).getText().toString());
        // getItemAtPosition goes through the adapter's getItem, so this checks the managed answer,
        // not the row text.
        assertEquals("215 New York", list.getItemAtPosition(1));
        assertEquals(101L, list.getItemIdAtPosition(1));
    }
}
