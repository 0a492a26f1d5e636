package app.comment2;

/**
 * Step for folding comments into one int. It adds each comment's hashCode to the running total,
 * and int overflow wraps.
 */
public final class MessageHashFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MessageHashFunction INSTANCE = new MessageHashFunction();

    public MessageHashFunction() {
        super(2);
    }

    @Override // functions.Function2
    public final Object invoke(Object firstAsObj, Object secondAsObj) {
        int accumulator = ((Number) firstAsObj).intValue();
        app.book.Comment message = (app.book.Comment) secondAsObj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "msg");
        return message.hashCode() + accumulator;
    }
}
