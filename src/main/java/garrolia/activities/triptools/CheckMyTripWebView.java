/*
 * Serves as the Java peer for a managed activity. The class registers its native onCreate with the
 * Mono runtime when loaded, and the constructor activates the managed object. Android's onCreate
 * then goes straight to that object.
 */
package garrolia.activities.triptools;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class CheckMyTripWebView extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // Entry format is method name, JNI signature and managed handler getter, ended by a
        // newline; adding a Java override needs a matching entry here.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.CheckMyTripWebView, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                CheckMyTripWebView.class, __md_methods);
    }

    public CheckMyTripWebView() {
        // Subclasses fail this check and skip activation; for this class the empty signature picks
        // the managed default constructor.
        if (getClass() == CheckMyTripWebView.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.CheckMyTripWebView, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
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
        // Holds references for the runtime, creating the list on first use.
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
