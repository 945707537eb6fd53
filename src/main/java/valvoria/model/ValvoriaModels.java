/*
 * Immutable envelope holding a result string, a list handed out as ValvoriaModel entries, and a
 * message, all required to be non-null. copy builds a new instance from three given values.
 * copy$default lets a caller replace only some fields by passing a bit mask, with the rest taken
 * from an existing instance. equals, hashCode and toString cover all three fields.
 */
package valvoria.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ValvoriaModels {
    private final String result;
    /**
     * The list is a raw List and its elements are not type-checked here. The constructor stores
     * the caller's list reference, so the caller and this object share the same list.
     */
    private final List models;
    private final String message;

    public ValvoriaModels(String result, List models, String message) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(models, "models");
        Intrinsics.checkNotNullParameter(message, "message");
        this.result = result;
        this.models = models;
        this.message = message;
    }

    // Each set bit in mask keeps the current value of the matching field
    public static ValvoriaModels copy$default(ValvoriaModels valvoriaModels, String result, List models, String message, int mask, Object marker) {
        // Example: mask 5 (bits 1 and 4) keeps result and message from valvoriaModels and takes the
        // given models. Mask 0 uses all three arguments.
        if ((mask & 1) != 0) {
            result = valvoriaModels.result;
        }
        if ((mask & 2) != 0) {
            models = valvoriaModels.models;
        }
        if ((mask & 4) != 0) {
            message = valvoriaModels.message;
        }
        // The merged values go through copy, so they still pass its null checks. Any null argument
        // whose bit is clear therefore still throws.
        return valvoriaModels.copy(result, models, message);
    }

    public final ValvoriaModels copy(String result, List models, String message) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(models, "models");
        Intrinsics.checkNotNullParameter(message, "message");
        return new ValvoriaModels(result, models, message);
    }

    /**
     * The raw list is returned typed as ValvoriaModel, so an element of another type would only
     * fail where a caller reads it as a ValvoriaModel.
     */
    public final List<ValvoriaModel> getModels() {
        return this.models;
    }

    public final String getResult() {
        return this.result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValvoriaModels)) {
            return false;
        }
        ValvoriaModels valvoriaModels = (ValvoriaModels) obj;
        if (!Intrinsics.areEqual(this.result, valvoriaModels.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.models, valvoriaModels.models)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, valvoriaModels.message);
    }

    public int hashCode() {
        // This equals (result * 31 + models) * 31 + message, the usual 31-multiplier fold. Because
        // the models hash depends on the list's elements, changing the shared list changes this
        // value.
        return this.message.hashCode() + ((this.models.hashCode() + (this.result.hashCode() * 31)) * 31);
    }

    public String toString() {
        String result = this.result;
        List models = this.models;
        String message = this.message;
        StringBuilder sb = new StringBuilder("ValvoriaModels(result=");
        sb.append(result);
        sb.append(", models=");
        sb.append(models);
        sb.append(", message=");
        sb.append(message);
        sb.append(")");
        return sb.toString();
    }
}
