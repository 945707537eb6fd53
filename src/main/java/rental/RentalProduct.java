package rental;

import app.product.Product;
import app.product.RentalType;
import app.telecom.Carrier;

/**
 * An installment-support (rental) product chosen for the consultation: the server's product
 * (life/list) it stands for, with the prepayment and the insurance option it takes over. Its
 * name, rental type, months (monthList, the first the default) and insurance (ins_idx) are the
 * product's.
 */
public class RentalProduct {
    private final Product product;
    private int prepayment;
    private String optionCode = "";

    public RentalProduct(Product product) {
        this.product = product;
    }

    /** The server's product, which the consultation holds as its discount info. */
    public Product getProduct() {
        return product;
    }

    /** The insurance the product comes with, null for none. */
    public String getInsuranceIdx() {
        return product.getDescription();
    }

    public int[] getMonths() {
        return product.getIds();
    }

    public String getName() {
        return product.getName();
    }

    public RentalType getRentalType() {
        return product.getRentalType();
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
