package app.model;

/**
 * Additional service on a plan.
 */
public class DetailItem {
}
