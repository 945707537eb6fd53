package ranking;

import G5.e_2;

import java.util.Map;

/**
 * Ranking lookups, answered either immediately or by a remote data source.
 */
public interface RankingRepository {
    Object fetchRanking(Map map, e_2 callback);

    Object fetchRankingSummary(Map map, e_2 callback);
}
