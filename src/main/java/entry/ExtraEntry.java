package entry;

/**
 * Extra entry.
 */
public class ExtraEntry {
}
