/*
 * Exposes subscription state as read-only flows. isPlus starts true and can change only through
 * the mutable _isPlus. plusPrice wraps a private flow holding null that nothing here updates.
 */
package com.zaltafen.june.billing;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BillingHandlerImpl {
    public final StateFlow<Boolean> isPlus;
    public final MutableStateFlow<Boolean> _isPlus = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final StateFlow<String> plusPrice = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(null));

    public BillingHandlerImpl() {
        StateFlow<Boolean> readonlyStateFlow = FlowKt.asStateFlow(this._isPlus);
        this.isPlus = readonlyStateFlow;
    }
}
