package mB9GdidPK80uVLE0SQZQUfdg9v

import T5ZLm4UkTMXIzFzqydOwRvCMYJRd.ATaZhpmhermKzw

import kotlin.jvm.JvmField

/**
 * A migration contains the migration code from a [startVersion] to an [endVersion].
 */
abstract class Migration(
    /**
     * The start version of the database where this migration can be run.
     */
    @JvmField
    val startVersion: Int,
    /**
     * The end version of the database after this migration is applied.
     */
    @JvmField
    val endVersion: Int,
) {
    /**
     * Should run the necessary migrations.
     *
     * @param db The database instance
     */
    abstract fun migrate(db: ATaZhpmhermKzw)
}
