/*
 * Stand-in for the Mono for Android runtime, which can't be had here, nor can the app's managed
 * assembly. register binds each peer's native methods through JNI to the trampolines of
 * runtime.c, which hand every call to dispatch. The managed side is what the host binds to a
 * managed type name; with nothing bound, a call runs the Java base method, as an unoverridden
 * Mono.Android member does.
 */
package mono.android;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

public final class Runtime {
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);
    private static final Map<String, Managed> managedTypes = Collections.synchronizedMap(new HashMap<>());
    private static final Map<Object, String> activatedPeers = Collections.synchronizedMap(new WeakHashMap<>());

    static {
        System.loadLibrary("monoruntime");
    }

    /** The implementation of a managed type, as the app's managed code would give it. */
    public interface Managed {
        /** A peer of this type was activated with its managed constructor's arguments. */
        default void activate(Object peer, Object[] args) {
        }

        /**
         * A callback of one of this type's peers, named as the Java method that it overrides;
         * base runs that Java base method with the same arguments.
         */
        Object call(Object peer, String method, Object[] args, Callable<Object> base) throws Exception;
    }

    private Runtime() {
    }

    /**
     * Binds the native method of each newline-terminated entry "name:signature:handler" of
     * javaClass. The handler getters belong to the managed assembly, which isn't loaded here.
     */
    public static void register(String managedType, Class<?> javaClass, String methods) {
        // Unlike Mono for Android, whose register is native and hands the list to the managed
        // runtime, this stub ignores managedType and each entry's handler, binding only the name
        // and signature.
        for (String entry : methods.split("\n")) {
            String[] parts = entry.split(":");
            bind(javaClass, parts[0], parts[1], parts[1].replaceAll("\\[*L[^;]*;|\\[+[ZBCSIJFD]", "L"));
        }
    }

    /** Binds managed, or nothing where null, to the managed type (the type part of its name). */
    public static void bind(String managedType, Managed managed) {
        managedTypes.put(managedType, managed);
    }

    static void activate(String managedType, Object peer, Object[] args) {
        activatedPeers.put(peer, managedType);
        Managed managed = managedTypes.get(managedType);
        if (managed != null) {
            managed.activate(peer, args);
        }
    }

    /** Binds name, of that signature, to the trampoline of its shape, e.g. (IIL)V. */
    private static native void bind(Class<?> javaClass, String name, String signature, String shape);

    /** Called by the trampolines, from within the peer's native method. */
    private static Object dispatch(Object peer, Object[] args) throws Exception {
        StackWalker.StackFrame frame = WALKER.walk(frames -> frames.skip(1).findFirst()).orElseThrow();
        String method = frame.getMethodName().substring("n_".length());
        MethodType type = frame.getMethodType();
        Callable<Object> base = () -> callBase(frame.getDeclaringClass(), method, type, peer, args);
        Managed managed = managedTypes.get(activatedPeers.get(peer));
        Object result = managed != null ? managed.call(peer, method, args, base) : base.call();
        return type.returnType() == void.class ? null : type.wrap().returnType().cast(result);
    }

    private static Object callBase(Class<?> peerClass, String method, MethodType type, Object peer, Object[] args)
            throws Exception {
        MethodHandle handle = MethodHandles.privateLookupIn(peerClass, MethodHandles.lookup())
                .findSpecial(peerClass.getSuperclass(), method, type, peerClass);
        try {
            return handle.bindTo(peer).invokeWithArguments(args);
        } catch (AbstractMethodError e) {
            throw (Error) new AbstractMethodError(peerClass.getName() + "." + method
                    + " has no managed implementation bound, and its base method is abstract").initCause(e);
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
