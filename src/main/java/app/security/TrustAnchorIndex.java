/*
 * Indexes a fixed set of CA certificates by subject name so that findIssuer can return the one
 * that signed a given certificate. The constructor groups the certificates into insertion-ordered
 * sets keyed by subject. findIssuer looks up the certificate's issuer name, then checks the
 * signature against each candidate's public key.
 */
package app.security;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class TrustAnchorIndex implements TrustAnchorFinder {
  private final Map<X500Principal, Set<X509Certificate>> certsByIssuer;

  /**
   * Certificates with equal subjects share one set, and an identical certificate given twice is
   * kept once.
   */
  public TrustAnchorIndex(X509Certificate... caCerts) {
    Intrinsics.checkNotNullParameter(caCerts, "caCerts");
    Map map = new LinkedHashMap();
    int length = caCerts.length;
    int index = 0;

    while (true) {
      if (index >= length) {
        this.certsByIssuer = map;
        return;
      }

      X509Certificate caCert = caCerts[index];
      X500Principal key = caCert.getSubjectX500Principal();
      Intrinsics.checkNotNullExpressionValue(key, "caCert.subjectX500Principal");
      Object certs = map.get(key);
      if (certs == null) {
        certs = new LinkedHashSet();
        map.put(key, certs);
      }

      ((Set) certs).add(caCert);
      ++index;
    }
  }

  @Override
  public X509Certificate findIssuer(X509Certificate cert) {
    Intrinsics.checkNotNullParameter(cert, "cert");
    X500Principal issuerPrincipal = cert.getIssuerX500Principal();
    Set<X509Certificate> candidates = this.certsByIssuer.get(issuerPrincipal);
    if (candidates == null) {
      return null;
    }

    X509Certificate best = null;

    // Candidates are tried in the order they were passed in. The first whose key verifies the
    // signature wins, and null is returned when none does.
    for (X509Certificate cand : candidates) {
      try {
        cert.verify(cand.getPublicKey());
        best = cand;
        break;
      } catch (Exception e) {
        // not signed by this candidate, try the next one
      }
    }

    return best;
  }

  @Override
  public boolean equals(Object other) {
    // Two indexes are equal when their subject-to-certificates maps are equal.
    return other == this ? true : other instanceof TrustAnchorIndex && Intrinsics.areEqual(((TrustAnchorIndex) other).certsByIssuer, this.certsByIssuer);
  }

  @Override
  public int hashCode() {
    return this.certsByIssuer.hashCode();
  }
}
