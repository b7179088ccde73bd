// Tests the library pieces in unnamed through the first-commit classes that use them.
package unnamed;

import static org.junit.Assert.*;

import com.google.android.exoplayer2.DefaultLoadControl;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(Enclosed.class)
public class LibraryPiecesTest {
    // DefaultLoadControl reads android.os.Build, which needs an Android runtime.
    @RunWith(RobolectricTestRunner.class)
    public static class OnAndroid {
        @Test public void loadControlIsNewEachCall() {
            LoadControlSupplier s = new LoadControlSupplier();
            Object a = s.get();
            assertTrue(a instanceof DefaultLoadControl);
            assertNotSame(a, s.get());
        }
    }

    public static class Plain {
        static void assertNpe(String name, ThrowingRunnable r) {
            assertTrue(assertThrows(NullPointerException.class, r).getMessage().contains(name));
        }

        @Test public void longRange() {
            LongRange r = new LongRange(1, 2);
            assertTrue(r.contains(1) && r.contains(2));
            assertFalse(r.contains(0) || r.contains(3));
            assertEquals(new LongRange(1, 2), r);
            assertNotEquals(new LongRange(1, 3), r);
            assertEquals(new LongRange(5, 1), new LongRange(9, 2));
            assertEquals(-1, new LongRange(5, 1).hashCode());
            assertEquals("1..2", r.toString());
            assertEquals(1L, r.getStart());
            assertEquals(2L, r.getEndInclusive());
        }

        @Test public void randomIsCallingThreads() {
            assertSame(ThreadLocalRandom.current(), new ThreadLocalRandomProvider().getRandom());
        }

        @Test public void kind0ElementToStringWithSelfMarker() {
            List<Object> list = new ArrayList<>();
            assertEquals("7", new SwitchLambda(list, 0).invoke(7));
            assertEquals("(this Collection)", new SwitchLambda(list, 0).invoke(list));
        }

        @Test public void kind1PrefixPlusLine() {
            assertEquals("> hi", new SwitchLambda("> ", 1).invoke("hi"));
            assertNpe("line", () -> new SwitchLambda("> ", 1).invoke(null));
        }

        @Test public void kind2InclusiveSubstring() {
            assertEquals("cde", new SwitchLambda("abcdef", 2).invoke(new IntInterval(2, 4)));
            assertNpe("it", () -> new SwitchLambda("abc", 2).invoke(null));
            assertNpe("<this>", () -> new SwitchLambda(null, 2).invoke(new IntInterval(0, 0)));
        }

        @Test public void kind3ResumesWithUnit() {
            ResumableImpl r = new ResumableImpl();
            assertSame(UnitValue.INSTANCE, new SwitchLambda(r, 3).invoke(null));
            assertSame(UnitValue.INSTANCE, r.result);
        }

        @Test public void kind4AddsTypeThenValue() {
            class Simple {}
            PolySerializer s = new PolySerializer(new ClassReference(Simple.class));
            DescriptorBuilder b = new DescriptorBuilder();
            assertSame(UnitValue.INSTANCE, new SwitchLambda(s, 4).invoke(b));
            assertEquals(List.of("type", "value"), b.names);
            assertSame(TextSerializer.DESCRIPTOR, b.descriptors.get(0));
            assertEquals("kotlinx.serialization.Polymorphic<Simple>", b.descriptors.get(1).serialName());
            assertNpe("$this$buildSerialDescriptor", () -> new SwitchLambda(s, 4).invoke(null));
        }

        @Test public void otherKindsNameAndSerialName() {
            GeneratedDescriptor g = new GeneratedDescriptor(new String[] {"id", "title"},
                    new ElementDescriptor[] {new ElementDescriptor("kotlin.Int"), TextSerializer.DESCRIPTOR});
            assertEquals("title: kotlin.String", new SwitchLambda(g, 5).invoke(1));
            assertEquals("id: kotlin.Int", new SwitchLambda(g, -1).invoke(0));
        }
    }
}
