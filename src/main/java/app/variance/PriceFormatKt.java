/*
 * Converts an integer price to display text, using StringUtils for ordinary amounts.
 */
package app.variance;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class PriceFormatKt {
    public static final String formatPrice(int price) {
        String text;
        // Only 18 yields the fixed label; every other value, zero included, goes to the formatter.
        if (price == 18) {
            text = "확인불가";
        } else {
            String formatted = StringUtils.formatPrice(price, false);
            Intrinsics.checkNotNullExpressionValue(formatted, "setWonformat(...)");
            text = formatted;
        }

        return text;
    }
}
