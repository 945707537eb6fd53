package app.api.iapi

import data.network.api.ApiService

/** A group of the server's calls, provided by the DI component over its ApiService. */
class IApi(val api: ApiService)
