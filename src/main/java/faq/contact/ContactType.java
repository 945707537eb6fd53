/*
 * Lists the contact categories a user can pick, each with a Korean display label returned by
 * getLabel. NOTHING carries an empty label.
 */
package faq.contact;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ContactType {
    PAYMENT("결제문의"),
    ERROR("앱 오류"),
    ASK("단순문의"),
    SUGGEST("건의사항"),
    NOTHING(""),
    ;

    private static final EnumEntries<ContactType> entries = EnumEntriesKt.enumEntries(values());

    private final String label;
    ContactType(String label) {
        this.label = label;
    }
    public final String getLabel() {
        return this.label;
    }
}
