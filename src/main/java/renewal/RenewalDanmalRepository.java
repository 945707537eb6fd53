package renewal;

/**
 * Renewal device data.
 */
public interface RenewalDanmalRepository {
}
