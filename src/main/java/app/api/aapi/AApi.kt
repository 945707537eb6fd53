package app.api.aapi

import data.network.api.ApiService

/** A group of the server's calls, provided by the DI component over its ApiService. */
class AApi(val api: ApiService)
