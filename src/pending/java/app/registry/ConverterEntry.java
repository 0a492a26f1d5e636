package app.registry;

import app.loader.ModelFactory;

public final class ConverterEntry {
    public final Class fromClass;
    public final ModelFactory factory;
    public final Class toClass;

    public ConverterEntry(Class cls, Class cls2, ModelFactory modelFactory) {
        this.fromClass = cls;
        this.toClass = cls2;
        this.factory = modelFactory;
    }
}
