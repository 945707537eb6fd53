package util;

/**
 * Component type of MobileDetailActivity's uiComponent field, which nothing in the program reads.
 */
public class UiComponent {
}
