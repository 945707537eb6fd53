package R;


import kotlin.jvm.internal.DefaultConstructorMarker;

public final class a_2 {
    private final long a;
    private final long b;
    private final long c;
    private final long d;

    private a_2(
            long a, long b, long c, long d
    ) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * The marker is never read. This constructor only forwards to the private one.
     */
    public a_2(long a, long b, long c, long d, DefaultConstructorMarker marker) {
        this(a, b, c, d);
    }

    /**
     * a() chooses between fields a and c, and b() chooses between b and d, on the same flag.
     */
    public final long a(boolean condition) {
        return condition ? this.a : this.c;
    }

    public final long b(boolean condition) {
        return condition ? this.b : this.d;
    }

    public final a_2 c(
            long a, long b, long c,
            long d
    ) {
        // 16 marks a value that was not given: the current one is kept
        long newA = a != 16 ? a : this.a;
        long newB = b != 16 ? b : this.b;
        long newC = c != 16 ? c : this.c;
        long newD = d != 16 ? d : this.d;
        return new a_2(newA, newB, newC, newD);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ! (o instanceof a_2)) return false;

        a_2 other = (a_2) o;
        if (this.a != other.a) return false;
        if (this.b != other.b) return false;
        if (this.c != other.c) return false;
        return this.d == other.d;
    }

    /**
     * Combines the four fields in declaration order with the multiply-by-31 scheme.
     */
    public int hashCode() {
        int result = Long.hashCode(this.a);
        result = result * 31 + Long.hashCode(this.b);
        result = result * 31 + Long.hashCode(this.c);
        result = result * 31 + Long.hashCode(this.d);
        return result;
    }
}
