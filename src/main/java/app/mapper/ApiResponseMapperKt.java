package app.mapper;

import app.api.ApiResponse;
import app.api.ApiResult;

import app.summary.ResultSummary;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResponseMapperKt {
    /**
     * Returns a summary from the first item only; any exception while reading it falls back to an
     * all-default summary.
     */
    public static final ResultSummary mapFirstResult(ApiResponse apiResponse) {
        ResultSummary resultSummary;
        Intrinsics.checkNotNullParameter(apiResponse, "<this>");
        try {
            ApiResult apiResult = (ApiResult) apiResponse.getItems().get(0);
            // Mask 43 is 1+2+8+32, so only the key and value arguments are used. A literal "0"
            // becomes "", and a null passes through.
            resultSummary = new ResultSummary(null, null, Intrinsics.areEqual(apiResult.getKey(), "0") ? "" : apiResult.getKey(), null, Intrinsics.areEqual(apiResult.getValue(), "0") ? "" : apiResult.getValue(), null, 43, null);
        } catch (Exception unused) {
            // Mask 63 sets all six bits, so every field takes its default.
            resultSummary = new ResultSummary(null, null, null, null, null, null, 63, null);
        }
        return resultSummary;
    }
}
