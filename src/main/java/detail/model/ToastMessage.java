/*
 * Immutable detail-screen item carrying one toast message. Equality and the hash code use only the
 * message: two null messages compare equal, and a null message hashes to 0.
 */
package detail.model;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailItem;

import kotlin.jvm.internal.Intrinsics;

public final class ToastMessage implements MobileDetailItem {

    private final String message;

    public ToastMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ToastMessage)) return false;
        ToastMessage other = (ToastMessage) object;
        if (!Intrinsics.areEqual(message, other.message)) return false;
        return true;
    }

    public int hashCode() {
        return message == null ? 0 : message.hashCode();
    }

    public String toString() {
        return "Toast(message=" + message + ")";
    }
}
