package rental;

/**
 * Rental product.
 */
public class RentalProduct {
    private CharSequence insuranceIdx;
    private String months;
    private String name;
    private boolean rentalType;
    private int prepayment;

    public CharSequence getInsuranceIdx() {
        return insuranceIdx;
    }

    public String getMonths() {
        return months;
    }

    public String getName() {
        return name;
    }

    public boolean getRentalType() {
        return rentalType;
    }

    public void setPrepayment(int prepayment) {
        this.prepayment = prepayment;
    }
}
