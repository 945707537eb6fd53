package rental;

import app.product.RentalType;
import app.telecom.Carrier;

/**
 * An installment-support (rental) product chosen for the consultation: its name, the rental type,
 * the installment months it allows (the first is the default), the insurance it comes with
 * ("0" or empty for none), the insurance option it takes over and the prepayment.
 */
public class RentalProduct {
    private String insuranceIdx = "";
    private int[] months = new int[0];
    private String name = "";
    private RentalType rentalType = RentalType.TYPE_NULL;
    private int prepayment;
    private String optionCode = "";

    public RentalProduct(String name, RentalType rentalType, int[] months, String insuranceIdx) {
        this.name = name;
        this.rentalType = rentalType;
        this.months = months;
        this.insuranceIdx = insuranceIdx;
    }

    public String getInsuranceIdx() {
        return insuranceIdx;
    }

    public int[] getMonths() {
        return months;
    }

    public String getName() {
        return name;
    }

    public RentalType getRentalType() {
        return rentalType;
    }

    public void setPrepayment(int prepayment) {
        this.prepayment = prepayment;
    }

    public int getPrepayment() {
        return prepayment;
    }

    /** The insurance option code the product takes over. */
    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getOptionCode() {
        return optionCode;
    }

    /** What the carrier calls these products, as Product.categoryLabel gives it. */
    public static String getLabel(Carrier carrier) {
        return app.product.Product.categoryLabel(carrier);
    }
}
