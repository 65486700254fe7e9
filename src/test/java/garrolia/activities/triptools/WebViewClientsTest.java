/*
 * For both web view clients, binds a handler on the client's managed type that logs each callback
 * with its URL. The handler answers true to shouldOverrideUrlLoading only for LINK and runs the
 * Java base for everything else. The test then loads PAGE and asks about LINK and PAGE, checking
 * both the answers and the order the callbacks arrive in.
 */
package garrolia.activities.triptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import mono.android.Runtime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientsTest {
    private static final String PAGE = "https://www.example.com/itinerary";
    private static final String LINK = "https://www.example.com/itinerary/print";

    private final List<String> events = new ArrayList<>();
    private String managedType;

    @After
    public void unbind() {
        Runtime.bind(managedType, null);
    }

    @Test
    public void checkMyTripPageEventsReachTheManagedSide() {
        assertPageEventsReachTheManagedSide(CheckMyTripWebView.class, new CheckMyTripWebViewClient());
    }

    @Test
    public void destinationGuidePageEventsReachTheManagedSide() {
        assertPageEventsReachTheManagedSide(DestinationGuideWebView.class, new DestinationGuideWebViewClient());
    }

    private void assertPageEventsReachTheManagedSide(Class<? extends Activity> screen, WebViewClient client) {
        managedType = "garroLia.Activities.TripTools." + client.getClass().getSimpleName();
        Runtime.bind(managedType, (peer, method, args, base) -> {
            events.add(method + " " + args[1]);
            // equals gives a Boolean, the boxed type that dispatch casts to for a boolean method.
            return method.equals("shouldOverrideUrlLoading") ? args[1].equals(LINK) : base.call();
        });
        WebView webView = new WebView(Robolectric.buildActivity(screen).setup().get());
        webView.setWebViewClient(client);

        // Must precede loadUrl for Robolectric to fire the page callbacks.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl(PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.shouldOverrideUrlLoading(webView, LINK));
        // PAGE isn't LINK, so the handler answers false.
        assertFalse(client.shouldOverrideUrlLoading(webView, PAGE));

        assertEquals(List.of("onPageStarted " + PAGE, "onPageFinished " + PAGE, "shouldOverrideUrlLoading " + LINK,
                "shouldOverrideUrlLoading " + PAGE), events);
    }
}
