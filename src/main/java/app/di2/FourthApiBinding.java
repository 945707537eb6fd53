/*
 * Static factory that builds a FourthApi through ApiProvidersModule.INSTANCE and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.network.api.ApiService;

import app.api.fourthapi.FourthApi;

public abstract class FourthApiBinding implements Factory
{
	public static FourthApi bindFourthApi(ApiService api)
	{
		return Preconditions.checkNotNullFromProvides(ApiProvidersModule.INSTANCE.provideFourthApi(api));
	}
}
