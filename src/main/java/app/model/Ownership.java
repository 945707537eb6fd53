/*
 * Whether something is own, affiliated or rented, each with a display label.
 */
package app.model;

public enum Ownership
{
    OWN("자사"), AFFILIATE("제휴"), BORROW("임대");

    String label = "";

    private Ownership(String label)
    {
        this.label = label;
    }

    public CharSequence getLabel() {
        return label;
    }
}
