package model;

/**
 * A plan picked from the plan list (PlanBase): its code, and whether it is the customized plan.
 */
public interface PlanSelection {
    String getCode();

    boolean isChanged();
}
