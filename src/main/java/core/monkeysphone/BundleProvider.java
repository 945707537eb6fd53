package core.monkeysphone;

import android.os.Bundle;

/**
 * Supplies argument bundles, either general ones or ones looked up by id.
 */
public interface BundleProvider {
    Bundle getArgs();

    Bundle getBundleFor(String id);

    /** The general argument bundle, as getArgs. */
    default Bundle getBundle() {
        return getArgs();
    }


}
