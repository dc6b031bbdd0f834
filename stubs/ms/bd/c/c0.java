/*
 * Stand-in for the core of the SDK that ms.bd.c belongs to (not rebuilt): a() gives the running
 * core, which this stand-in always is.
 */
package ms.bd.c;

public final class c0 {
    private static final c0 core = new c0();

    public static c0 a() {
        return core;
    }
}
