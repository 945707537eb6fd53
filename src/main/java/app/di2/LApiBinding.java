/*
 * Static factory that asks an ApiServiceModule instance for an LApi and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.lapi.LApi;

public abstract class LApiBinding implements Factory
{
    public static LApi bindLApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createLApi(api));
    }
}
