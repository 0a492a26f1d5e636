/*
 * Gives access to the reflected Field that ComposeScope keeps in constructorArgsField. A static
 * property reference named CONSTRUCTOR_ARGS_FIELD is registered once, when the class loads.
 */
package app.inflate;

import core.LazyValue;

import java.lang.reflect.Field;

import reflect.PropertyRef;

import runtime.PropertyReference;
import runtime.ReflectionRegistry;

public final class InflaterReflection {
    public static final PropertyRef[] PROPERTIES;

    static {
        PropertyRef[] properties = new PropertyRef[1];
        PropertyReference reference = new PropertyReference(ReflectionRegistry.classOf(InflaterReflection.class), "CONSTRUCTOR_ARGS_FIELD", "getCONSTRUCTOR_ARGS_FIELD()Ljava/lang/reflect/Field;");
        ReflectionRegistry.factory.getClass();
        properties[0] = reference;
        PROPERTIES = properties;
    }

    /**
     * The instance argument is only null-checked through getClass. The Field comes from
     * ComposeScope's shared value, cast to Field.
     */
    public static final Field getConstructorArgsField(InflaterReflection inflaterReflection) {
        inflaterReflection.getClass();
        LazyValue field = ComposeScope.constructorArgsField;
        PropertyRef property = PROPERTIES[0];
        return (Field) field.getValue();
    }
}
