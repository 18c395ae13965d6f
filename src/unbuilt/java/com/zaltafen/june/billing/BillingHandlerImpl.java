package com.zaltafen.june.billing;

import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BillingHandlerImpl {
    public final ReadonlyStateFlow isPlus;
    /**
     * Starts as true, and no method here changes it.
     */
    public final StateFlowImpl _isPlus = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /**
     * Starts as null, and no writable handle to it is kept.
     */
    public final ReadonlyStateFlow plusPrice = new ReadonlyStateFlow(StateFlowKt.MutableStateFlow(null));

    public BillingHandlerImpl() {
        // Read-only view, so callers cannot write _isPlus.
        ReadonlyStateFlow readonlyStateFlow = new ReadonlyStateFlow(this._isPlus);
        this.isPlus = readonlyStateFlow;
    }
}
