/*
 * A plain value and label pair with a selection flag. The fields are package-visible, have no
 * defaults, and stay null until their setters run.
 */
package app.model;

public class PlanOption
{
    String  value;
    String  label;
    boolean selected;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
