package model;

/**
 * Contract plan.
 */
public class ContractPlan {
}
