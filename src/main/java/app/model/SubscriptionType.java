/*
 * Subscription types, new, number port and device change, plus NONE, each with a label, and lookup
 * from a label back to the type through a Companion singleton.
 */
package app.model;

import java.util.Arrays;
import java.util.Iterator;

public enum SubscriptionType {
    NEW("신규가입"), MNP("번호이동"), CHANGE("기기변경"), NONE("");

    private final String label;

    private SubscriptionType(String label) {
        this.label = label;
    }

    public static final SubscriptionType fromLabel(String name) {
        return Companion.findByLabel(name);
    }

    public String getLabel() {
        return label;
    }

    /** fromLabel under the name the consultation screen's type picker uses. */
    public static SubscriptionType fromName(String name) {
        return fromLabel(name);
    }

    /** The label the consultation shows for the type (신규가입, 번호이동, 기기변경). */
    public String getDiscountUnit() {
        return label;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Walks values in declaration order and returns the first type whose label equals name, or
         * null when none does; for example 번호이동 gives MNP, and a null name matches nothing and
         * gives null.
         */
        public SubscriptionType findByLabel(String name) {
            Iterator<SubscriptionType> iterator = Arrays.asList(SubscriptionType.values()).iterator();

            SubscriptionType entries;
            do {
                if (!iterator.hasNext()) {
                    entries = null;
                    break;
                }
                entries = iterator.next();
            } while (!entries.getLabel().equals(name));
            return entries;
        }

        private Companion() {
        }
    }
}
