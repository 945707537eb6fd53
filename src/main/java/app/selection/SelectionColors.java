/*
 * Immutable value holding two packed long colors, one for selection handles and one for the
 * selection background. equals, hashCode and toString each go through w0_2 calls on both fields.
 */
package app.selection;

import n0.w0_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SelectionColors {
    private final long backgroundColor;
    private final long handleColor;

    /**
     * Public entry point that forwards to the private constructor; DefaultSelectionColors calls it
     * with a null marker.
     */
    public SelectionColors(long handleColor, long backgroundColor, DefaultConstructorMarker marker) {
        this(handleColor, backgroundColor);
    }

    public final long getBackgroundColor() {
        return this.backgroundColor;
    }

    public final long getHandleColor() {
        return this.handleColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SelectionColors))
            return false;
        if (!w0_2.m(this.handleColor, ((SelectionColors) other).handleColor) || !w0_2.m(this.backgroundColor, ((SelectionColors) other).backgroundColor))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as 31 times the handle hash plus the background hash.
        return (w0_2.s(this.handleColor) * 31) + w0_2.s(this.backgroundColor);
    }

    @Override
    public String toString() {
        // The text labels the fields selectionHandleColor and selectionBackgroundColor.
        return "SelectionColors(selectionHandleColor=" + ((Object) w0_2.t(this.handleColor)) + ", selectionBackgroundColor=" + ((Object) w0_2.t(this.backgroundColor)) + ')';
    }

    private SelectionColors(long handleColor, long backgroundColor) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
    }
}
