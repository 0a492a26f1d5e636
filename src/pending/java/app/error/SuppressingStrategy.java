package app.error;

import app.platform.SuppressorBase;

public class SuppressingStrategy extends SuppressorBase {
    @Override // app.platform.SuppressorBase
    public final void suppress(Throwable cause, Throwable exception) {
        Integer sdkInt = VersionInfo.SDK_INT;
        if (sdkInt == null || sdkInt.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.suppress(cause, exception);
        }
    }
}
