/*
 * A notice holding a toast message that may be null. Equality, hashing and text form depend only
 * on that message.
 */
package app.pelvevio;

import kotlin.jvm.internal.Intrinsics;

public final class ToastMessage implements Notice {
    private final String message;

    public ToastMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToastMessage)) {
            return false;
        }

        ToastMessage that = (ToastMessage) other;
        return Intrinsics.areEqual(this.message, that.message);
    }

    public int hashCode() {
        // A null message hashes to 0, which matches equals treating two null messages as equal.
        return this.message == null ? 0 : this.message.hashCode();
    }

    public String toString() {
        return "Toast(message=" + this.message + ")";
    }
}
