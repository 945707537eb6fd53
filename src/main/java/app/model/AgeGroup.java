/*
 * Lists four age categories as plain enum constants, one of them NONE.
 */
package app.model;

public enum AgeGroup {
    ADULT,
    SENIOR,
    YOUTH,
    NONE
}
