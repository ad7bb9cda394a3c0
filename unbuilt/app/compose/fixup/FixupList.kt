/*
 * Records tree edits as operations to be run later against an applier and a slot editor. Each
 * insert method pushes an insert operation onto operations at once and a matching post-insert
 * operation onto pendingOperations. endNodeInsert moves pending work across, so it lands after
 * whatever was recorded in between. Each insert must be ended before executeFixups, which runs
 * operations or reports unmatched inserts.
 */
package app.compose.fixup

import androidx.compose.runtime.Applier
import androidx.compose.runtime.nNiFTJkQ1L9q5hTupQa0gw
import changes.OperationList
import changes.RememberHandler
import diagnostics.ErrorContext
import slots.SlotAnchor
import slots.SlotEditor

/**
 * Collects node insertions and updates. The second half of each insertion waits in
 * [pendingOperations] until [endNodeInsert] moves it into [operations].
 */
class FixupList : OperationList() {

    private val operations = OperationStack()
    private val pendingOperations = OperationStack()

    fun isEmpty(): Boolean = operations.isEmpty()

    fun endNodeInsert() {
        // The check fires when pendingOperations is empty, that is, when endNodeInsert was called
        // more often than the insert methods.
        if (!pendingOperations.isNotEmpty()) {
            nNiFTJkQ1L9q5hTupQa0gw(
                "Cannot end node insertion, there are no pending operations that can be " +
                        "realized."
            )
        }
        // popInto moves the pending post-insert work behind every operation recorded since that
        // insert began.
        pendingOperations.popInto(operations)
    }

    /**
     * With insertIndex 3 and anchor A, this records InsertNodeFixup(factory, 3, A) now and keeps
     * PostInsertNodeFixup(3, A) pending. The anchor is object 1 in the first operation and object
     * 0 in the second.
     */
    fun insertNodeAtAnchor(factory: () -> Any?, insertIndex: Int, anchor: SlotAnchor) {
        val insertOp = StackOperation.InsertNodeFixup
        operations.pushOp(insertOp)
        OperationStack.Writer.of(operations).apply {
            OperationStack.Writer.setObject(this, StackOperation.ObjectParam.of(0), factory)
            // First int argument of the operation just pushed.
            intArgs[intArgCount - ops[opCount - 1].intCount] = insertIndex
            OperationStack.Writer.setObject(this, StackOperation.ObjectParam.of(1), anchor)
        }
        operations.verifyArguments(insertOp)
        val postInsertOp = StackOperation.PostInsertNodeFixup
        pendingOperations.pushOp(postInsertOp)
        OperationStack.Writer.of(pendingOperations).apply {
            intArgs[intArgCount - ops[opCount - 1].intCount] = insertIndex
            OperationStack.Writer.setObject(this, StackOperation.ObjectParam.of(0), anchor)
        }
        pendingOperations.verifyArguments(postInsertOp)
    }

    /**
     * Follows the same two-stage pattern as insertNodeAtAnchor, but it locates the group by a
     * handle split over int arguments 1 and 2 instead of an anchor object.
     */
    fun insertGroupNode(factory: () -> Any?, insertIndex: Int, groupHandle: Long) {
        val insertOp = StackOperation.InsertGroupFixup
        operations.pushOp(insertOp)
        OperationStack.Writer.of(operations).apply {
            OperationStack.Writer.setObject(this, StackOperation.ObjectParam.of(0), factory)
            intArgs[intArgCount - ops[opCount - 1].intCount] = insertIndex
            // The handle is stored in int arguments 1 (high bits) and 2 (low bits).
            OperationStack.Writer.setLong(this, 1, 2, groupHandle)
        }
        operations.verifyArguments(insertOp)
        val postInsertOp = StackOperation.PostInsertGroupFixup
        pendingOperations.pushOp(postInsertOp)
        OperationStack.Writer.of(pendingOperations).apply {
            intArgs[intArgCount - ops[opCount - 1].intCount] = insertIndex
            OperationStack.Writer.setLong(this, 1, 2, groupHandle)
        }
        pendingOperations.verifyArguments(postInsertOp)
    }

    /**
     * An update has no pending half, so it needs no endNodeInsert.
     */
    fun <V, T> updateNode(value: V, block: T.(V) -> Unit) {
        val updateOp = StackOperation.UpdateNodeOp
        operations.pushOp(updateOp)
        OperationStack.Writer.of(operations).apply {
            OperationStack.Writer.setObject(this, StackOperation.ObjectParam.of(0), value)
            // The block is cast to an Any? receiver and argument so it can sit in an object slot.
            // The value is stored as object 0 and the block as object 1.
            @Suppress("UNCHECKED_CAST")
            OperationStack.Writer.setObject(this, StackOperation.ObjectParam.of(1), block as Any?.(Any?) -> Unit)
        }
        operations.verifyArguments(updateOp)
    }

    fun executeFixups(
        applier: Applier<*>,
        slots: SlotEditor,
        rememberManager: RememberHandler,
        errorContext: ErrorContext?,
    ) {
        // This check runs before anything executes, so a missing endNodeInsert is reported while
        // operations is still unrun.
        if (!pendingOperations.isEmpty()) {
            nNiFTJkQ1L9q5hTupQa0gw(
                "FixupList has pending fixup operations that were not realized. Were there " +
                        "mismatched insertNode() and endNodeInsert() calls?"
            )
        }
        operations.executeAndFlush(applier, slots, rememberManager, errorContext)
    }

    /**
     * Empties both stacks without running them, including pending work.
     */
    fun clearUnused() {
        pendingOperations.clear()
        operations.clear()
    }
}
