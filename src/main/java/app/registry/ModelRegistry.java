/*
 * Declares an empty ArrayMap and an AtomicReference on each instance. It also builds one static
 * LoadPath, from Object to Object, through a single DecodePath with an empty decoder list and a
 * UnitTranscoder.
 */
package app.registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public final class ModelRegistry {
    public static final LoadPath defaultRegistry;
    public final ArrayMap entries = new ArrayMap();
    public final AtomicReference lastResult = new AtomicReference();

    static {
        Class<Object> cls = Object.class;
        defaultRegistry = new LoadPath(cls, cls, cls, Collections.singletonList(new DecodePath(cls, cls, cls, Collections.emptyList(), new UnitTranscoder(), null)), null);
    }
}
