package app.remote.dto

// Plan lists as the server sends them (mapped to app.domain by app.mapper2.DtoMappersKt): named
// items in groups, plan details in groups (carriers as tk_idx, flags as "Y"/"N") and price tiers
// in groups (numbers as text).

class ItemDto(val label: String = "")

class ItemGroupDto(val title: String = "", val items: List<ItemDto> = emptyList())

class DetailDto(
    val carrierCodes: String = "",
    val planCode: String = "",
    val planName: String = "",
    val baseFee: String = "",
    val planType: String = "",
    val category: String = "",
    val subType: String = "",
    val description: String = "",
    val note: String = "",
    val title: String = "",
    val subtitle: String = "",
    val region: String = "",
    val primaryFlag: String = "",
    val secondaryFlag: String = "",
    val customFlag: String = "",
    val bundledFlag: String = "",
    val recommendedFlag: String = "",
    val visibleFlag: String = "",
    val newFlag: String = "",
    val footer: String = "",
    val enabledFlag: String = "",
)

class DetailGroupDto(val title: String = "", val items: List<DetailDto> = emptyList())

class PriceDto(
    val rank: String = "",
    val name: String = "",
    val level: String = "",
    val description: String = "",
    val subDescription: String = "",
    val defaultRange: String = "",
    val defaultLimit: String = "",
    val extra: String = "",
)

class PriceGroupDto(
    val name: String = "",
    val items: List<PriceDto> = emptyList(),
    val subtitle: String = "",
    val category: String = "",
    val note: String = "",
    val rank: String = "",
)
