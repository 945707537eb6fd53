package util;

/**
 * Helper type of MobileDetailActivity's viewHelper field, which nothing in the program reads.
 */
public class ViewHelper {
}
