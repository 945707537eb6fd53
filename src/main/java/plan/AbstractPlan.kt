package plan

/**
 * One plan's row of a device's support-price change: the public subsidy (gongsi) and the number
 * transfer subsidy (MNP) before and after, the day of the notice and the device's launch day.
 * "18" in a price stands for a value that could not be confirmed.
 */
abstract class AbstractPlan {
    abstract val dalmelinText: String
    abstract val gongsiPrevious: String
    abstract val gongsiCurrent: String
    abstract val mnpPrevious: String
    abstract val mnpCurrent: String
    abstract val noticeDate: String
    abstract val launchDate: String
}
