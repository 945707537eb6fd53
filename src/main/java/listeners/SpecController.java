package listeners;

/**
 * Device spec panel.
 */
public class SpecController {
}
