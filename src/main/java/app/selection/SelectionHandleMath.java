/*
 * Computes a selection handle's position for a text offset from calls on an M_2 value, clamping
 * both coordinates to bounds taken from layout.B().
 */
package app.selection;

import M0.M_2;

import kotlin.ranges.RangesKt;

public abstract class SelectionHandleMath {
    public static final float getHandleOffset(M_2 layout, int offset, boolean isStart, boolean isCrossed) {
        boolean sameLine = true;
        // An uncrossed start handle and a crossed end handle pass the offset itself, and the other
        // two cases pass offset - 1 floored at 0; e.g. an uncrossed end handle at 5 passes 4.
        int lineIndex = layout.c(isStart && !isCrossed ? offset : (isStart || !isCrossed) ? Math.max(offset - 1, 0) : offset);
        if (layout.y(offset) != lineIndex)
            sameLine = false;
        return layout.j(offset, sameLine);
    }

    public static final long getSelectionHandlePosition(M_2 layout, int offset, boolean isStart, boolean isCrossed) {
        int line = layout.q(offset);
        if (line >= layout.n())
            return m0.g_2.b.b();
        float handleHorizontalPosition = RangesKt.coerceIn(getHandleOffset(layout, offset, isStart, isCrossed), 0.0f, Z0.t_2.g(layout.B()));
        float handleVerticalPosition = RangesKt.coerceIn(layout.m(line), 0.0f, Z0.t_2.f(layout.B()));
        return m0.h_2.a(handleHorizontalPosition, handleVerticalPosition);
    }
}
