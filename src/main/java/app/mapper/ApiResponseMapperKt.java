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
            // Only the key and value are given; the other fields stay null. A literal "0"
            // becomes "", and a null passes through.
            resultSummary = new ResultSummary(null, null, Intrinsics.areEqual(apiResult.getKey(), "0") ? "" : apiResult.getKey(), null, Intrinsics.areEqual(apiResult.getValue(), "0") ? "" : apiResult.getValue(), null);
        } catch (Exception unused) {
            // Every field stays null.
            resultSummary = new ResultSummary(null, null, null, null, null, null);
        }
        return resultSummary;
    }
}
