/*
 * One fetch operation taking a request map and a Kotlin continuation.
 */
package repository;

import kotlin.coroutines.Continuation;

import java.util.Map;

public interface Repository {
    Object fetch(Map request, Continuation callback);
}
