/*
 * Holds one reply entry in six fields that are only read here: there are no setters and no filling
 * constructor, so an entry not set from outside reads as null, false or 0.
 */
package response;

/**
 * Extra entry reply.
 */
public class ExtraEntryResponse {
    private String code;
    private String description;
    private boolean id;
    private String name;
    private int price;
    private String type;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public boolean getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }
}
