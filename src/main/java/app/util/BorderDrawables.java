/*
 * Builds rectangle drawables for view backgrounds: one whose stroke is shifted past chosen edges,
 * and one with all four corners rounded alike. The bordered version wraps a GradientDrawable in a
 * one-layer LayerDrawable and moves the layer edge outward for each side listed. The two Default
 * methods take a bit mask, replace the flagged arguments with fixed values, then delegate.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import kotlin.collections.ArraysKt;

public abstract class BorderDrawables {

    public static final Drawable createBorderDrawable(Side[] sides, int borderWidth, Integer borderColor, Integer fillColor) {
        // Each listed side gets an inset of minus borderWidth, which moves that edge outward so
        // its stroke lies outside the drawable's bounds. For example, sides {LEFT, BOTTOM} with
        // width 2 give insets (-2, 0, 0, -2). A null sides array gives no insets.
        int insetLeft = sides != null && ArraysKt.contains(sides, Side.LEFT) ? -borderWidth : 0;
        int insetTop = sides != null && ArraysKt.contains(sides, Side.TOP) ? -borderWidth : 0;
        int insetRight = sides != null && ArraysKt.contains(sides, Side.RIGHT) ? -borderWidth : 0;
        int insetBottom = sides != null && ArraysKt.contains(sides, Side.BOTTOM) ? -borderWidth : 0;
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // With no border color no stroke is set, but the insets are still applied.
        if(borderColor != null) {
            shape.setStroke(borderWidth, borderColor);
        }

        if(fillColor != null) {
            shape.setColor(fillColor);
        }

        Drawable[] layers = new Drawable[]{(Drawable)shape};
        LayerDrawable drawable = new LayerDrawable(layers);
        drawable.setLayerInset(0, insetLeft, insetTop, insetRight, insetBottom);

        return (Drawable)drawable;
    }

    // each set bit in mask replaces the matching argument with its default
    public static Drawable createBorderDrawableDefault(Side[] sides, int borderWidth, Integer borderColor, Integer fillColor, int mask, Object marker) {
        // Bits 1, 2, 4 and 8 stand for sides, borderWidth, borderColor and fillColor. For example,
        // mask 6 sets the width to 1 and removes the stroke.
        if ((mask & 1) != 0) {
            sides = (Side[])null;
        }

        if ((mask & 2) != 0) {
            borderWidth = 1;
        }

        if ((mask & 4) != 0) {
            borderColor = (Integer)null;
        }

        if ((mask & 8) != 0) {
            fillColor = (Integer)null;
        }

        return createBorderDrawable(sides, borderWidth, borderColor, fillColor);
    }

    public static final Drawable createRoundedDrawable(float cornerRadius, int borderWidth, int borderColor, Integer fillColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(borderWidth, borderColor);
        if(fillColor != null) shape.setColor(fillColor);
        // setCornerRadii takes an x and y radius for each of the four corners, so eight equal
        // values round every corner the same.
        shape.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});

        return shape;
    }

    // each set bit in mask replaces the matching argument with its default
    public static Drawable createRoundedDrawableDefault(float cornerRadius, int borderWidth, int borderColor, Integer fillColor, int mask, Object marker) {
        // Bit 1 sets the radius to 24, bit 2 sets the width to 1, and bit 8 removes the fill.
        if ((mask & 1) != 0) {
            cornerRadius = 24.0F;
        }

        if ((mask & 2) != 0) {
            borderWidth = 1;
        }

        if ((mask & 8) != 0) {
            fillColor = null;
        }

        return createRoundedDrawable(cornerRadius, borderWidth, borderColor, fillColor);
    }
}
