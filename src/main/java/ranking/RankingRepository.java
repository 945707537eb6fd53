package ranking;

import kotlin.coroutines.Continuation;

import java.util.Map;

/**
 * Ranking lookups, answered either immediately or by a remote data source.
 */
public interface RankingRepository {
    Object fetchRanking(Map map, Continuation callback);

    Object fetchRankingSummary(Map map, Continuation callback);
}
