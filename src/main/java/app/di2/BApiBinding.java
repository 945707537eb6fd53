/*
 * Static factory that asks an ApiServiceModule instance for a BApi and throws NullPointerException
 * if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.bapi.BApi;

public abstract class BApiBinding implements Factory
{
    public static BApi bindBApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createBApi(api));
    }
}
