/*
 * Static factory that asks an ApiServiceModule instance for an EApi and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.eapi.EApi;

public abstract class EApiBinding implements Factory
{
    public static EApi bindEApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createEApi(api));
    }
}
