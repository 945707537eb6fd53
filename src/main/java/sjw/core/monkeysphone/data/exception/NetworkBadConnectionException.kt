package sjw.core.monkeysphone.data.exception

import java.io.IOException

/** The server could not be reached; the message is shown to the user. */
class NetworkBadConnectionException(message: String = "네트워크 연결 상태를 확인해주세요.", cause: Throwable? = null) :
    IOException(message, cause)
