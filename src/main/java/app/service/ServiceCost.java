/*
 * Holds an immutable success flag, a message and an optional image, compared by value. The
 * constructor rejects a null message through Kotlin's null check, which throws. Because of this,
 * hashCode can call message.hashCode directly, while image may be null. equals and hashCode use
 * all three fields, so two instances with equal fields are interchangeable as map keys. toString
 * prints every field under the label shown.
 */
package app.service;

import eanseimages.DetailImage;
import kotlin.jvm.internal.Intrinsics;

/**
 * Данные о стоимости услуги.
 */
public final class ServiceCost {
  private final boolean isSuccess;

  private final String message;

  private final DetailImage image;

  public ServiceCost(final boolean isSuccess, final String message, final DetailImage image) {
    super();
    Intrinsics.checkNotNullParameter(message, "message");
    this.isSuccess = isSuccess;
    this.message = message;
    this.image = image;
  }

  public final DetailImage getImage() {
    final ServiceCost self = this;
    // The image may be null; the constructor does not check it.
    return self.image;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ServiceCost)) {
      return false;
    }
    final ServiceCost obvaviaServiceCost = (ServiceCost) other;
    if (this.isSuccess != obvaviaServiceCost.isSuccess) {
      return false;
    }
    // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
    if (!Intrinsics.areEqual(this.message, obvaviaServiceCost.message)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.image, obvaviaServiceCost.image)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = Boolean.hashCode(this.isSuccess);
    result = 31 * result + this.message.hashCode();
    // Example: true with message "a" and no image gives (1231*31 + 97)*31 + 0 = 1192638.
    return 31 * result + (image == null ? 0 : image.hashCode());
  }

  @Override
  public String toString() {
    return "ObvaviaServiceCost(isSuccess=" + this.isSuccess + ", message=" + this.message + ", image=" + this.image + ')';
  }
}
