/*
 * Holds four color values as longs, a container and content color for the enabled state and the
 * same pair for the disabled state, and returns one color of each pair according to a boolean
 * enabled flag. The fields are final, so copy builds a new instance rather than changing this one.
 * Equality and hashing both use all four longs, so instances with equal colors are interchangeable
 * as keys.
 */
package R;


import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EnabledStateColors {
    private final long containerColor;
    private final long contentColor;
    private final long disabledContainerColor;
    private final long disabledContentColor;

    /**
     * Both the public constructor and copy pass the colors in this order: container, content,
     * disabled container, disabled content.
     */
    private EnabledStateColors(
            long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor
    ) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
    }

    /**
     * The marker is never read. This constructor only forwards to the private one.
     */
    public EnabledStateColors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, DefaultConstructorMarker marker) {
        this(containerColor, contentColor, disabledContainerColor, disabledContentColor);
    }

    /**
     * containerColor() chooses between the enabled and the disabled container color, and
     * contentColor() between the two content colors, on the same flag.
     */
    public final long containerColor(boolean enabled) {
        // For example, containerColor(false) returns disabledContainerColor, whatever
        // containerColor holds.
        return enabled ? this.containerColor : this.disabledContainerColor;
    }

    public final long contentColor(boolean enabled) {
        return enabled ? this.contentColor : this.disabledContentColor;
    }

    public final EnabledStateColors copy(
            long containerColor, long contentColor, long disabledContainerColor,
            long disabledContentColor
    ) {
        // 16 marks a value that was not given: the current one is kept
        long newContainerColor = containerColor != 16 ? containerColor : this.containerColor;
        long newContentColor = contentColor != 16 ? contentColor : this.contentColor;
        long newDisabledContainerColor = disabledContainerColor != 16 ? disabledContainerColor : this.disabledContainerColor;
        long newDisabledContentColor = disabledContentColor != 16 ? disabledContentColor : this.disabledContentColor;
        return new EnabledStateColors(newContainerColor, newContentColor, newDisabledContainerColor, newDisabledContentColor);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof here accepts only EnabledStateColors instances.
        if (o == null || ! (o instanceof EnabledStateColors)) return false;

        EnabledStateColors other = (EnabledStateColors) o;
        if (this.containerColor != other.containerColor) return false;
        if (this.contentColor != other.contentColor) return false;
        if (this.disabledContainerColor != other.disabledContainerColor) return false;
        // Every field must match exactly, so two instances that differ only in a disabled color
        // are unequal.
        return this.disabledContentColor == other.disabledContentColor;
    }

    /**
     * Combines the four fields in declaration order with the multiply-by-31 scheme.
     */
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits of each value before the mixing step.
        int result = Long.hashCode(this.containerColor);
        result = result * 31 + Long.hashCode(this.contentColor);
        result = result * 31 + Long.hashCode(this.disabledContainerColor);
        result = result * 31 + Long.hashCode(this.disabledContentColor);
        return result;
    }
}
