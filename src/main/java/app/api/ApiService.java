package app.api;

import app.callback.ResultCallback;

/**
 * Both calls take the api name and a ResultCallback; requestWithExtra also carries an extraType
 * string.
 */
public interface ApiService {
    Object request(String api, ResultCallback resultCallback);

    Object requestWithExtra(String api, String extraType, ResultCallback resultCallback);
}
