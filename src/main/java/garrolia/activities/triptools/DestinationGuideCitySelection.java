/*
 * Connects an Android activity to its managed implementation. The static block registers the
 * native onCreate with the Mono runtime, and the constructor activates the managed instance. Every
 * onCreate is then forwarded unchanged to that managed code.
 */
package garrolia.activities.triptools;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DestinationGuideCitySelection extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // One entry: the native name, its JNI signature taking a Bundle and returning void, and
        // the handler getter the runtime uses to bind it.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.DestinationGuideCitySelection, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                DestinationGuideCitySelection.class, __md_methods);
    }

    public DestinationGuideCitySelection() {
        // The getClass comparison lets subclasses bypass this activation; an empty signature with
        // no arguments selects the managed no-argument constructor.
        if (getClass() == DestinationGuideCitySelection.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.DestinationGuideCitySelection, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // savedInstanceState is null on a fresh start, and it is passed through untouched.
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
        // Guarding against null lets this run before any reference was ever added.
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle savedInstanceState);
}
