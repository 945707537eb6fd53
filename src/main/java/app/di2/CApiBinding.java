/*
 * Static factory that asks an ApiServiceModule instance for a CApi and throws NullPointerException
 * if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.capi.CApi;

public abstract class CApiBinding implements Factory
{
    public static CApi bindCApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createCApi(api));
    }
}
