/*
 * Injection entry point that the fragment's component is cast to, so that GuidePrintDialogFragment
 * can inject itself.
 */
package guide.print;

import androidx.annotation.NonNull;

public interface GuidePrintInjector {
    void inject(@NonNull GuidePrintDialogFragment fragment);
}
