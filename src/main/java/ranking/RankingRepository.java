/*
 * Source of ranking data and ranking summaries for a parameter map, in coroutine
 * continuation-passing form.
 */
package ranking;

import kotlin.coroutines.Continuation;

import remote.RankingResponse;
import sjw.core.monkeysphone.data.network.retrofit.ApiResponse;

import java.util.Map;

public interface RankingRepository {
    /**
     * The continuation receives the ApiResponse; the returned Object is either that response or
     * the coroutine suspension marker.
     */
    Object fetchRanking(Map map, Continuation<? super ApiResponse<RankingResponse>> callback);

    Object fetchRankingSummary(Map map, Continuation<? super ApiResponse<RankingResponse>> callback);
}
