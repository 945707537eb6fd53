/*
 * Maps each server ranking row to an ItemInfo and parses the reply's numeric strings. A price,
 * subsidy, monthly fee or choice discount that fails to parse becomes 0.
 */
package convert

import app.model.DeviceType
import model.ItemInfo
import model.RankingList
import remote.RankingResponse
import sjw.core.monkeysphone.data.network.retrofit.ApiResponse

/** The ranking reply's rows as ranked phones, in the order the server ranked them. */
fun ApiResponse<RankingResponse>.toRankingList(): RankingList =
    RankingList(body.items.mapIndexed { index, row ->
        val fee = row.planPrice.toIntOrNull() ?: 0
        // subsidyKnown separates a real 0 from a subsidy that failed to parse. A row whose rank
        // fails to parse takes its position instead, so the third row gets rank 3.
        ItemInfo(
            rank = row.rank.toIntOrNull() ?: index + 1,
            telecomIdx = row.telecomIdx,
            modelName = row.name,
            modelCode = row.model,
            specIdx = row.specIdx,
            modelIdx = row.modelIdx,
            planIdx = row.planIdx,
            device = DeviceType.fromCode(row.type),
            factoryPrice = row.releasePrice.toIntOrNull() ?: 0,
            subsidy = row.subsidy.toIntOrNull() ?: 0,
            subsidyKnown = row.subsidy.toIntOrNull() != null,
            monthlyFee = fee,
            choiceDiscount = row.choicePrice.toIntOrNull() ?: 0,
            imageUrl = row.image,
        )
    })
