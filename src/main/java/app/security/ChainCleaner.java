/*
 * Wraps the certificate chain cleaner of OkHttp's current platform behind an abstract cleanChain
 * method, and builds it through the shared factory's fromTrustManager.
 */
package app.security;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChainCleaner {
   public static final Factory factory = new Factory(null);

   public abstract List cleanChain(List chain, String hostname);

   public static final class Factory {
      private Factory() {
      }

      public final ChainCleaner fromTrustManager(X509TrustManager trustManager) {
         Intrinsics.checkNotNullParameter(trustManager, "trustManager");
         // The trust manager is null-checked here, then construction is passed to OkHttp's platform.
         final okhttp3.internal.tls.CertificateChainCleaner cleaner = okhttp3.internal.platform.Platform.Companion.get().buildCertificateChainCleaner(trustManager);
         // The wrapper rethrows SSLPeerUnverifiedException from the cleaner as an unchecked
         // IllegalStateException with the original as its cause, so callers need no checked
         // handler.
         return new ChainCleaner() {
            @Override
            public List cleanChain(List chain, String hostname) {
               try {
                  return cleaner.clean(chain, hostname);
               } catch (SSLPeerUnverifiedException e) {
                  throw new IllegalStateException(e);
               }
            }
         };
      }

      /**
       * Only delegates to the private constructor; the marker argument is ignored.
       */
      public Factory(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
