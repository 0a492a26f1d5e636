/*
 * Reads one value back out of a Bundle under the fixed key "leb_ipc_value". The getter it uses
 * depends on an integer kind set in the constructor.
 */
package app.bundle;

import android.os.Bundle;

public final class BundleValueReader implements ValueReader {
    public final int kind;

    public BundleValueReader(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0 to 6 select boolean, double, float, int, long, Parcelable and Serializable. Any
     * other kind, including a negative one, reads a String. Primitive kinds give 0 or false when
     * the key is absent, and object kinds give null.
     */
    public Object read(Bundle bundle) {
        switch (this.kind) {
            case 0:
                return bundle.getBoolean("leb_ipc_value");
            case 1:
                return Double.valueOf(bundle.getDouble("leb_ipc_value"));
            case 2:
                return Float.valueOf(bundle.getFloat("leb_ipc_value"));
            case 3:
                return Integer.valueOf(bundle.getInt("leb_ipc_value"));
            case 4:
                return bundle.getLong("leb_ipc_value");
            case 5:
                return bundle.getParcelable("leb_ipc_value");
            case 6:
                return bundle.getSerializable("leb_ipc_value");
            default:
                return bundle.getString("leb_ipc_value");
        }
    }
}
