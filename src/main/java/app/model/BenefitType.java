/*
 * Names the five benefit kinds as plain enum constants with no fields or methods; their
 * declaration order sets each constant's ordinal.
 */
package app.model;

public enum BenefitType {
    NONE, POINT, OTHER, CASH, STORAGE_CARD;
}
