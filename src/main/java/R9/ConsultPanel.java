package R9;

/**
 * Panel type of MobileDetailActivity's consultPanel field, which nothing in the program reads.
 */
public class ConsultPanel {
}
