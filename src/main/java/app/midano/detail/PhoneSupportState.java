/*
 * Holds one selection on the detail screen: a product detail, a plan detail, a main carrier, a sub
 * carrier and a color index, all fixed at construction. equals and hashCode cover all five fields,
 * so two snapshots built from equal values compare equal and hash alike.
 */
package app.midano.detail;

import app.model.PlanDetail;
import app.model.ProductDetail;

import app.telecom.Carrier;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable snapshot of valvoria, dalmelin, two carriers and the color index. valvoria and dalmelin must be
 * non-null; telecom and subTelecom may be null.
 */
public final class PhoneSupportState {
  private final ProductDetail valvoria;

  private final PlanDetail dalmelin;

  private final Carrier telecom;

  private final Carrier subTelecom;

  private final int selectColorIdx;

  public PhoneSupportState(ProductDetail valvoria, PlanDetail dalmelin,
      Carrier telecom, Carrier subTelecom, int selectColorIdx) {
    // Only valvoria and dalmelin are checked; a null in either throws from Intrinsics before any
    // field is set. The color index isn't range-checked.
    Intrinsics.checkNotNullParameter(valvoria, "valvoria");
    Intrinsics.checkNotNullParameter(dalmelin, "dalmelin");
    this.valvoria = valvoria;
    this.dalmelin = dalmelin;
    this.telecom = telecom;
    this.subTelecom = subTelecom;
    this.selectColorIdx = selectColorIdx;
  }

  public final ProductDetail getValvoria() {
    return this.valvoria;
  }

  public final int getSelectColorIdx() {
    return this.selectColorIdx;
  }

  public final Carrier getSubTelecom() {
    return this.subTelecom;
  }

  public final Carrier getTelecom() {
    return this.telecom;
  }

  public final PlanDetail getDalmelin() {
    return this.dalmelin;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PhoneSupportState)) {
      return false;
    }
    PhoneSupportState that = (PhoneSupportState) other;
    if (!Intrinsics.areEqual(this.valvoria, that.valvoria)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.dalmelin, that.dalmelin)) {
      return false;
    }
    // Carriers are compared by reference with != rather than with equals, and null matches only
    // null.
    if (this.telecom != that.telecom) {
      return false;
    }
    if (this.subTelecom != that.subTelecom) {
      return false;
    }
    return this.selectColorIdx == that.selectColorIdx;
  }

  @Override
  public int hashCode() {
    // Combines the fields in order with the multiplier 31, and a null carrier adds 0. E.g. with
    // both carriers null and index 2 the result is (v*31+d)*29791+2, where v and d are the two
    // hash codes; overflow wraps.
    int result = this.valvoria.hashCode();
    result = result * 31 + this.dalmelin.hashCode();
    result = result * 31 + (this.telecom == null ? 0 : this.telecom.hashCode());
    result = result * 31 + (this.subTelecom == null ? 0 : this.subTelecom.hashCode());
    return result * 31 + Integer.hashCode(this.selectColorIdx);
  }

  @Override
  public String toString() {
    return "MidaNoDetailPhoneState(valvoria=" + this.valvoria + ", dalmelin=" + this.dalmelin + ", telecom=" + this.telecom + ", subTelecom=" + this.subTelecom + ", selectColorIdx=" + this.selectColorIdx + ")";
  }
}
