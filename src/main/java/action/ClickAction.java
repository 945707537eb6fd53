package action;

/**
 * Callback handed the plan detail a load produced.
 */
public interface ClickAction {
}
