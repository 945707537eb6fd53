package app.midano.detail

import app.repository.GuidebookRepository
import app.telecom.Carrier
import repository.Repository
import valvoria.model.PhoneImage
import valvoria.model.PhoneSpecType
import valvoria.model.ValvoriaModel
import valvoria.model.ValvoriaModels
import valvoria.model.ValvoriaSpec

// The change detail screen and its view model read the device data under these names.

typealias MidaNoDetailValvoriaSpecState = ValvoriaSpecState

suspend fun GuidebookRepository.getValvoriaSpec(specIdx: String): ValvoriaSpec = fetchGuidebook(specIdx) as ValvoriaSpec

suspend fun GuidebookRepository.getValvoriaList(telecomIdx: String, specIdx: String): ValvoriaModels =
    fetchGuidebookDetail(telecomIdx, specIdx)

/** The member's own subsidy setting for the request's carrier and member. */
suspend fun Repository.fetch(params: Map<String, String>): Any? = fetch(params as Map<*, *>)

val ValvoriaModels.list: List<ValvoriaModel> get() = models
val ValvoriaModels.items: List<ValvoriaModel> get() = models

val ValvoriaSpec.specId: String? get() = phoneSpec?.idx
val ValvoriaSpec.detail: PhoneSpecType? get() = phoneSpec
@Suppress("UNCHECKED_CAST")
val ValvoriaSpec.colors: List<PhoneImage> get() = phoneImages as List<PhoneImage>
val ValvoriaSpec.images: List<PhoneImage> get() = colors

val PhoneImage.imageUrl: String get() = url
val PhoneImage.colorCode: String get() = color

// The spec sheet's lines: idx, name, model, then os, cpu, display, displaySize, cameraFront,
// cameraBack, ram, inMemory, battery, releaseDate.
val PhoneSpecType.specIdx: String get() = idx
val PhoneSpecType.id: String get() = idx
val PhoneSpecType.modelName: String get() = name
val PhoneSpecType.modelNumber: String get() = model
val PhoneSpecType.os: String get() = get(0)
val PhoneSpecType.processor: String get() = get(1)
val PhoneSpecType.display: String get() = get(2)
val PhoneSpecType.frontCamera: String get() = get(4)
val PhoneSpecType.rearCamera: String get() = get(5)
val PhoneSpecType.memory: String get() = get(6)
val PhoneSpecType.storage: String get() = get(7)
val PhoneSpecType.battery: String get() = get(8)
val PhoneSpecType.weight: String get() = ""
val PhoneSpecType.size: String get() = get(3)
val PhoneSpecType.summary: String get() = ""
val PhoneSpecType.remark: String get() = ""

/** The release day; with withLabel an empty day reads "-". */
fun PhoneSpecType.releaseDate(withLabel: Boolean): String = get(9).ifEmpty { if (withLabel) "-" else "" }

/** The sub carrier's icon is its own icon. */
val Carrier.subIconRes: Int get() = iconResId
