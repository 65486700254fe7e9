/*
 * Stand-in for the Mono for Android runtime's TypeManager, which can't be had here: it creates the
 * managed peer of a Java peer (see Runtime) with its managed constructor's arguments.
 */
package mono.android;

public final class TypeManager {
    private TypeManager() {
    }

    /**
     * Activates the managed peer of instance. signature lists the managed constructor's parameter
     * types, separated by colons and empty for none, one for each of args.
     */
    public static void Activate(String typeName, String signature, Object instance, Object[] args) {
        int parameters = signature.isEmpty() ? 0 : signature.split(":", -1).length;
        if (parameters != args.length) {
            throw new IllegalArgumentException("The constructor of " + typeName + " takes " + parameters
                    + " arguments (" + signature + "), not " + args.length);
        }
        // This stub keeps only the type part before the first comma; Mono for Android resolves the
        // type from the whole name.
        Runtime.activate(typeName.split(",")[0], instance, args);
    }
}
