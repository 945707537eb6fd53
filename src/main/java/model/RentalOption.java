package model;

/**
 * Rental option.
 */
public class RentalOption {
    private boolean discountType;
    private int discountValue;
    private String optionName;

    public boolean getDiscountType() {
        return discountType;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public String getOptionName() {
        return optionName;
    }
}
