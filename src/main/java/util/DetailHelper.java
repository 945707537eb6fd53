package util;

/**
 * Helper type of MobileDetailActivity's detailHelper field, which nothing in the program reads.
 */
public class DetailHelper {
}
