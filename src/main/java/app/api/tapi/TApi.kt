package app.api.tapi

import data.network.api.ApiService

/** A group of the server's calls, provided by the DI component over its ApiService. */
class TApi(val api: ApiService)
