/*
 * Stand-in for the native library behind ms.bd.c (not rebuilt). It decodes none of the hidden
 * strings: every call answers with its string argument as given.
 */
package ms.bd.c;

public final class h {
    public static Object a(int msgId, int data1, long data2, String data3, Object extra) {
        return data3;
    }
}
