package app.network

import app.util.StringUtils
import data.network.api.ApiService
import sjw.core.monkeysphone.data.exception.EmptyResponseBodyException

class ApiRepository(
    private val api: ApiService
) {
  /**
   * Throws EmptyResponseBodyException with the response message unless categories is non-empty;
   * the other two calls return body unchecked.
   */
  suspend fun fetchChecked(name: String) =
      api.listCaldeLixGuide(name)
          .body.also { res ->
            if (!StringUtils.isNotEmpty(res.categories))
              throw EmptyResponseBodyException(res.message)
          }

  suspend fun fetchWithBody() =
      api.getCaldeLixGuide()
          .body

  suspend fun fetchResponse() =
      api.listCaldeLixInsurance()
          .body
}
