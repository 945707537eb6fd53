package app.security;

import java.security.cert.X509Certificate;

/** Finds the trusted CA certificate that issued a certificate, or null. */
public interface TrustAnchorFinder {
    X509Certificate findIssuer(X509Certificate cert);
}
