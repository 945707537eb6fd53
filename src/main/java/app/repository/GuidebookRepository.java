/*
 * Coroutine-style contract for loading a guidebook and one guidebook detail; results arrive
 * through the Continuation.
 */
package app.repository;

import kotlin.coroutines.Continuation;

import valvoria.model.ValvoriaModels;

public interface GuidebookRepository {
    Object fetchGuidebook(String str, Continuation continuation);
    Object fetchGuidebookDetail(String str, String str2, Continuation<? super ValvoriaModels> continuation);
}
