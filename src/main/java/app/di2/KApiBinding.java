/*
 * Static factory that asks an ApiServiceModule instance for a KApi and throws NullPointerException
 * if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.kapi.KApi;

public abstract class KApiBinding implements Factory
{
    public static KApi bindKApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createKApi(api));
    }
}
