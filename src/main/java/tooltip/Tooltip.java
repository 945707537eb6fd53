package tooltip;

/**
 * Tooltip.
 */
public final class Tooltip {
}
