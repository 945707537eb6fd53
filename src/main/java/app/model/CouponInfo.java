package app.model;

/**
 * One welfare discount that the coupon dialog lists: its name, detail and note lines, whether its
 * amount is a price or a percent, and that amount (the rate or the price), which the dialog hands
 * on as getPosition.
 */
public class CouponInfo {
    private final String name;
    private final String detail;
    private final String note;
    private final PriceType priceType;
    private final int position;

    public CouponInfo(String name, String detail, String note, PriceType priceType, int position) {
        this.name = name;
        this.detail = detail;
        this.note = note;
        this.priceType = priceType;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getNote() {
        return note;
    }

    public PriceType getPriceType() {
        return priceType;
    }

    public int getPosition() {
        return position;
    }
}
