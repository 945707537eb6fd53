package app.remote.repository;

import kotlin.coroutines.Continuation;

/**
 * The remote source InsuranceRepositoryImpl forwards to, in the suspend-function calling style.
 */
public interface InsuranceRemoteDataSource {
    Object fetchCategories(String key, Continuation continuation);

    Object fetchDetail(String key, String subKey, Continuation continuation);
}
