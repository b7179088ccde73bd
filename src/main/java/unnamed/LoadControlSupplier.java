/*
 * Builds a new ExoPlayer DefaultLoadControl with default buffering settings on every get call.
 */
package unnamed;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {
    @Override // com.google.common.base.Supplier
    public final Object get() {
        return new DefaultLoadControl();
    }
}
