/*
 * Runs a tabbed screen whose behaviour lives in managed code. The static block binds three natives
 * with the Mono runtime, for creation, dialog building and results from started activities. The
 * constructor activates the managed peer, and each lifecycle override forwards directly. Dialog
 * ids and request codes flow through unchanged, so the Java side sets no values of its own.
 */
package garrolia.activities.triptools;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class FlightTrackerDetails extends TabActivity implements IGCUserPeer
{
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // Three newline-ended entries; the JNI signatures show onCreateDialog taking an int and
        // returning a Dialog, and onActivityResult taking two ints and an Intent.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onCreateDialog:(I)Landroid/app/Dialog;:GetOnCreateDialog_IHandler\nn_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.FlightTrackerDetails, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                FlightTrackerDetails.class, __md_methods);
    }

    public FlightTrackerDetails() {
        // Activation happens only for exact instances, through the parameterless managed
        // constructor, since the signature is empty.
        if (getClass() == FlightTrackerDetails.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.FlightTrackerDetails, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n_onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Android calls this with the id given to showDialog, and the managed handler's Dialog is
        // returned as is.
        return n_onCreateDialog(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode matches the code used when an activity was started for a result, and data
        // may be null when the started activity returned no Intent.
        n_onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        // Lazily creates the list that holds runtime references.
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

    private native void n_onActivityResult(int requestCode, int resultCode, Intent data);

    private native void n_onCreate(Bundle savedInstanceState);

    private native Dialog n_onCreateDialog(int id);
}
