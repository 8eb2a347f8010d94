package unnamed;

import java.util.List;

/** Compiled for Java 8 and read back as .clazz by ClassFileTest. */
public class Fixture {
    public static final int X = 42;

    @Deprecated
    public static <T extends Comparable<T>> T max(List<T> items) {
        T best = null;
        for (T t : items) {
            if (best == null || t.compareTo(best) > 0) best = t;
        }
        return best;
    }

    public static int join(int sep, String... parts) {
        return parts.length + sep;
    }

    static int pick(int n, long big) {
        switch (n) {
            case 1: return 10;
            case 2: return 20;
            case 3: return 30;
        }
        switch ((int) big) {
            case -70000: return 1;
            case 9000: return 2;
        }
        return 0;
    }

    // a lambda: method handle, method type and invoke-dynamic constants
    static Runnable task() {
        return () -> {};
    }

    public class Inner {
        public Inner(String name) {
        }
    }
}
