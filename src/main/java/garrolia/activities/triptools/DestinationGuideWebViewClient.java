/*
 * Forwards WebView page and navigation events to a managed client. The static block binds the
 * three native handlers, and the constructor creates the managed counterpart. The page-start,
 * URL-override and page-finish overrides hand their arguments over unchanged, and the override's
 * boolean result comes back untouched.
 */
package garrolia.activities.triptools;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DestinationGuideWebViewClient extends WebViewClient implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Registers the managed implementations of the native methods with the Mono runtime.
    static {
        // Three entries separated by newlines; the JNI return codes are V for the page-start and
        // page-finish callbacks and Z for the boolean URL-override callback.
        __md_methods = "n_onPageStarted:(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V:GetOnPageStarted_Landroid_webkit_WebView_Ljava_lang_String_Landroid_graphics_Bitmap_Handler\nn_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Ljava/lang/String;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Ljava_lang_String_Handler\nn_onPageFinished:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler\n";
        mono.android.Runtime.register("garroLia.Activities.TripTools.DestinationGuideWebViewClient, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                DestinationGuideWebViewClient.class, __md_methods);
    }

    public DestinationGuideWebViewClient() {
        // Activation is skipped for subclasses; for this exact class it calls the managed
        // no-argument constructor because the signature is empty.
        if (getClass() == DestinationGuideWebViewClient.class) {
            TypeManager.Activate("garroLia.Activities.TripTools.DestinationGuideWebViewClient, FlyMisr, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Called when a load begins; favicon may be null, and the arguments pass straight through.
        n_onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading the URL itself; false lets it proceed, per
        // the WebViewClient contract.
        return n_shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs when a page finishes loading; no Java-side work happens besides the forward.
        n_onPageFinished(view, url);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        // refList starts null and is created only here.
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

    private native void n_onPageFinished(WebView view, String url);

    private native void n_onPageStarted(WebView view, String url, Bitmap favicon);

    private native boolean n_shouldOverrideUrlLoading(WebView view, String url);
}
