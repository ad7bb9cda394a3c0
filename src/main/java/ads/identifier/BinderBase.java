package ads.identifier;

import android.os.Binder;
import android.os.IInterface;

/**
 * Base for local binder implementations.
 */
public abstract class BinderBase extends Binder implements IInterface {}
