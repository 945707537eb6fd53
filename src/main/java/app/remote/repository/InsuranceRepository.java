/*
 * Loads insurance categories by key, and one detail by key and sub key, as coroutine calls.
 */
package app.remote.repository;

import kotlin.coroutines.Continuation;

public interface InsuranceRepository {
    public Object loadCategories(String key, Continuation continuation);
    public Object loadDetail(String key, String subKey, Continuation continuation);
}
