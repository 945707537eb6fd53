package app.api;

import insurance.InsuranceCategoryResponse;
import insurance.InsuranceSearchResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both calls take the api name and a Continuation; requestWithExtra also carries an extraType
 * string.
 */
public interface ApiService {
    Object request(String api, Continuation resultCallback);

    Object requestWithExtra(String api, String extraType, Continuation resultCallback);

    /** A carrier's insurance categories; isAllList "Y" asks for every category. */
    @FormUrlEncoded
    @POST("_app/insurance/modeListCategory")
    Object getInsuranceCategories(@Field("tk_idx") String tkIdx, @Field("IS_ALL_LIST") String isAllList,
                                  Continuation<? super InsuranceCategoryResponse> callback);

    /** A carrier's insurance products. */
    @FormUrlEncoded
    @POST("_app/insurance/modeListInsurance")
    Object getInsurances(@Field("tk_idx") String tkIdx, Continuation<? super InsuranceSearchResponse> callback);
}
