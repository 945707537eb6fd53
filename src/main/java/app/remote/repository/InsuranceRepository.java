package app.remote.repository;

import G5.e_2;

/**
 * Both methods return Object and take the caller's continuation, in the suspend-function calling
 * style.
 */
public interface InsuranceRepository {
    public Object loadCategories(String key, e_2 continuation);
    public Object loadDetail(String key, String subKey, e_2 continuation);
}
