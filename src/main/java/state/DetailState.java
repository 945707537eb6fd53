package state;

/**
 * State type of MobileDetailActivity's detailState field, which nothing in the program reads.
 */
public class DetailState {
}
