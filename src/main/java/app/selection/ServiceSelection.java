package app.selection;

/**
 * Selected services.
 */
public class ServiceSelection {
}
