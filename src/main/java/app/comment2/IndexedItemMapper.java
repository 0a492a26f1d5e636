/*
 * Turns a boxed list index into a value by passing the index and the list element at that index to
 * a two-argument key function. invoke unboxes the argument and hands it to itemAt, which does the
 * lookup and the call. The variant field picks a switch branch, but all three branches run the
 * same code.
 */
package app.comment2;

public final class IndexedItemMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final kotlin.jvm.functions.Function2 keyFactory;
    public final java.util.List items;

    public IndexedItemMapper(kotlin.jvm.functions.Function2 function2, java.util.List list, int i2) {
        super(1);
        this.variant = i2;
        this.keyFactory = function2;
        this.items = list;
    }

    /**
     * The index is not range-checked here, so an out-of-range index fails in items.get before
     * keyFactory runs. For index 2 the call is keyFactory(2, items.get(2)), with the int boxed as
     * the first argument.
     */
    public final Object itemAt(int index) {
        int kind = this.variant;
        kotlin.jvm.functions.Function2 keyFactory2 = this.keyFactory;
        java.util.List items2 = this.items;
        switch (kind) {
            case 0 : {
                Object item0 = keyFactory2.invoke(index, items2.get(index));
                return item0;
            }
            case 1 : {
                Object item1 = keyFactory2.invoke(index, items2.get(index));
                return item1;
            }
            default : {
                Object item2 = keyFactory2.invoke(index, items2.get(index));
                return item2;
            }
        }
    }

    /**
     * The argument must be a Number; intValue truncates any fraction, so 3.9 becomes index 3.
     */
    @Override // functions.ActionCallback
    public final Object invoke(Object arg) {
        int kind = this.variant;
        switch (kind) {
            case 0 : {
                Object itemAt0 = itemAt(((Number) arg).intValue());
                return itemAt0;
            }
            case 1 : {
                Object itemAt1 = itemAt(((Number) arg).intValue());
                return itemAt1;
            }
            default : {
                Object itemAt2 = itemAt(((Number) arg).intValue());
                return itemAt2;
            }
        }
    }
}
