package model;

/**
 * Selected option.
 */
public class SelectedOption {
}
