/*
 * Singleton provider that wraps a given ApiService in one of six API classes. Each provide method
 * rejects a null service through Intrinsics.checkNotNullParameter and returns a new wrapper on
 * every call. It holds no state of its own. The six matching binding classes reach these methods
 * statically through INSTANCE, so they need no module argument.
 */
package app.di2;

import data.network.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

import app.api.firstapi.FirstApi;
import app.api.secondapi.SecondApi;
import app.api.thirdapi.ThirdApi;
import app.api.fourthapi.FourthApi;
import app.api.fifthapi.FifthApi;
import app.api.sixthapi.SixthApi;

public final class ApiProvidersModule {
    /**
     * This is the only instance, and the private constructor keeps every caller on it.
     */
    public static final ApiProvidersModule INSTANCE = new ApiProvidersModule();

    private ApiProvidersModule() {
    }

    public final FirstApi provideFirstApi(ApiService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        return new FirstApi(api);
    }

    public final SecondApi provideSecondApi(ApiService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        return new SecondApi(api);
    }

    public final ThirdApi provideThirdApi(ApiService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        return new ThirdApi(api);
    }

    public final FourthApi provideFourthApi(ApiService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        return new FourthApi(api);
    }

    public final FifthApi provideFifthApi(ApiService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        return new FifthApi(api);
    }

    public final SixthApi provideSixthApi(ApiService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        return new SixthApi(api);
    }
}
