package charge;

import java.util.ArrayList;
import java.util.List;

import billing.ChargeRecord;

/**
 * Looks up charges of bundled items: the add-on fees that differ with the plan they are taken
 * with. The consultation registers the records its plan data carries; an add-on without a record
 * keeps its own price.
 */
public final class ChargeLookup {
    private static final List<ChargeRecord> RECORDS = new ArrayList<>();

    private ChargeLookup() {
    }

    public static synchronized void register(ChargeRecord record) {
        RECORDS.add(record);
    }

    /** The records of the plan for the add-on with this id, in registration order. */
    public static synchronized List<ChargeRecord> find(String planName, String itemId) {
        List<ChargeRecord> found = new ArrayList<>();
        for (ChargeRecord record : RECORDS) {
            if (record.getPlanName().equals(planName) && record.getItemId().equals(itemId)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The records of the plan for the add-on with this name. */
    public static synchronized List<ChargeRecord> findCharges(String planName, String itemName) {
        List<ChargeRecord> found = new ArrayList<>();
        for (ChargeRecord record : RECORDS) {
            if (record.getPlanName().equals(planName) && record.getItemName().equals(itemName)) {
                found.add(record);
            }
        }
        return found;
    }
}
