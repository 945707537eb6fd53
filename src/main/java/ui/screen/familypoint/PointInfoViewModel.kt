package ui.screen.familypoint

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di2.NetworkModule
import app.telecom.Carrier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The point dialog's state: the coupons and amount of the point park and of the family points,
 * the most the two amounts may come to together, and each kind's guide images and page from the
 * server.
 */
data class PointInfoUiState(
    val carrier: Carrier? = null,
    val pointCoupons: List<String> = emptyList(),
    val pointValue: Int = 0,
    val familyCoupons: List<String> = emptyList(),
    val familyValue: Int = 0,
    val maxPoint: Int = 0,
    val pointImages: List<String> = emptyList(),
    val familyImages: List<String> = emptyList(),
    val pointLink: String = "",
    val familyLink: String = "",
) {
    /** The most one kind may take: the limit less what the other kind already takes. */
    fun maxFor(isFamily: Boolean): Int = maxOf(0, maxPoint - if (isFamily) pointValue else familyValue)
}

class PointInfoViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    companion object {
        private val PREFIX = PointInfoViewModel::class.java.name
        val carrierKey = "${PREFIX}_KEY_CARRIER"
        val pointCouponsKey = "${PREFIX}_KEY_POINT_COUPONS"
        val pointValueKey = "${PREFIX}_KEY_POINT_VALUE"
        val familyCouponsKey = "${PREFIX}_KEY_FAMILY_COUPONS"
        val familyValueKey = "${PREFIX}_KEY_FAMILY_VALUE"
        val maxPointKey = "${PREFIX}_KEY_MAX_POINT"
    }

    private val mutableState = MutableStateFlow(
        PointInfoUiState(
            carrier = savedStateHandle.get<Carrier>(carrierKey),
            pointCoupons = savedStateHandle.get<List<String>>(pointCouponsKey).orEmpty(),
            pointValue = savedStateHandle.get<Int>(pointValueKey) ?: 0,
            familyCoupons = savedStateHandle.get<List<String>>(familyCouponsKey).orEmpty(),
            familyValue = savedStateHandle.get<Int>(familyValueKey) ?: 0,
            maxPoint = savedStateHandle.get<Int>(maxPointKey) ?: 0,
        )
    )
    val uiState: StateFlow<PointInfoUiState> = mutableState

    private val api by lazy { NetworkModule.provideApiService(application) }

    init {
        loadGuides()
    }

    /** The FAMILY rows are the family points' guide; every other row is the point park's. */
    private fun loadGuides() = viewModelScope.launch {
        val items = runCatching {
            api.pointPark(Carrier.getTelecomIdx(mutableState.value.carrier), null).body.items
        }.getOrDefault(emptyList())
        val (family, point) = items.partition { it.type == "FAMILY" }
        mutableState.update {
            it.copy(
                pointImages = point.map { item -> item.imageUrl },
                familyImages = family.map { item -> item.imageUrl },
                pointLink = point.firstOrNull()?.link.orEmpty(),
                familyLink = family.firstOrNull()?.link.orEmpty(),
            )
        }
    }

    fun handleEvent(event: PointInfoEvent) {
        when (event) {
            is PointInfoEvent.PointInputEntered -> mutableState.update {
                if (event.isFamily) it.copy(familyValue = event.value) else it.copy(pointValue = event.value)
            }
            // A cancelled entry (no codes) leaves the coupons as they were.
            is PointInfoEvent.CouponsEntered -> event.codes?.let { codes ->
                mutableState.update { if (event.isFamily) it.copy(familyCoupons = codes) else it.copy(pointCoupons = codes) }
            }
        }
    }
}
