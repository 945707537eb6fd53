package manager;

/**
 * Manager type of MobileDetailActivity's detailManager field, which nothing in the program reads.
 */
public class DetailManager {
}
