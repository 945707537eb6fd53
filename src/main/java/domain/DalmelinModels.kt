package domain

import app.model.DetailType

// A standard plan's data as the screens hold it (mapped from dto by dalmelin.mapper.DalmelinMapperKt).

/** Whether the plan is available, and its id. */
class ProductPair(val available: Boolean, val id: String)

/** A detail block: id, how it shows (images, link or popup), its text and its item names. */
class DalmelinDetail(val id: String, val type: DetailType, val description: String, val names: List<String>)

class MessageBody(val text: String)
