package yakjung

/** The standard installment and agreement of a device for a carrier. */
interface StandardHalbuYakjungRepository {
    suspend fun getStandardHalbuYakjung(mIdx: String, tkIdx: String): StandardHalbuYakjungResponse

    class StandardHalbuYakjungResponse(val data: StandardHalbuYakjung)

    /** The carrier index, the installment position and name, the agreement position and name. */
    class StandardHalbuYakjung(
        val firstTitle: String,
        val firstAmount: Int,
        val secondTitle: String,
        val secondAmount: Int,
        val thirdTitle: String,
    )
}
