package model;

/**
 * Rental option.
 */
public class RentalOption {
}
