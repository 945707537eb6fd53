package fee;

/**
 * A fee row.
 */
public class FeeRow {
}
