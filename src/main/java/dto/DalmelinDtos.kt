package dto

// A standard plan's replies as the server sends them (mapped to domain by dalmelin.mapper.DalmelinMapperKt):
// a plan's availability, a detail block with its named items, and a message whose status says
// whether it is shown.

class DalmelinAvailabilityDto(val status: String = "", val id: String = "")

class DalmelinDetailDto(
    val id: String = "",
    val type: String = "",
    val description: String = "",
    val items: List<NamedItem> = emptyList(),
)

class NamedItem(val name: String = "")

class DalmelinMessageDto(val status: String = "", val value: String = "")
