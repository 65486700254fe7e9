/*
 * Stand-in for the Mono for Android runtime's IGCUserPeer, which can't be had here: the interface
 * through which the runtime keeps a peer's managed references alive.
 */
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object reference);

    void monodroidClearReferences();
}
