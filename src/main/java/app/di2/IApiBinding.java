/*
 * Static factory that asks an ApiServiceModule instance for an IApi and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.iapi.IApi;

public abstract class IApiBinding implements Factory
{
    public static IApi bindIApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createIApi(api));
    }
}
