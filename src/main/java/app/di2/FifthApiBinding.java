/*
 * Static factory that builds a FifthApi through ApiProvidersModule.INSTANCE and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.fifthapi.FifthApi;

public abstract class FifthApiBinding implements Factory
{
	public static FifthApi bindFifthApi(ApiService api)
	{
		return Preconditions.checkNotNullFromProvides(ApiProvidersModule.INSTANCE.provideFifthApi(api));
	}
}
