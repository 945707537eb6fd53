/*
 * Static factory that builds a SixthApi through ApiProvidersModule.INSTANCE and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.sixthapi.SixthApi;

public abstract class SixthApiBinding implements Factory
{
	public static SixthApi bindSixthApi(ApiService api)
	{
		return Preconditions.checkNotNullFromProvides(ApiProvidersModule.INSTANCE.provideSixthApi(api));
	}
}
