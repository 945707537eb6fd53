package model;

/**
 * Plan selection.
 */
public class PlanSelection {
}
