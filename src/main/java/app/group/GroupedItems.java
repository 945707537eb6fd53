package app.group;

import java.util.List;

/** The items of one carrier pair, one list per category in category order. */
public class GroupedItems {
    private final List groups;

    public GroupedItems(List groups) {
        this.groups = groups;
    }

    public List getGroups() {
        return groups;
    }
}
