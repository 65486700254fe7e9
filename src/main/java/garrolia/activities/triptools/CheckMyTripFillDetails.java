/*
 * Pairs this Android activity with a managed counterpart. Registration in the static block binds
 * the native onCreate, and the constructor creates the managed instance. After that, each Android
 * onCreate call runs entirely through the managed handler.
 */
package garrolia.activities.triptools;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class CheckMyTripFillDetails extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // One entry only, in the form name:JNI signature:handler getter, so onCreate is the single
        // method whose body comes from managed code.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.CheckMyTripFillDetails, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                CheckMyTripFillDetails.class, __md_methods);
    }

    public CheckMyTripFillDetails() {
        // Only an instance whose runtime class is exactly this one triggers activation; with an
        // empty signature the managed side is built through its no-argument constructor.
        if (getClass() == CheckMyTripFillDetails.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.CheckMyTripFillDetails, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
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
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        // The null test covers a peer that never received a reference; clearing empties the list
        // but keeps it for later additions.
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle savedInstanceState);
}
