package resource;

/**
 * Result item.
 */
public class ResultItem {
}
