package app.api.firstapi

import data.network.api.ApiService

/** A group of the server's calls, provided by the DI component over its ApiService. */
class FirstApi(val api: ApiService)
