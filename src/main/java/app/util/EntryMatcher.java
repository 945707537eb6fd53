package app.util;

import app.model.GuideType;

import app.discount.PlanSelectDialog;

/**
 * Single-method interface, so a lambda can supply it.
 */
public interface EntryMatcher {

    boolean matches(PlanSelectDialog dialog, int slot, GuideType currentGuide, GuideType targetGuide);
}
