/*
 * Static factory that asks an ApiServiceModule instance for an SApi and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.sapi.SApi;

public abstract class SApiBinding implements Factory
{
    public static SApi bindSApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createSApi(api));
    }
}
