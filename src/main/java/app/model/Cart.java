package app.model;

/**
 * Cable consultation bundle.
 */
public class Cart {
}
