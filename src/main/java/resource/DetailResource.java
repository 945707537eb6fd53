package resource;

/**
 * Detail resource.
 */
public class DetailResource {
}
