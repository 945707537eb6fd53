package resource;

/**
 * A resource the view model hands the consultation screen to open.
 */
public class DetailResource extends ResourceItem {
}
