/*
 * Static factory that builds a ThirdApi through ApiProvidersModule.INSTANCE and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.thirdapi.ThirdApi;

public abstract class ThirdApiBinding implements Factory
{
	public static ThirdApi bindThirdApi(ApiService api)
	{
		return Preconditions.checkNotNullFromProvides(ApiProvidersModule.INSTANCE.provideThirdApi(api));
	}
}
