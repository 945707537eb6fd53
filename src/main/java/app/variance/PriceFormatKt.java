package app.variance;

import app.util.StringUtils;

import P5.Intrinsics;

public abstract class PriceFormatKt {
    /**
     * Only 18 is shown as "확인불가". Every other price goes through setWonformat.
     */
    public static final String formatPrice(int price) {
        String text;
        if (price == 18) {
            text = "확인불가";
        } else {
            String formatted = StringUtils.formatPrice(price, false);
            Intrinsics.d(formatted, "setWonformat(...)");
            text = formatted;
        }

        return text;
    }
}
