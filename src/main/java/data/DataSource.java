package data;

/**
 * Data source type of MobileDetailActivity's dataSource field, which nothing in the program reads.
 */
public class DataSource {
}
