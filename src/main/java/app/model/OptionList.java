package app.model;

/**
 * Null options behave as an empty list.
 */
public class OptionList {

    static public class Option {
        String key;
        String label;
        int order;

        public Option(String key, String label, int order) {
            this.key = key;
            this.label = label;
            this.order = order;
        }
    }

    Option[] options;

    /**
     * A passed-in array is stored as is, not copied.
     */
    public OptionList(Option... options) {
        this.options = options;
    }

    public String getLabel(int i) {
        // An index outside 0..size()-1 throws rather than returning "".
        return (options == null) ? "" : options[i].label;
    }

    public String getKey(int i) {
        return (options == null) ? "" : options[i].key;
    }

    /** A banner set keeps each banner's image URL as the key and its colour as the label. */
    public String getImage(int i) {
        return getKey(i);
    }

    public String getColor(int i) {
        return getLabel(i);
    }

    public int size() {
        return (options == null) ? 0 : options.length;
    }
}
