/*
 * Represents a managed activity on the Java side. When the class loads, the static block registers
 * the native onCreate with the Mono runtime, and the constructor activates the managed object.
 * Android's onCreate is then forwarded directly to it.
 */
package garrolia.activities.triptools;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MyTripBookingList extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // Entry gives the native name, a JNI signature taking a Bundle and returning void, and the
        // managed handler getter.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.MyTripBookingList, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                MyTripBookingList.class, __md_methods);
    }

    public MyTripBookingList() {
        // Subclasses skip this branch; exact instances activate through the managed parameterless
        // constructor.
        if (getClass() == MyTripBookingList.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.MyTripBookingList, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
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
        // The list appears on first use and keeps each added object reachable until cleared.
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
