package sjw.core.monkeysphone.data.network.retrofit

/**
 * What every suspend call of data/network/api/ApiService.java returns: the result code ("Y" for a
 * reply that arrived) and the reply's body. ResultCallAdapterFactory builds it; a failed call
 * throws instead.
 */
class ApiResponse<T>(val code: String, val body: T)
