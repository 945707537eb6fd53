package app.selection;

import app.rate.RatePlan;

/**
 * The insurance picked for the consultation; an empty one stands for none.
 */
public class ServiceSelection extends RatePlan {
}
