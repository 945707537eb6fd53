package valvoria.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Reads a list item whose fields no caller reads yet: the item's keys are skipped. */
abstract class FieldlessSerializer<T>(serialName: String, private val create: () -> T) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName)

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeStructure(descriptor) {}

    override fun deserialize(decoder: Decoder): T = decoder.decodeStructure(descriptor) {
        while (decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) Unit
        create()
    }
}

/** One item of the mobile trend list (ValvoriaDatasResponse's LIST). */
@Serializable(with = BaseFragment.BaseFragmentSerializer::class)
class BaseFragment {
    object BaseFragmentSerializer : FieldlessSerializer<BaseFragment>("valvoria.response.BaseFragment", ::BaseFragment)
}

/** One event matched to a device (ValvoriaDetailDataResponse's matching_events). */
@Serializable(with = MatchingEvent.MatchingEventSerializer::class)
class MatchingEvent {
    object MatchingEventSerializer : FieldlessSerializer<MatchingEvent>("valvoria.response.MatchingEvent", ::MatchingEvent)
}
