package app.api.thirdapi

import data.network.api.ApiService

/** A group of the server's calls, provided by the DI component over its ApiService. */
class ThirdApi(val api: ApiService)
