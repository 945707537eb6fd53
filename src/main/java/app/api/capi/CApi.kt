package app.api.capi

import data.network.api.ApiService

/** A group of the server's calls, provided by the DI component over its ApiService. */
class CApi(val api: ApiService)
