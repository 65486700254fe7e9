/*
 * Binds an Android activity to its managed implementation. Loading the class registers the
 * onCreate native with the Mono runtime, and constructing it activates the managed object. The
 * onCreate callback is then relayed directly to that object.
 */
package garrolia.activities.triptools;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class FlightTrackerAirportDetailsList extends Activity implements IGCUserPeer
{
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // The string lists one native method as name, JNI signature and the handler getter used to
        // resolve its managed body.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.FlightTrackerAirportDetailsList, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                FlightTrackerAirportDetailsList.class, __md_methods);
    }

    public FlightTrackerAirportDetailsList() {
        // Only a direct instance of this class reaches activation, and it uses the managed
        // parameterless constructor.
        if (getClass() == FlightTrackerAirportDetailsList.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.FlightTrackerAirportDetailsList, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n_onCreate(savedInstanceState);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        // The first call allocates the list, and later calls append, so duplicates are kept.
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            // Clearing keeps the list for reuse; a null list means nothing was ever added.
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle savedInstanceState);
}
