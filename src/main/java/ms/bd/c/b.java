/*
 * Keeps a static table of handlers keyed by integer id and dispatches calls to them. Registering
 * through a(int, a_2) rejects a second handler for an id that is already used. b looks up the
 * handler and runs it, wrapping any Throwable in a RuntimeException.
 */
package ms.bd.c;

import android.util.SparseArray;

import androidx.annotation.Keep;

import com.bytedance.JProtect;

/**
 * Handlers registered by id; the a(...) overloads forward straight to h.
 */
@Keep
@JProtect
public final class b {
    public static abstract class a_2 {
        /**
         * Drops msgId and passes the rest on, so a subclass that does not need the id overrides
         * only the four-argument hook.
         */
        public Object a(int msgId, int data1, long data2, String data3, Object extra) throws Throwable {
            return a(data1, data2, data3, extra);
        }

        /**
         * Default hook that returns null unless a subclass overrides it.
         */
        protected Object a(int data1, long data2, String data3, Object extra) throws Throwable {
            return null;
        }
    }

    /**
     * Keyed by msgId; the code here only adds entries and never removes them.
     */
    private static SparseArray<a_2> a = new SparseArray<>();

    public static void a(int msgId, a_2 handler) {
        a_2 existing = a.get(msgId);
        // A duplicate id throws instead of replacing the first handler, and the existing handler's
        // toString goes into the message.
        if (existing != null) {
            throw new RuntimeException(String.format((String) h.a(0x1000001, 0, 0L, "", new byte[]{}), existing.toString()));
        }
        a.put(msgId, handler);
    }

    public static Object b(int msgId, int data1, long data2, String data3, Object extra) {
        a_2 handler = a.get(msgId);
        if (handler != null) {
            try {
                return handler.a(msgId, data1, data2, data3, extra);
            } catch (Throwable e) {
                // Checked Throwables from the handler become unchecked, so b needs no throws
                // clause.
                throw new RuntimeException(e);
            }
        }
        // An id with no handler also throws, so b never returns normally for an unknown id.
        throw new RuntimeException(String.format((String) h.a(0x1000001, 0, 0L, "", new byte[]{}), msgId));
    }

    public static Object a(int msgId, int data1, long data2, String data3, Object extra) {
        return h.a(msgId, data1, data2, data3, extra);
    }

    /**
     * These overloads fill the arguments they leave out with 0, 0L or null.
     */
    public static Object a(int msgId) {
        return h.a(msgId, 0, 0L, null, null);
    }

    public static Object a(int msgId, long data) {
        return h.a(msgId, 0, data, null, null);
    }

    public static Object a(int msgId, String data) {
        return h.a(msgId, 0, 0L, data, null);
    }
}
