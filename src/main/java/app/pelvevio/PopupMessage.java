/*
 * A notice holding a popup message that may be null. Equality, hashing and text form depend only
 * on that message.
 */
package app.pelvevio;

import kotlin.jvm.internal.Intrinsics;

public final class PopupMessage implements Notice {
    private final String message;

    public PopupMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopupMessage)) {
            return false;
        }

        PopupMessage that = (PopupMessage) other;
        return Intrinsics.areEqual(this.message, that.message);
    }

    public int hashCode() {
        // A null message hashes to 0, which matches equals treating two null messages as equal.
        return this.message == null ? 0 : this.message.hashCode();
    }

    public String toString() {
        return "Popup(message=" + this.message + ")";
    }
}
