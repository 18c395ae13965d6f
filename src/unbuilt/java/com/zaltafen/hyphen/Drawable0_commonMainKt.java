/*
 * Holds thread-safe lazy holders whose values come, on first access, from lambdas picked by the
 * numbers 8 to 11.
 */
package com.zaltafen.hyphen;

import androidx.work.Worker$$ExternalSyntheticLambda1;

import kotlin.SynchronizedLazyImpl;

public abstract class Drawable0_commonMainKt {
    public static final SynchronizedLazyImpl edit_square_24dp$delegate;
    public static final SynchronizedLazyImpl link_24dp$delegate;
    public static final SynchronizedLazyImpl open_in_new_24dp$delegate;

    static {
        // SynchronizedLazyImpl runs its initializer at most once, under a lock, on the first value
        // request; nothing is built before that.
        edit_square_24dp$delegate = new SynchronizedLazyImpl(new Worker$$ExternalSyntheticLambda1(8));
        link_24dp$delegate = new SynchronizedLazyImpl(new Worker$$ExternalSyntheticLambda1(9));
        // This lazy resource is created but never kept
        new SynchronizedLazyImpl(new Worker$$ExternalSyntheticLambda1(10));
        open_in_new_24dp$delegate = new SynchronizedLazyImpl(new Worker$$ExternalSyntheticLambda1(11));
    }
}
