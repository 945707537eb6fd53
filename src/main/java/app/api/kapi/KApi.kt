package app.api.kapi

import data.network.api.ApiService

/** A group of the server's calls, provided by the DI component over its ApiService. */
class KApi(val api: ApiService)
