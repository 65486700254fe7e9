/*
 * Links this Android activity to a managed implementation. The static block registers onCreate as
 * a native method with the Mono runtime, and the constructor activates the managed peer. onCreate
 * then forwards its saved state directly to that peer.
 */
package garrolia.activities.triptools;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DestinationGuideWebView extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // A single name:JNI signature:handler getter entry, ending in a newline like every entry.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.DestinationGuideWebView, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                DestinationGuideWebView.class, __md_methods);
    }

    public DestinationGuideWebView() {
        // The check on the exact runtime class keeps subclasses from activating this managed type;
        // the empty signature chooses the default managed constructor.
        if (getClass() == DestinationGuideWebView.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.DestinationGuideWebView, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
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
        // When no reference has been added, refList is still null, and this returns without
        // effect.
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle savedInstanceState);
}
