package model;

/**
 * Consultation state.
 */
public class MobileDetailState {
}
