package valvoria.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Reads a list item whose fields no caller reads yet: the item's keys are skipped. */
abstract class FieldlessSerializer<T>(serialName: String, private val create: () -> T) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName)

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeStructure(descriptor) {}

    override fun deserialize(decoder: Decoder): T = decoder.decodeStructure(descriptor) {
        while (decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) Unit
        create()
    }
}

/**
 * One item of the mobile trend list (ValvoriaDatasResponse's LIST): a device on a carrier, its
 * fields as the server names them, each read as text.
 */
@Serializable(with = ValvoriaItem.ValvoriaItemSerializer::class)
class ValvoriaItem(val fields: Map<String, String> = emptyMap()) {
    private fun field(key: String) = fields[key].orEmpty()

    val code: String get() = field("MD_idx")
    val psIdx: String get() = field("PS_idx")
    val name: String get() = field("PS_name")
    val model: String get() = field("MD_model")
    val image: String get() = field("PS_img")
    val thumbnail: String get() = field("PS_thumbnail")
    val price: String get() = field("MD_release_price")
    val colors: String get() = field("PS_colors")
    val storage: String get() = field("PS_storage")
    val order: String get() = field("PS_order")
    val release: String get() = field("PS_release_date")
    val grade: String get() = field("MD_type")
    val priceType: String get() = field("MD_price_type")
    val chulgoDate: String get() = field("CH_chulgo_date")
    val event: String get() = field("PE_isEvent")
    val maker: String get() = field("MK_name")
    val defaultPlan: String get() = field("p_defaultPlan_idx")

    /** Reads the item's JSON object; numbers and flags become their text. */
    object ValvoriaItemSerializer : KSerializer<ValvoriaItem> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun deserialize(decoder: Decoder) = ValvoriaItem(
            JsonObject.serializer().deserialize(decoder).mapValues { (it.value as? JsonPrimitive)?.contentOrNull.orEmpty() }
        )

        override fun serialize(encoder: Encoder, value: ValvoriaItem) =
            JsonObject.serializer().serialize(encoder, JsonObject(value.fields.mapValues { JsonPrimitive(it.value) }))
    }
}

/** One bookmark of the member (the reply of _app/bookMarker/modeListBookMarker): the device it marks. */
@Serializable
class BookMarker(@SerialName("productIdx") val psIdx: String = "")

/** One event matched to a device (ValvoriaDetailDataResponse's matching_events). */
@Serializable(with = MatchingEvent.MatchingEventSerializer::class)
class MatchingEvent {
    object MatchingEventSerializer : FieldlessSerializer<MatchingEvent>("valvoria.response.MatchingEvent", ::MatchingEvent)
}
