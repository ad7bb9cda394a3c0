package mB9GdidPK80uVLE0SQZQUfdg9v

import T5ZLm4UkTMXIzFzqydOwRvCMYJRd.ATaZhpmhermKzw

/**
 * Receives a notification once database migrations have run.
 */
interface MigrationCallback {
    /**
     * Invoked after the migrations have run. Does nothing by default.
     */
    fun onPostMigrate(db: ATaZhpmhermKzw) {}
}
