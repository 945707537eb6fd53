/*
 * Declares loading locally, loading remotely and saving a string, each reporting through a
 * callback and returning an untyped Object.
 */
package app.remote;

import callback.ResultCallback;

public interface RemoteSource {
  public abstract Object fetchLocal(ResultCallback callback);

  public abstract Object fetchRemote(ResultCallback callback);

  public abstract Object saveWith(String data, ResultCallback callback);
}
