/*
 * Derives an int from an index and a message by adding the index to msg.hashCode(); hash 100 at
 * index 3 gives 103, and the sum wraps on int overflow.
 */
package app.comment2;

import callbacks.Callback2;
import lambdas.BaseLambda;
import model.Message;

public final class MessageHashLambda extends BaseLambda implements Callback2 {
    public static final MessageHashLambda INSTANCE = new MessageHashLambda();

    public MessageHashLambda() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int index = ((Number) p1).intValue();
        Message msg = (Message) p2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
        return msg.hashCode() + index;
    }
}
