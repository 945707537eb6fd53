package yakjung;

/**
 * Standard instalment data.
 */
public interface StandardHalbuYakjungRepository {
}
