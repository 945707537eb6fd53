/*
 * Popup event carrying a message that may be null. Equality, hash and text come from the message
 * alone, with a null message hashing to 0, so two popups with the same text compare equal.
 */
package app.garnevan;

import kotlin.jvm.internal.Intrinsics;

public final class Popup implements PopupEvent {
    private final String message;

    public Popup(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Popup)) {
            return false;
        } else {
            Popup popup = (Popup) other;
            return Intrinsics.areEqual(this.message, popup.message);
        }
    }

    @Override
    public int hashCode() {
        String message = this.message;
        return message == null ? 0 : message.hashCode();
    }

    @Override
    public String toString() {
        return "Popup(message=" + this.message + ")";
    }
}
