package com.zaltafen.june.core.domain.backup;

import android.net.Uri;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface MarkdownImportRepo {

    /**
     * The outcome arrives as a Kotlin Result through the continuation.
     */
    public abstract Object importMarkdownFiles_gIAlu_s(List<? extends Uri> list, Continuation<? super Result> continuation);

    /**
     * Same as above, for files packed in a single zip archive.
     */
    public abstract Object importMarkdownZip_gIAlu_s(Uri uri, Continuation<? super Result> continuation);
}
