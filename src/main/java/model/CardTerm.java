/*
 * Holds a card term's code, split into a text prefix and a numeric suffix, and its index, all
 * read-only.
 */
package model;

/**
 * Card term.
 */
public class CardTerm {
    private String codePrefix;
    private int codeSuffix;
    private int index;

    public String getCodePrefix() {
        return codePrefix;
    }

    public int getCodeSuffix() {
        return codeSuffix;
    }

    public int getIndex() {
        return index;
    }
}
