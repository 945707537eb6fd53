/*
 * Pairs a ValvoriaSpec with a color index in an immutable value whose equality and hash cover both
 * fields.
 */
package app.midano.detail;

import valvoria.model.ValvoriaSpec;

import kotlin.jvm.internal.Intrinsics;

public final class ValvoriaSpecState {
  private final ValvoriaSpec valvoriaSpec;

  private final int selectColorIdx;

  public ValvoriaSpecState(ValvoriaSpec valvoriaSpec, int selectColorIdx) {
    // A null spec is rejected here; the index isn't range-checked.
    Intrinsics.checkNotNullParameter(valvoriaSpec, "valvoriaSpec");
    this.valvoriaSpec = valvoriaSpec;
    this.selectColorIdx = selectColorIdx;
  }

  public final ValvoriaSpec getValvoriaSpec() {
    return this.valvoriaSpec;
  }

  /** The spec under the names the detail screen and its view model read it by. */
  public final ValvoriaSpec getSpec() {
    return this.valvoriaSpec;
  }

  /**
   * A third accessor for the same spec; getSelectedIndex and getSelectColorIdx likewise return the
   * same index.
   */
  public final ValvoriaSpec getValvoriaSpecState() {
    return this.valvoriaSpec;
  }

  public final int getSelectedIndex() {
    return this.selectColorIdx;
  }

  public final int getSelectColorIdx() {
    return this.selectColorIdx;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ValvoriaSpecState)) {
      return false;
    }
    ValvoriaSpecState that = (ValvoriaSpecState) other;
    // Specs are compared with equals via Intrinsics.areEqual, and the index is compared as a plain
    // int.
    if (!Intrinsics.areEqual(this.valvoriaSpec, that.valvoriaSpec)) {
      return false;
    }
    return this.selectColorIdx == that.selectColorIdx;
  }

  @Override
  public int hashCode() {
    // E.g. a spec with hash code h and index 3 gives h*31+3.
    return this.valvoriaSpec.hashCode() * 31 + Integer.hashCode(this.selectColorIdx);
  }

  @Override
  public String toString() {
    return "MidaNoDetailValvoriaSpecState(valvoriaSpec=" + this.valvoriaSpec + ", selectColorIdx=" + this.selectColorIdx + ")";
  }
}
