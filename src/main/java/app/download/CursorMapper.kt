/*
 * Suspending contract that turns an Android Cursor into a typed Result, which may be null.
 */
package app.download

import android.database.Cursor

internal interface CursorMapper<Result> {
    suspend fun map(cursor: Cursor): Result?
}
