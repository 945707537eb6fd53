package model;

/**
 * An add-on service chosen in the consultation, as the card dialog lists it: its name.
 */
public class SelectedOption {
    private final String name;

    public SelectedOption(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
