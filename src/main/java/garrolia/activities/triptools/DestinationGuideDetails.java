/*
 * Wraps a managed activity for Android. Class loading registers the native onCreate bridge, and
 * the constructor activates the managed counterpart. From then on, Android lifecycle creation runs
 * entirely through that counterpart.
 */
package garrolia.activities.triptools;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DestinationGuideDetails extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // Entries follow the pattern name, JNI signature, managed handler getter; this class
        // exposes just onCreate.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.DestinationGuideDetails, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                DestinationGuideDetails.class, __md_methods);
    }

    public DestinationGuideDetails() {
        // Only an exact instance of this class activates here, and it uses the managed
        // parameterless constructor.
        if (getClass() == DestinationGuideDetails.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.DestinationGuideDetails, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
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
        // Objects added here stay strongly reachable from this peer until monodroidClearReferences
        // runs; the list is built on the first call.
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
