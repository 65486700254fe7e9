/*
 * For each peer class, checks through reflection the refList that monodroidAddReference and
 * monodroidClearReferences keep. The list is absent until the first add, holds every reference in
 * call order, and a clear empties it in place.
 */
package garrolia.activities.triptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mono.android.IGCUserPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferencesTest {
    @Test
    public void everyPeerHoldsItsReferencesAsGivenUntilClearedAndKeepsItsList() throws Exception {
        Object booking = new Object();
        for (IGCUserPeer peer : List.of(new AirportSelection(), new CheckMyTripFillDetails(), new CheckMyTripWebView(),
                new CheckMyTripWebViewClient(), new DestinationGuideCitySelection(), new DestinationGuideDetails(),
                new DestinationGuideWebView(), new DestinationGuideWebViewClient(), new FlightTrackerAirportDetailsList(),
                new FlightTrackerAirportDetailsListAdapter(), new FlightTrackerDetails(), new FlightTrackerFlightDetails(),
                new MyTripBookingList())) {
            String name = peer.getClass().getSimpleName();
            peer.monodroidClearReferences();
            // Clearing a fresh peer must not create the list.
            assertNull(name, refList(peer));

            peer.monodroidAddReference(booking);
            peer.monodroidAddReference(null);
            peer.monodroidAddReference(booking);
            List<?> references = refList(peer);
            // A list, not a set: the null and the duplicate stay, in call order.
            assertEquals(name, Arrays.asList(booking, null, booking), references);

            peer.monodroidClearReferences();
            // references still points at the old list, so its emptiness shows that the clear
            // empties it in place.
            assertTrue(name, references.isEmpty());
            peer.monodroidAddReference(name);
            // Adding after a clear reuses the same list rather than making a new one.
            assertSame(name, references, refList(peer));
            assertEquals(name, List.of(name), references);
        }
    }

    private static List<?> refList(IGCUserPeer peer) throws ReflectiveOperationException {
        return (ArrayList<?>) peer.getClass().getDeclaredField("refList").get(peer);
    }
}
