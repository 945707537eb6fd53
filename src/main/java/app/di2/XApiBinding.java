/*
 * Static factory that asks an ApiServiceModule instance for an XApi and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.xapi.XApi;

public abstract class XApiBinding implements Factory
{
    public static XApi bindXApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createXApi(api));
    }
}
