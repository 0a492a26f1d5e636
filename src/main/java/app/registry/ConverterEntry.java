/*
 * Immutable record of a source class, a target class and the transcoder between them.
 * findCompatibleTypes in IpcDispatcher matches on fromClass and toClass.
 */
package app.registry;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ConverterEntry {
    public final Class fromClass;
    public final ResourceTranscoder factory;
    public final Class toClass;

    public ConverterEntry(Class cls, Class cls2, ResourceTranscoder modelFactory) {
        this.fromClass = cls;
        this.toClass = cls2;
        this.factory = modelFactory;
    }
}
