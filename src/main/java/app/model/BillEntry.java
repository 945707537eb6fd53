package app.model;

/**
 * An entry of a bill or plan list: its display texts and the numbers that order it.
 */
public interface BillEntry {

    /** The entry's id; ids starting with "-" mark entries a list adds itself. */
    default String getId() {
        return getDisplayKey();
    }

    default int getBaseRank() {
        return 0;
    }

    default int getSortOrder() {
        return getBaseRank();
    }

    /**
     * The amount the bill orders by, largest first.
     */
    default int getAmount() {
        return getSortOrder();
    }

    default String getDisplayKey() {
        return "";
    }

    default String getDisplayName() {
        return getDisplayKey();
    }

    default String getDisplayTitle() {
        return getDisplayName();
    }
}
