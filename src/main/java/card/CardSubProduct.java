/*
 * Holds one product or promotion a card adds: its id, name, discount steps, integer rate, limit
 * texts, exceptions and performance requirement. The constructor takes each field from its
 * argument unless that field's mask bit is set, and the setters can replace any field afterwards.
 */
package card;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import model.DiscountItem;

/**
 * A product or promotion a card adds, with its discount steps, rate, limits and exceptions.
 */
public class CardSubProduct {
    private String id;
    private String name;
    private List<DiscountItem> discounts;
    private int rate;
    private String[] limits;
    private String exceptions;
    private String performanceRequired;

    /** Each set bit of mask (bit 0 for id ... bit 6 for performanceRequired) takes the default. */
    public CardSubProduct(String id, String name, List<DiscountItem> discounts, int rate, String[] limits,
                          String exceptions, String performanceRequired, int mask, DefaultConstructorMarker marker) {
        // With mask 5 (bits 0 and 2), id becomes the empty string and discounts null, while name,
        // rate and the rest keep their arguments; only id and name default to empty strings.
        this.id = (mask & 1) != 0 ? "" : id;
        this.name = (mask & 2) != 0 ? "" : name;
        this.discounts = (mask & 4) != 0 ? null : discounts;
        this.rate = (mask & 8) != 0 ? 0 : rate;
        this.limits = (mask & 16) != 0 ? null : limits;
        this.exceptions = (mask & 32) != 0 ? null : exceptions;
        this.performanceRequired = (mask & 64) != 0 ? null : performanceRequired;
    }

    /**
     * Fields are not final, so a value set here replaces either the default or the constructor
     * argument.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDiscounts(List<DiscountItem> discounts) {
        this.discounts = discounts;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setLimits(String[] limits) {
        this.limits = limits;
    }

    public void setExceptions(String exceptions) {
        this.exceptions = exceptions;
    }

    public void setPerformanceRequired(String performanceRequired) {
        this.performanceRequired = performanceRequired;
    }
}
