/*
 * Checks that a handler registered with b.a under an int id is what b.b calls with its four
 * arguments, that an id cannot be registered twice, and that unknown ids and failing handlers
 * surface as RuntimeException. Each test uses its own ids because registration goes through static
 * calls.
 */
package ms.bd.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BTest {
    @Test
    public void registeredHandlerGetsTheArgumentsAndItsIdCannotBeTakenAgain() {
        // The handler joins its arguments, so data3 "s", data1 1, data2 2 and extra "x" give
        // "s12x".
        b.a(9001, new b.a_2() {
            @Override
            protected Object a(int data1, long data2, String data3, Object extra) {
                return data3 + data1 + data2 + extra;
            }
        });
        assertEquals("s12x", b.b(9001, 1, 2L, "s", "x"));
        assertThrows(RuntimeException.class, () -> b.a(9001, new b.a_2() {
        }));
    }

    @Test
    public void unknownIdAndFailingHandlerThrow() {
        // Id 9002 was never registered, so the call throws.
        assertThrows(RuntimeException.class, () -> b.b(9002, 0, 0L, null, null));
        Exception failure = new Exception("failed");
        b.a(9003, new b.a_2() {
            @Override
            protected Object a(int data1, long data2, String data3, Object extra) throws Throwable {
                throw failure;
            }
        });
        // The handler's own exception must come back as the cause of the RuntimeException, the
        // same object and not a copy.
        assertSame(failure, assertThrows(RuntimeException.class, () -> b.b(9003, 0, 0L, null, null)).getCause());
    }
}
