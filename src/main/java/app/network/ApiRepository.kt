/*
 * Wraps three ApiService calls and returns each response's body. Only fetchChecked checks the
 * body: it throws EmptyResponseBodyException carrying the server message when the category list is
 * empty.
 */
package app.network

import data.network.api.ApiService
import sjw.core.monkeysphone.data.exception.EmptyResponseBodyException

class ApiRepository(
    private val api: ApiService
) {
  suspend fun fetchChecked(name: String) =
      api.listCaldeLixCategories(name)
          .body.also { res ->
            if (res.categories.isEmpty())
              throw EmptyResponseBodyException(res.message)
          }

  suspend fun fetchWithBody() =
      api.getCaldeLixGuide()
          .body

  suspend fun fetchResponse() =
      api.listCaldeLixInsurance()
          .body
}
