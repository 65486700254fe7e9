/*
 * Runs every activity the app's manifest declares up to resumed under Robolectric and prints
 * whether each one got there. The two web view screens then get their client, with a binding that
 * runs the Java base method and logs each callback, followed by a page load and one link check.
 * The flight list gets an adapter whose managed side serves three fixed flights, and the rows the
 * list lays out are printed. Bindings stay in Runtime's static map for the rest of the run.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import garrolia.activities.triptools.CheckMyTripWebViewClient;
import garrolia.activities.triptools.DestinationGuideWebViewClient;
import garrolia.activities.triptools.FlightTrackerAirportDetailsListAdapter;

import java.util.concurrent.Callable;

import mono.android.Runtime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on Robolectric, the Android host here: every activity that the packaged manifest
 * declares goes through create, start and resume. Where the app's managed code, which isn't here,
 * hands a web view client or the flight list adapter on, this does its part.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Prefixed to a Java simple name to form the managed type key that Runtime.bind stores; the
     * lookup is an exact string match, so its case must stay as written.
     */
    private static final String MANAGED_NAMESPACE = "garroLia.Activities.TripTools.";
    /**
     * Positions index this array and double as item ids, so position 2 gives id 2 and the row "330
     * Cairo - Tokyo".
     */
    private static final String[] FLIGHTS = {"101 Cairo - London", "215 Cairo - New York", "330 Cairo - Tokyo"};

    @Test
    public void start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Without GET_ACTIVITIES the returned PackageInfo leaves activities null and the loop
        // would throw.
        for (ActivityInfo info : packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities) {
            // setup() drives create, start, postCreate, resume and visible; asSubclass throws
            // ClassCastException if a declared name isn't an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class))
                    .setup().get();
            System.out.println(info.name + ": " + (activity.isResumed() ? "resumed" : "not resumed"));
            switch (activity.getClass().getSimpleName()) {
                case "CheckMyTripWebView":
                    browse(activity, new CheckMyTripWebViewClient());
                    break;
                case "DestinationGuideWebView":
                    browse(activity, new DestinationGuideWebViewClient());
                    break;
                case "FlightTrackerAirportDetailsList":
                    listFlights(activity);
                    break;
            }
        }
    }

    private static void browse(Activity activity, WebViewClient client) {
        // The handler assumes args[1] exists, the URL for the page and link callbacks; void
        // callbacks come back null and print no arrow, while shouldOverrideUrlLoading prints the
        // base answer.
        Runtime.bind(MANAGED_NAMESPACE + client.getClass().getSimpleName(), (peer, method, args, base) -> {
            Object result = base.call();
            System.out.println("  " + method + " " + args[1] + (result == null ? "" : " -> " + result));
            return result;
        });
        WebView webView = new WebView(activity);
        webView.setWebViewClient(client);
        activity.setContentView(webView);
        // Must come before loadUrl, or Robolectric's WebView fires no page callbacks for the load.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl("https://www.example.com/trip");
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow WebView doesn't ask the client about links on its own, so the check is made
        // directly.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.example.com/trip/details");
    }

    private static void listFlights(Activity activity) {
        Runtime.bind(MANAGED_NAMESPACE + "FlightTrackerAirportDetailsListAdapter", new Runtime.Managed() {
            private Activity context;

            @Override
            public void activate(Object peer, Object[] args) {
                // Construction activates the peer, so context holds the activity before the list
                // asks for any row.
                context = (Activity) args[0];
            }

            @Override
            public Object call(Object peer, String method, Object[] args, Callable<Object> base) {
                switch (method) {
                    case "getCount":
                        return FLIGHTS.length;
                    case "getItem":
                        return FLIGHTS[(Integer) args[0]];
                    case "getItemId":
                        // Unbox, then widen: dispatch casts the result to Long for a long method,
                        // so returning an Integer would fail.
                        return (long) (Integer) args[0];
                    default:
                        // The default branch serves getView(position, convertView, parent) and
                        // reuses a recycled row when the list passes one.
                        TextView row = args[1] != null ? (TextView) args[1] : new TextView(context);
                        row.setText(FLIGHTS[(Integer) args[0]]);
                        return row;
                }
            }
        });
        ListView list = new ListView(activity);
        list.setAdapter(new FlightTrackerAirportDetailsListAdapter(activity));
        activity.setContentView(list);
        // Rows are only added by a layout pass, which idling the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  flights listed: " + list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("    " + list.getItemIdAtPosition(i) + " " + ((TextView) list.getChildAt(i)).getText());
        }
    }
}
