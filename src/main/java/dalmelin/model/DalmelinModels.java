/*
 * Wraps a result string, a list of models and a message, and exposes only the list through a
 * getter. equals and hashCode both cover all three fields, so two wrappers match only when result,
 * list and message all match.
 */
package dalmelin.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DalmelinModels {
    private final java.lang.String result;
    /**
     * A raw List, so its element type is not checked here; getDalmelinModels hands out this same
     * reference.
     */
    private final List dalmelinModels;
    private final java.lang.String message;
    
    public DalmelinModels(java.lang.String result, List dalmelinModels, java.lang.String message) {
        super();
        this.result = result;
        this.dalmelinModels = dalmelinModels;
        this.message = message;
    }
    
    public final List getDalmelinModels() {
        return dalmelinModels;
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DalmelinModels)) {
            return false;
        }
        DalmelinModels that = (DalmelinModels) other;
        if (!Intrinsics.areEqual(result, that.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(dalmelinModels, that.dalmelinModels)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Uses the same multiply-by-31 fold over result, list and message in that order. It throws
        // NullPointerException on any null field, unlike equals, which compares through the
        // null-safe Intrinsics.areEqual.
        return (result.hashCode() * 31 + dalmelinModels.hashCode()) * 31 + message.hashCode();
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "DalmelinModels(result=" + result + ", dalmelinModels=" + dalmelinModels + ", message=" + message + ")";
    }
}
