/*
 * Static factory that asks an ApiServiceModule instance for a JApi and throws NullPointerException
 * if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.japi.JApi;

public abstract class JApiBinding implements Factory
{
    public static JApi bindJApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createJApi(api));
    }
}
