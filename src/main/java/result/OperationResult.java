/*
 * Immutable value holding a success flag and a message, with value-based equality.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

public final class OperationResult {
    private final boolean isSuccess;
    private final String message;

    public OperationResult(boolean isSuccess, String message) {
        // The message can never be null, so equals and hashCode can use it without a null check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.isSuccess = isSuccess;
        this.message = message;
    }

    public final boolean getSuccess() {
        return this.isSuccess;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OperationResult)) {
            return false;
        }
        OperationResult operationResult = (OperationResult) obj;
        // Two results are equal only when both the flag and the message match.
        if (this.isSuccess != operationResult.isSuccess) {
            return false;
        }
        return Intrinsics.areEqual(this.message, operationResult.message);
    }

    @Override
    public int hashCode() {
        // Combines the two fields with a multiplier of 31, so results that are equal by equals
        // always share a hash code.
        return Boolean.hashCode(this.isSuccess) * 31 + this.message.hashCode();
    }

    @Override
    public String toString() {
        return "ObvaviaConsultingRegister(isSuccess=" + this.isSuccess + ", message=" + this.message + ")";
    }
}
