/*
 * Binds a managed FlightTrackerDetails that returns a prepared dialog from onCreateDialog for id 1
 * and null for any other id. It records the arguments of every onActivityResult and runs the Java
 * base for everything else, so the activity still builds. The tests check which dialog showDialog
 * shows and that results arrive with request code, result code and data untouched.
 */
package garrolia.activities.triptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mono.android.Runtime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlightTrackerDetailsTest {
    private static final String MANAGED_TYPE = "garroLia.Activities.TripTools.FlightTrackerDetails";

    private final List<Object[]> results = new ArrayList<>();
    /**
     * Created after setup because a Dialog needs the activity; the handler reads the field when it
     * is called, so it sees this value.
     */
    private Dialog searching;
    private FlightTrackerDetails activity;

    @Before
    public void launch() {
        Runtime.bind(MANAGED_TYPE, (peer, method, args, base) -> {
            switch (method) {
                case "onCreateDialog":
                    return (Integer) args[0] == 1 ? searching : null;
                case "onActivityResult":
                    results.add(args);
                    return null;
                default:
                    return base.call();
            }
        });
        activity = Robolectric.buildActivity(FlightTrackerDetails.class).setup().get();
        searching = new Dialog(activity);
    }

    @After
    public void unbind() {
        Runtime.bind(MANAGED_TYPE, null);
    }

    @Test
    public void showDialogShowsTheManagedDialogForItsIdAndNoneWhereItGivesNull() {
        activity.showDialog(2);
        // Activity.showDialog shows nothing when onCreateDialog gives null.
        assertNull(ShadowDialog.getLatestDialog());

        activity.showDialog(1);
        assertSame(searching, ShadowDialog.getLatestDialog());
        assertTrue(searching.isShowing());
    }

    @Test
    public void aResultReachesTheManagedSideUnchangedWithOrWithoutData() {
        Intent search = new Intent(activity, FlightTrackerAirportDetailsList.class);
        Intent data = new Intent().putExtra("flight", "101");
        activity.startActivityForResult(search, 7);
        // Each start is answered before the next start with the same intent, so each result
        // matches its own request code, 7 and then 8.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, data);
        activity.startActivityForResult(search, 8);
        shadowOf(activity).receiveResult(search, Activity.RESULT_CANCELED, null);

        assertEquals(2, results.size());
        assertEquals(Arrays.asList(7, Activity.RESULT_OK, data), Arrays.asList(results.get(0)));
        // A cancel with null data reaches the handler as null, not as an empty Intent.
        assertEquals(Arrays.asList(8, Activity.RESULT_CANCELED, null), Arrays.asList(results.get(1)));
    }
}
