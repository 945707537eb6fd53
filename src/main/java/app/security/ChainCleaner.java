package app.security;

import D6.m_2;

import java.util.List;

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
         // The trust manager is null-checked here, then construction is passed to m_2.a.g().
         return m_2.a.g().c(trustManager);
      }

      /**
       * The marker argument is ignored. It only lets the static field call the private
       * constructor.
       */
      public Factory(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
