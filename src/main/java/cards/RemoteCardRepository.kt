package cards

import card.CardInfo
import data.network.api.ApiService
import discountcard.DiscountCardDetailResponse
import product.ProductItem
import product.ProductResult

/** Card data from the server: a card's detail by its idx, and the cards a filter names. */
class RemoteCardRepository(private val api: ApiService) : CardRepository {

    override suspend fun fetchCard(idx: String): CardInfo = toCardInfo(api.getDiscountCardDetail(idx).body)

    /** The cards that match the fields (card type and carrier index), each as a product code. */
    override suspend fun updateField(field: Map<String, String>): ProductResult {
        val reply = api.listDiscountCards(field).body
        return ProductResult(reply.result, ArrayList(reply.list.map { ProductItem(it.idx) }))
    }

    private fun toCardInfo(reply: DiscountCardDetailResponse) = CardInfo().apply {
        idx = reply.idx
        cardName = reply.name
        summary = reply.summary
        description = reply.description
        discount = reply.discount.toIntOrNull() ?: 0
        minChargeAmount = reply.minCharge.toIntOrNull() ?: 0
        chargeInfo = reply.chargeInfo
        discountHtml = reply.discountHtml
        benefitHtml = reply.benefitHtml
        noticeHtml = reply.noticeHtml
        phone = reply.phone
        phoneDescription = reply.phoneDescription
        issueQrUrl = reply.issueQrUrl
        eventSubmitQrUrl = reply.eventSubmitQrUrl
        eventCheckQrUrl = reply.eventCheckQrUrl
        issueOnlineUrl = reply.issueOnlineUrl
        imageUrl = reply.imageUrl
        installmentMonths = reply.installmentMonths.split(",").mapNotNull { it.trim().toIntOrNull() }.toIntArray()
    }
}
