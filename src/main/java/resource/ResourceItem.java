package resource;

/**
 * Resource item.
 */
public class ResourceItem {
}
