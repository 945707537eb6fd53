/*
 * Static factory that asks an ApiServiceModule instance for a QApi and throws NullPointerException
 * if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.qapi.QApi;

public abstract class QApiBinding implements Factory
{
    public static QApi bindQApi(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createQApi(api));
    }
}
