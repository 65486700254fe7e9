/*
 * Supplies list rows from managed code through Android's BaseAdapter. The static block registers
 * four natives, covering count, item, item id and row view. The constructors activate a managed
 * adapter, either parameterless or built from an Activity. A list view calls getCount, then
 * getView for each visible position, and every answer comes from managed code.
 */
package garrolia.activities.triptools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class FlightTrackerAirportDetailsListAdapter extends BaseAdapter implements IGCUserPeer
{
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        __md_methods = "n_getCount:()I:GetGetCountHandler\nn_getItem:(I)Ljava/lang/Object;:GetGetItem_IHandler\nn_getItemId:(I)J:GetGetItemId_IHandler\nn_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.FlightTrackerAirportDetailsListAdapter, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                FlightTrackerAirportDetailsListAdapter.class, __md_methods);
    }

    public FlightTrackerAirportDetailsListAdapter()
    {
        // The exact-class test keeps subclasses from activating this type; the empty signature and
        // empty arguments select the managed default constructor.
        if (getClass() == FlightTrackerAirportDetailsListAdapter.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.FlightTrackerAirportDetailsListAdapter, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    public FlightTrackerAirportDetailsListAdapter(Activity activity)
    {
        // Here the signature names the managed Activity type, so activation picks the managed
        // constructor that takes one Activity and passes the given activity as its single
        // argument.
        if (getClass() == FlightTrackerAirportDetailsListAdapter.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.FlightTrackerAirportDetailsListAdapter, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "Android.App.Activity, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065",
                    this, new Object[]{activity});
        }
    }

    @Override
    public int getCount()
    {
        // The returned count bounds the positions later passed to getItem, getItemId and getView,
        // from 0 to count minus 1.
        return n_getCount();
    }

    @Override
    public Object getItem(int position)
    {
        return n_getItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        return n_getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Under the BaseAdapter contract, convertView is either null or a recycled row that the
        // managed code may reuse; the result must be a non-null View.
        return n_getView(position, convertView, parent);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        // A list is created only when the first reference arrives.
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

    private native int n_getCount();

    private native Object n_getItem(int position);

    private native long n_getItemId(int position);

    private native View n_getView(int position, View convertView, ViewGroup parent);
}
