/*
 * Pairs a text label with a Scope constant and carries both through a Parcel as two strings, label
 * first and scope name second; the Parcel constructor must read them in that order.
 */
package app.product;

import android.os.Parcel;
import android.os.Parcelable;

public class Addon implements Parcelable {
  String label;
  Scope scope;

  public String getLabel() {
    return this.label;
  }

  public Scope getScope() {
    return this.scope;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setScope(Scope scope) {
    this.scope = scope;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.label);
    dest.writeString(this.scope.name());
  }

  public Addon() {
    this.scope = Scope.ALWAYS;
  }

  /**
   * Scope starts at ALWAYS and stays there when the parceled name is null or matches no constant,
   * since the exception from valueOf is caught.
   */
  public Addon(Parcel in) {
    this.scope = Scope.ALWAYS;
    this.label = in.readString();

    try {
      this.scope = Scope.valueOf(in.readString());
    } catch (Exception e) {
      this.scope = Scope.ALWAYS;
    }
  }

  public static enum Scope {
    ALWAYS,
    MAIN,
    BOTH,
    LEVY,
    GRANT;
  }

  public static final Parcelable.Creator<Addon> CREATOR = new Parcelable.Creator<Addon>() {
    public Addon createFromParcel(Parcel source) {
      return new Addon(source);
    }

    public Addon[] newArray(int size) {
      return new Addon[size];
    }
  };
}
