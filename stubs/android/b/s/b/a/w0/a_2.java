// Stand-in for Google Play services: null checks.
package b.s.b.a.w0;

public final class a_2 {
    public static <T> T h(T ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }
}
