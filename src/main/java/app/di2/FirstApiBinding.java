/*
 * Static factory that builds a FirstApi through ApiProvidersModule.INSTANCE and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.firstapi.FirstApi;

public abstract class FirstApiBinding implements Factory
{
	public static FirstApi bindFirstApi(ApiService api)
	{
		return Preconditions.checkNotNullFromProvides(ApiProvidersModule.INSTANCE.provideFirstApi(api));
	}
}
