/*
 * Holds fifteen text styles, one for each display, headline, title, body and label role in large,
 * medium and small sizes, as an immutable value. Callers either pass every style to the main
 * constructor or use the mask constructor. The mask constructor swaps chosen arguments for the
 * matching style from one shared Material Typography, created once when the class loads, and then
 * delegates to the main constructor. Equality, hashing and the string form are all derived from
 * the fifteen fields in declaration order, so two instances holding equal styles can stand in for
 * each other as map keys or in comparisons.
 */
package R;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


/**
 * Every field is final and assigned once in the main constructor, so a built instance keeps the
 * same style references for its whole life.
 */
public final class Typography {
    /** Material's default styles, for the ones a caller leaves out. */
    private static final androidx.compose.material3.Typography DEFAULTS = new androidx.compose.material3.Typography();

    /**
     * This field order is also the order of both constructors' parameters, of equals, hashCode and
     * toString, and of the mask bits, where displayLarge is bit 0 and labelSmall is bit 14; adding
     * a style means updating all of them together.
     */
    private final TextStyle displayLarge;
    private final TextStyle displayMedium;
    private final TextStyle displaySmall;
    private final TextStyle headlineLarge;
    private final TextStyle headlineMedium;
    private final TextStyle headlineSmall;
    private final TextStyle titleLarge;
    private final TextStyle titleMedium;
    private final TextStyle titleSmall;
    private final TextStyle bodyLarge;
    private final TextStyle bodyMedium;
    private final TextStyle bodySmall;
    private final TextStyle labelLarge;
    private final TextStyle labelMedium;
    private final TextStyle labelSmall;

    /**
     * Stores each argument as given, with no null check and no defaulting; the mask constructor is
     * the path that fills in Material defaults.
     */
    public Typography(TextStyle displayLarge, TextStyle displayMedium, TextStyle displaySmall, TextStyle headlineLarge, TextStyle headlineMedium, TextStyle headlineSmall, TextStyle titleLarge, TextStyle titleMedium, TextStyle titleSmall, TextStyle bodyLarge, TextStyle bodyMedium, TextStyle bodySmall, TextStyle labelLarge, TextStyle labelMedium, TextStyle labelSmall) {
        this.displayLarge = displayLarge;
        this.displayMedium = displayMedium;
        this.displaySmall = displaySmall;
        this.headlineLarge = headlineLarge;
        this.headlineMedium = headlineMedium;
        this.headlineSmall = headlineSmall;
        this.titleLarge = titleLarge;
        this.titleMedium = titleMedium;
        this.titleSmall = titleSmall;
        this.bodyLarge = bodyLarge;
        this.bodyMedium = bodyMedium;
        this.bodySmall = bodySmall;
        this.labelLarge = labelLarge;
        this.labelMedium = labelMedium;
        this.labelSmall = labelSmall;
    }

    public final TextStyle getBodyMedium() {
        return this.bodyMedium;
    }

    public final TextStyle getLabelLarge() {
        return this.labelLarge;
    }

    @Override
    public boolean equals(Object other) {
        // After an identity shortcut and a type test, fields are checked in declaration order and
        // the method returns false at the first mismatch; the class is final, so the instanceof
        // test cannot be satisfied by a subclass with a different equals.
        if (this == other) {
            return true;
        } else if (!(other instanceof Typography)) {
            return false;
        } else {
            TextStyle displayLarge = this.displayLarge;
            Typography typography = (Typography)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise defers to
            // TextStyle.equals.
            if (!Intrinsics.areEqual(displayLarge, typography.displayLarge)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayMedium, typography.displayMedium)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displaySmall, typography.displaySmall)) {
                return false;
            } else if (!Intrinsics.areEqual(this.headlineLarge, typography.headlineLarge)) {
                return false;
            } else if (!Intrinsics.areEqual(this.headlineMedium, typography.headlineMedium)) {
                return false;
            } else if (!Intrinsics.areEqual(this.headlineSmall, typography.headlineSmall)) {
                return false;
            } else if (!Intrinsics.areEqual(this.titleLarge, typography.titleLarge)) {
                return false;
            } else if (!Intrinsics.areEqual(this.titleMedium, typography.titleMedium)) {
                return false;
            } else if (!Intrinsics.areEqual(this.titleSmall, typography.titleSmall)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bodyLarge, typography.bodyLarge)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bodyMedium, typography.bodyMedium)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bodySmall, typography.bodySmall)) {
                return false;
            } else if (!Intrinsics.areEqual(this.labelLarge, typography.labelLarge)) {
                return false;
            } else if (!Intrinsics.areEqual(this.labelMedium, typography.labelMedium)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.labelSmall, typography.labelSmall);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each style's hashCode is called directly, so hashing expects all fifteen fields to be
        // non-null.
        int displayLargeHash = this.displayLarge.hashCode();
        int displayMediumHash = this.displayMedium.hashCode();
        int displaySmallHash = this.displaySmall.hashCode();
        int headlineLargeHash = this.headlineLarge.hashCode();
        int headlineMediumHash = this.headlineMedium.hashCode();
        int headlineSmallHash = this.headlineSmall.hashCode();
        int titleLargeHash = this.titleLarge.hashCode();
        int titleMediumHash = this.titleMedium.hashCode();
        int titleSmallHash = this.titleSmall.hashCode();
        int bodyLargeHash = this.bodyLarge.hashCode();
        int bodyMediumHash = this.bodyMedium.hashCode();
        int bodySmallHash = this.bodySmall.hashCode();
        int labelLargeHash = this.labelLarge.hashCode();
        int labelMediumHash = this.labelMedium.hashCode();
        // Folds the hashes left to right as h = h * 31 + next, starting from displayLarge's hash;
        // for two fields with hashes 2 and 5 this gives 2 * 31 + 5 = 67. Int overflow wraps
        // silently, which does no harm for hashing, and since every field that equals compares is
        // folded in, equal instances get equal hashes.
        return (((((((((((((displayLargeHash * 31 + displayMediumHash) * 31 + displaySmallHash) * 31 + headlineLargeHash) * 31 + headlineMediumHash) * 31 + headlineSmallHash) * 31 + titleLargeHash) * 31 + titleMediumHash) * 31 + titleSmallHash) * 31 + bodyLargeHash) * 31 + bodyMediumHash) * 31 + bodySmallHash) * 31 + labelLargeHash) * 31 + labelMediumHash) * 31 + this.labelSmall.hashCode();
    }

    @Override
    public String toString() {
        // Lists all fifteen styles by name in declaration order, each rendered by TextStyle's own
        // toString.
        return "Typography(displayLarge=" + this.displayLarge + ", displayMedium=" + this.displayMedium + ", displaySmall=" + this.displaySmall + ", headlineLarge=" + this.headlineLarge + ", headlineMedium=" + this.headlineMedium + ", headlineSmall=" + this.headlineSmall + ", titleLarge=" + this.titleLarge + ", titleMedium=" + this.titleMedium + ", titleSmall=" + this.titleSmall + ", bodyLarge=" + this.bodyLarge + ", bodyMedium=" + this.bodyMedium + ", bodySmall=" + this.bodySmall + ", labelLarge=" + this.labelLarge + ", labelMedium=" + this.labelMedium + ", labelSmall=" + this.labelSmall + ")";
    }

    // Each set bit in mask replaces the matching argument with its default style
    public Typography(TextStyle displayLarge, TextStyle displayMedium, TextStyle displaySmall, TextStyle headlineLarge, TextStyle headlineMedium, TextStyle headlineSmall, TextStyle titleLarge, TextStyle titleMedium, TextStyle titleSmall, TextStyle bodyLarge, TextStyle bodyMedium, TextStyle bodySmall, TextStyle labelLarge, TextStyle labelMedium, TextStyle labelSmall, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask maps to the n-th style in declaration order, from 1 for displayLarge up to
        // 16384 for labelSmall. For example mask 5120 is 1024 + 4096, so bodyMedium and labelLarge
        // come from DEFAULTS while the other thirteen arguments are kept; with mask 0 this acts
        // exactly like the main constructor. For a defaulted slot the passed argument is never
        // read, so a caller may pass null there.
        this((mask & 1) != 0 ? DEFAULTS.getDisplayLarge() : displayLarge,
                (mask & 2) != 0 ? DEFAULTS.getDisplayMedium() : displayMedium,
                (mask & 4) != 0 ? DEFAULTS.getDisplaySmall() : displaySmall,
                (mask & 8) != 0 ? DEFAULTS.getHeadlineLarge() : headlineLarge,
                (mask & 16) != 0 ? DEFAULTS.getHeadlineMedium() : headlineMedium,
                (mask & 32) != 0 ? DEFAULTS.getHeadlineSmall() : headlineSmall,
                (mask & 64) != 0 ? DEFAULTS.getTitleLarge() : titleLarge,
                (mask & 128) != 0 ? DEFAULTS.getTitleMedium() : titleMedium,
                (mask & 256) != 0 ? DEFAULTS.getTitleSmall() : titleSmall,
                (mask & 512) != 0 ? DEFAULTS.getBodyLarge() : bodyLarge,
                (mask & 1024) != 0 ? DEFAULTS.getBodyMedium() : bodyMedium,
                (mask & 2048) != 0 ? DEFAULTS.getBodySmall() : bodySmall,
                (mask & 4096) != 0 ? DEFAULTS.getLabelLarge() : labelLarge,
                (mask & 8192) != 0 ? DEFAULTS.getLabelMedium() : labelMedium,
                (mask & 16384) != 0 ? DEFAULTS.getLabelSmall() : labelSmall);
    }
}
