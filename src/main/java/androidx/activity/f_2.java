/*
 * Builds the Chinese text converters ahead of use. For kind 14, data must be a ConvertType array,
 * and each entry is passed to the shared ChineseConverter so its converter gets built; any other
 * kind does nothing.
 */
package androidx.activity;

import app.convert.ChineseConverter;

import f8.ConvertType;

/**
 * Runnable whose kind picks the job. Kind 14 (TelviNo.onCreate, on a daemon thread) builds the
 * converters for the given directions, so that the first conversion does not have to load them.
 */
public final class f_2 implements Runnable {
    public final Object data;
    public final int kind;

    public f_2(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14:
                // A data value that is not a ConvertType array throws ClassCastException here, and
                // an empty array builds nothing.
                for (ConvertType type : (ConvertType[]) this.data) {
                    ChineseConverter.getInstance().forType(type);
                }
                break;
        }
    }
}
