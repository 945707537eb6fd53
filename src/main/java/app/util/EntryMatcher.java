/*
 * Predicate over a PlanSelectDialog, an int slot and two Product2 values.
 */
package app.util;

import app.model.Product2;

import app.discount.PlanSelectDialog;

public interface EntryMatcher {

    boolean matches(PlanSelectDialog dialog, int slot, Product2 currentGuide, Product2 targetGuide);
}
