package model;

/**
 * Plan selection.
 */
public class PlanSelection {
    private String code;
    private boolean changed;

    public String getCode() {
        return code;
    }

    public boolean isChanged() {
        return changed;
    }
}
