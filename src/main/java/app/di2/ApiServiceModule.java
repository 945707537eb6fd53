/*
 * Instance module that builds API wrappers, plus one ApiRepository, around a caller-supplied
 * ApiService. Each create method rejects a null service through Intrinsics.checkNotNullParameter
 * and returns a new object on every call, with no caching and no fields. The matching binding
 * classes take an instance of this module as an argument and call its methods, so a module object
 * must exist before any of them runs. ApiProvidersModule works differently: its bindings reach its
 * single INSTANCE statically.
 */
package app.di2;

import data.network.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

import app.api.qapi.QApi;
import app.api.sapi.SApi;
import app.api.tapi.TApi;
import app.api.xapi.XApi;
import app.api.aapi.AApi;
import app.api.bapi.BApi;
import app.api.capi.CApi;
import app.api.eapi.EApi;
import app.network.ApiRepository;
import app.api.iapi.IApi;
import app.api.japi.JApi;
import app.api.kapi.KApi;
import app.api.lapi.LApi;

public final class ApiServiceModule
{
	public final QApi createQApi(ApiService api)
	{
		// A null service fails here with the parameter name "api", before any wrapper is
		// constructed. The same check opens every create method below.
		Intrinsics.checkNotNullParameter(api, "api");
		return new QApi(api);
	}

	public final SApi createSApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new SApi(api);
	}

	public final TApi createTApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new TApi(api);
	}

	public final XApi createXApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new XApi(api);
	}

	public final AApi createAApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new AApi(api);
	}

	public final BApi createBApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new BApi(api);
	}

	public final CApi createCApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new CApi(api);
	}

	public final EApi createEApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new EApi(api);
	}

	/**
	 * Returns ApiRepository rather than an API wrapper; ApiRepositoryBinding is the binding that exposes
	 * it.
	 */
	public final ApiRepository createApiRepository(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new ApiRepository(api);
	}

	public final IApi createIApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new IApi(api);
	}

	public final JApi createJApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new JApi(api);
	}

	public final KApi createKApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new KApi(api);
	}

	public final LApi createLApi(ApiService api)
	{
		Intrinsics.checkNotNullParameter(api, "api");
		return new LApi(api);
	}
}
