/*
 * Static factory that builds a SecondApi through ApiProvidersModule.INSTANCE and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.secondapi.SecondApi;

public abstract class SecondApiBinding implements Factory
{
	public static SecondApi bindSecondApi(ApiService api)
	{
		return Preconditions.checkNotNullFromProvides(ApiProvidersModule.INSTANCE.provideSecondApi(api));
	}
}
