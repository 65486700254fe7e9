/*
 * Checks the activities through the managed bindings that Runtime dispatches to. One test builds
 * every manifest activity with a recording binding that still runs the base method, and requires
 * onCreate to be its only managed callback through setup. The other requires construction to
 * activate a managed peer only for the exact class, not for a subclass. Every bound name is kept
 * so the static bindings can be removed after each test.
 */
package garrolia.activities.triptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import mono.android.Runtime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final List<String> managedTypes = new ArrayList<>();

    @After
    public void unbind() {
        managedTypes.forEach(type -> Runtime.bind(type, null));
    }

    @Test
    public void everyDeclaredActivityResumesWithItsOnCreateRunThroughTheNativeBinding() throws Exception {
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The manifest must declare exactly ten activities; adding or removing one changes this
        // count.
        assertEquals(10, declared.length);
        for (ActivityInfo info : declared) {
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            String managedType = "garroLia.Activities.TripTools." + screen.getSimpleName();
            managedTypes.add(managedType);
            // A fresh list per activity, so each assertion sees only that activity's calls.
            List<String> calls = new ArrayList<>();
            Runtime.bind(managedType, (peer, method, args, base) -> {
                calls.add(method);
                return base.call();
            });

            Activity activity = Robolectric.buildActivity(screen).setup().get();

            // Exactly one call is allowed: any other callback dispatched during create, start or
            // resume fails here.
            assertEquals(info.name, List.of("onCreate"), calls);
            assertTrue(info.name, activity.isResumed());
            if (activity instanceof TabActivity) {
                // TabActivity looks its TabHost up under this framework id, so a tab screen must
                // have one once it is resumed.
                assertTrue(info.name, activity.findViewById(android.R.id.tabhost) instanceof TabHost);
            }
        }
    }

    @Test
    public void onlyTheExactClassActivatesItsManagedPeer() {
        List<Object> activated = new ArrayList<>();
        for (String name : List.of("AirportSelection", "FlightTrackerAirportDetailsListAdapter")) {
            managedTypes.add("garroLia.Activities.TripTools." + name);
            Runtime.bind("garroLia.Activities.TripTools." + name, new Runtime.Managed() {
                @Override
                public void activate(Object peer, Object[] args) {
                    activated.add(peer);
                }

                @Override
                public Object call(Object peer, String method, Object[] args, Callable<Object> base) {
                    return null;
                }
            });
        }
        Activity activity = new AirportSelection();
        Object adapter = new FlightTrackerAirportDetailsListAdapter();
        // Each exact-class construction activates once, in this order, which the final list
        // compares.
        Object adapterOfActivity = new FlightTrackerAirportDetailsListAdapter(activity);

        new AirportSelection() { };
        new FlightTrackerAirportDetailsListAdapter() { };
        // Anonymous subclasses run the same constructors but must add nothing to activated.
        new FlightTrackerAirportDetailsListAdapter(activity) { };

        assertEquals(List.of(activity, adapter, adapterOfActivity), activated);
    }
}
