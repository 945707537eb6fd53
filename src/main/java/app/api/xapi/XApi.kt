package app.api.xapi

import data.network.api.ApiService

/** A group of the server's calls, provided by the DI component over its ApiService. */
class XApi(val api: ApiService)
