package app.api.secondapi

import data.network.api.ApiService

/** A group of the server's calls, provided by the DI component over its ApiService. */
class SecondApi(val api: ApiService)
