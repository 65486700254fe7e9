/*
 * Bridges an Android activity to a managed object in the Mono runtime. Loading the class registers
 * the native onCreate with the runtime, and constructing it activates the matching managed
 * instance. Android's onCreate call is then handed straight to managed code.
 */
package garrolia.activities.triptools;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AirportSelection extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // Each newline-ended entry gives a native method name, its JNI signature, and the managed
        // handler getter that supplies it; here onCreate is the only entry.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.AirportSelection, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                AirportSelection.class, __md_methods);
    }

    public AirportSelection() {
        // The exact-class test means a subclass skips this activation and can activate its own
        // managed type; the empty signature and empty argument array ask for the parameterless
        // managed constructor.
        if (getClass() == AirportSelection.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.AirportSelection, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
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
        // The list is created lazily on the first call, so refList stays null until a reference
        // arrives, and every added object remains reachable for as long as this peer is.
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
