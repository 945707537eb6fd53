/*
 * Collects the answers of an order form: the payment number type, add-on plan, delivery change
 * type, service and account numbers, names, contract code, USIM note and the agreement flag. Each
 * field is a plain getter and setter pair with no checks or links between fields. The constructor
 * sets the three enums to NONE, accountNumber to an empty string and agreed to false.
 * serviceNumber, accountName, contractCode, customerName and usimText stay null until set.
 */
package app.model;

public class OrderBuilder {
    private PaymentNumberType numberType;
    private PlanType planType;
    /**
     * Holds a ChangeType and starts as ChangeType.NONE.
     */
    private ChangeType deliveryType;
    private String serviceNumber;
    private String accountName;
    private String contractCode;
    private String customerName;
    private String accountNumber;
    private boolean agreed;
    /** What the join form notes about the USIM (for example that the customer keeps theirs). */
    private String usimText;

    public OrderBuilder() {
        this.numberType = PaymentNumberType.NONE;
        this.accountNumber = "";
        this.planType = PlanType.NONE;
        this.deliveryType = ChangeType.NONE;
        this.agreed = false;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public PaymentNumberType getNumberType() {
        return this.numberType;
    }

    /** The add-on plan chosen on the order form, as getPlanType. */
    public PlanType getAddonPlan() {
        return getPlanType();
    }

    public PlanType getPlanType() {
        return this.planType;
    }

    public String getServiceNumber() {
        return this.serviceNumber;
    }

    public ChangeType getDeliveryType() {
        return this.deliveryType;
    }

    public String getContractCode() {
        return this.contractCode;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getUsimText() {
        return usimText;
    }

    public void setUsimText(final String usimText) {
        this.usimText = usimText;
    }

    /**
     * Stays false until setAgreed(true) is called; nothing in this class checks it against the
     * other fields.
     */
    public boolean isAgreed() {
        return this.agreed;
    }

    public void setCustomerName(final String customerName) {
        this.customerName = customerName;
    }

    public void setAgreed(final boolean agreed) {
        this.agreed = agreed;
    }

    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setNumberType(final PaymentNumberType numberType) {
        this.numberType = numberType;
    }

    public void setPlanType(final PlanType planType) {
        this.planType = planType;
    }

    public void setServiceNumber(final String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public void setDeliveryType(final ChangeType deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setContractCode(final String contractCode) {
        this.contractCode = contractCode;
    }

    public void setAccountName(final String accountName) {
        this.accountName = accountName;
    }

    /**
     * Which identifier the payment uses; each constant carries a display label that getLabel
     * returns, and NONE is the value a new OrderBuilder starts with.
     */
    public enum PaymentNumberType {
        NONE("미적용"),
        DANMALNUM("단말기 일련번호"),
        CARDNUM("신용카드 번호"),
        ACCOUNTNUM("요금납부 계좌번호"),
        GIRO("지로납부");

        String label;

        PaymentNumberType(final String label) {
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }
    }
}
