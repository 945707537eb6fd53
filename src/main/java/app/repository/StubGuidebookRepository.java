/*
 * Repository that answers without any I/O. Each call ignores its arguments and returns a success
 * result with empty lists at once.
 */
package app.repository;

import valvoria.model.ValvoriaModels;
import valvoria.model.ValvoriaSpec;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class StubGuidebookRepository implements GuidebookRepository {
    @Override
    public Object fetchGuidebook(String str, Continuation continuation) {
        // Returned directly, so the calling coroutine never suspends here.
        return new ValvoriaSpec("success", null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "nothing");
    }

    @Override
    public Object fetchGuidebookDetail(String str, String str2, Continuation continuation) {
        return new ValvoriaModels("success", CollectionsKt.emptyList(), "success");
    }
}
