package app.domain;

/**
 * One record as the app keeps it: its value as a number, with the server's id, name and
 * description.
 */
public final class Record {
    private final int value;
    private final String id;
    private final String name;
    private final String description;

    public Record(int value, String id, String name, String description) {
        this.value = value;
        this.id = id;
        this.name = name;
        this.description = description;
    }
}
