package api;

/**
 * A product a discount card adds; discountYn "Y" marks one with discounts, a rate and limits.
 */
public final class ApiProduct {
    private String id;
    private String name;
    private String discountYn;
    private String rate;
    private String limits;
    private String exceptions;
    private String performanceRequired;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDiscountYn() {
        return discountYn;
    }

    public String getRate() {
        return rate;
    }

    public String getLimits() {
        return limits;
    }

    public String getExceptions() {
        return exceptions;
    }

    public String getPerformanceRequired() {
        return performanceRequired;
    }
}
