/*
 * Lists the rental types, each tied to a short display label, with static tests that group them
 * into basic, compensation and fixed-installment sets.
 */
package app.product;

public enum RentalType {
  TYPE_RENTAL_NONE("A형"),
  TYPE_RENTAL_GONGSI("A-1형"),
  TYPE_RENTAL_EXEMPTION("A-2형"),
  TYPE_RENTAL_SUBSCRIPT("A-3형"),
  TYPE_CLUB("B형"),
  TYPE_RESELL("C형"),
  TYPE_POSTPONE("D형"),
  TYPE_POSTPONE_SUBSCRIPT("D-1형"),
  TYPE_SUBSCRIPT("D-2형"),
  TYPE_CHANGE("E형"),
  TYPE_ADVANCE_COMPENSATION("F형"),
  TYPE_IMMEDIATE_COMPENSATION("F-1형"),
  TYPE_NULL("NULL");

  private String label;

  private RentalType(String label) {
    this.label = label;
  }

  /**
   * Returns the first constant whose label equals the text exactly; an unknown or null label gives
   * TYPE_NULL rather than an exception.
   */
  public static RentalType fromLabel(String label) {
    RentalType[] values = values();

    for (int i = 0; i < values.length; ++i) {
      if (values[i].label.equals(label)) {
        return values[i];
      }
    }

    return TYPE_NULL;
  }

  public static boolean isCompensation(RentalType type) {
    return type == TYPE_ADVANCE_COMPENSATION || type == TYPE_IMMEDIATE_COMPENSATION;
  }

  /**
   * The two-section types (the resell guarantee, the postpone types and compensation) fix their
   * installment months.
   */
  public static boolean isFixedInstallment(RentalType type) {
    // Five types count as fixed: TYPE_RESELL, TYPE_POSTPONE, TYPE_POSTPONE_SUBSCRIPT and the two
    // compensation types. TYPE_SUBSCRIPT is not among them.
    return type == TYPE_RESELL || type == TYPE_POSTPONE || type == TYPE_POSTPONE_SUBSCRIPT || isCompensation(type);
  }

  public static boolean isBasicRental(RentalType type) {
    return type == TYPE_RENTAL_NONE || RentalType.TYPE_RENTAL_GONGSI == type;
  }

  public String getLabel() {
    return this.label;
  }

  /** Whether this rental type's installment is fixed, as isFixedInstallment. */
  public boolean isFixed() {
    return isFixedInstallment(this);
  }
}
