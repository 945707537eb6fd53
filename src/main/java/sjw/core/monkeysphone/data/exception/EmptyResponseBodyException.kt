package sjw.core.monkeysphone.data.exception

/** A reply that carries no data; message is the server's explanation. */
class EmptyResponseBodyException(message: String?) : Exception(message)
