/*
 * Static factory that asks an ApiServiceModule instance for an ApiRepository and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.network.ApiRepository;

public abstract class ApiRepositoryBinding implements Factory
{
    public static ApiRepository bindApiRepository(ApiServiceModule instance, ApiService api)
    {
        return Preconditions.checkNotNullFromProvides(instance.createApiRepository(api));
    }
}
