package com.zaltafen.june.core.domain.backup

import android.net.Uri

interface MarkdownImportRepo {

    /**
     * The outcome arrives as a Kotlin Result (the number of journals written).
     */
    suspend fun importMarkdownFiles(list: List<Uri>): Result<Int>

    /**
     * Same as above, for files packed in a single zip archive.
     */
    suspend fun importMarkdownZip(uri: Uri): Result<Int>
}
