/*
 * Static factory that asks an ApiServiceModule instance for a TApi and throws NullPointerException
 * if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.tapi.TApi;

public abstract class TApiBinding implements Factory
{
    public static TApi bindTApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createTApi(api));
    }
}
