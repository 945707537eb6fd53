/*
 * TextBundle holds a name, a label and three text fields. text, hint and summary start as "",
 * while name and label start as null.
 */
package app.model;

public class TextBundle {

    String name;
    String label;
    String text = "";
    String hint = "";
    String summary = "";

    public String getSummary() {
        return summary;
    }

    public String getHint() {
        return hint;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Maps null to "", so getText never returns null; the other setters store null as given.
     */
    public void setText(String text) {
        this.text = (text == null) ? "" : text;
    }
}
