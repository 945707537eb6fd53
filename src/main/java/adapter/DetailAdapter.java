package adapter;

/**
 * Adapter type of MobileDetailActivity's detailAdapter field, which nothing in the program reads.
 */
public class DetailAdapter {
}
