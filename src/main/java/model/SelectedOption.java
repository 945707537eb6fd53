package model;

/**
 * Selected option.
 */
public class SelectedOption {
    private String name;

    public String getName() {
        return name;
    }
}
