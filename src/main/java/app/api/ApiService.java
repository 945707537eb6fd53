package app.api;

import kotlin.coroutines.Continuation;

/**
 * Both calls take the api name and a Continuation; requestWithExtra also carries an extraType
 * string.
 */
public interface ApiService {
    Object request(String api, Continuation resultCallback);

    Object requestWithExtra(String api, String extraType, Continuation resultCallback);
}
