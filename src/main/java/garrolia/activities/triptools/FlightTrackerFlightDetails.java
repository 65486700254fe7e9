/*
 * Hosts a tabbed activity backed by managed code. The static block registers onCreate as its only
 * native with the Mono runtime, and the constructor activates the managed instance. Android's
 * onCreate then goes straight to that instance.
 */
package garrolia.activities.triptools;

import android.app.TabActivity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class FlightTrackerFlightDetails extends TabActivity implements IGCUserPeer
{
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // A single entry in name:JNI signature:handler getter form, so onCreate is the only
        // callback bound here.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.FlightTrackerFlightDetails, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                FlightTrackerFlightDetails.class, __md_methods);
    }

    public FlightTrackerFlightDetails() {
        // Activation applies only when the runtime class is exactly this one; the empty signature
        // selects the managed no-argument constructor.
        if (getClass() == FlightTrackerFlightDetails.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.FlightTrackerFlightDetails, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The saved state, null on a first launch, passes to managed code unchanged.
        n_onCreate(savedInstanceState);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle savedInstanceState);
}
