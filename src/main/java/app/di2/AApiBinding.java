/*
 * Static factory that asks an ApiServiceModule instance for an AApi and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.aapi.AApi;

public abstract class AApiBinding implements Factory
{
    public static AApi bindAApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createAApi(api));
    }
}
