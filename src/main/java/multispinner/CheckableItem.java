package multispinner;

/**
 * One entry of a multi-select spinner: its label and whether it is checked.
 */
public class CheckableItem {

    private final String label;
    private boolean checked;

    public CheckableItem(String label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
