package app.remote

import app.valvoria.ModelRow
import data.network.api.ApiService
import valvoria.model.PhoneImage
import valvoria.model.PhoneSpecType
import valvoria.model.ValvoriaModel
import valvoria.model.ValvoriaModels
import valvoria.model.ValvoriaSpec

/** Phone specs and the models that carriers sell of them, read from the server. */
class RemoteDataSource(private val api: ApiService) {
    /** The spec sheet of specIdx with its colour images and option numbers. */
    suspend fun fetchGuidebook(specIdx: String): ValvoriaSpec {
        val body = api.getPhoneSpecDetail(specIdx).body
        val spec = body.spec?.run {
            PhoneSpecType(idx, name, model, os, cpu, display, displaySize, cameraFront, cameraBack, ram, inMemory, battery, releaseDate)
        }
        return ValvoriaSpec("success", spec, body.images.map { PhoneImage(it.path, it.color, it.colorName) }, body.options, "")
    }

    /** The models of specIdx that the carrier telecomIdx sells. */
    suspend fun fetchGuidebookDetail(telecomIdx: String, specIdx: String): ValvoriaModels =
        ValvoriaModels("success", api.getModelBySpecIdx(telecomIdx, specIdx).body.models.map { it.toModel() }, "")

    private fun ModelRow.toModel() = ValvoriaModel(
        order, idx, model, type, priceType, releasePrice, halbu48 == "Y", reservat, defaultPlanIdx, specIdx, specName,
        makerIdx, makerName, releasePriceDate, specReleaseDate, releaseDate, insuranceCategory, keyword, dualNumber == "Y", grantLimit,
    )
}
