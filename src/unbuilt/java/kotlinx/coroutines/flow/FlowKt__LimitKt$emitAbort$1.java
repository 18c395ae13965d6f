package kotlinx.coroutines.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowKt__LimitKt$emitAbort$1 extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;

    // Stores the resumed result and marks the label so emitAbort continues from its saved state.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // The arguments are null because a resumed call reads its saved state from this
        // continuation's fields, not from parameters.
        return StateFlowKt.emitAbort$FlowKt__LimitKt(null, null, null, this);
    }

    public FlowKt__LimitKt$emitAbort$1(Continuation continuation) {
        super(continuation);
    }
}
