package lottery.main.ui

import androidx.compose.foundation.layout.G1sqYKgSmq3W
import androidx.compose.foundation.layout.ILsCZil3ua
import androidx.compose.foundation.layout.L1p2iqX8W7rz3QSiE
import androidx.compose.foundation.layout.Lw8bNx2cLaCNlModJYd
import androidx.compose.foundation.layout.NjmqnaBhHfo0nneNPEkGzv
import androidx.compose.foundation.layout.Rmk52xqCriywFU99Pn
import androidx.compose.foundation.layout.mZZthOyQ3Jc47jitoTVsBb
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Lt6TP0k2ceCMCnRmcfOG
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.fTFLccJ8Qg
import ui.dialog.cXcJHkjoxz3QkUvu9B7N6HVz
import kX3O4KY8EsIRO3uLYxCLVW3SOT.Vz89vpo8YqJi1A0Ge5aKgE8f
import kX3O4KY8EsIRO3uLYxCLVW3SOT.zI5PjB1oVqht9HBpu3Ui
import IxmeVo.AppThemeAccessors as AppTheme
import kotlin.io.path.LyC6ir6cieHbM45lSxz

private fun getBackgroundColor(
    vo: TicketInfo,
    composer: Composer,
    changed: Int,
): Long {
    if (isTraceInProgress()) {
        traceEventStart(
            -192150615,
            changed,
            -1,
            "com.example.app.modules." +
                "lottery.main.ui.getBackgroundColor (RaltaRoInfo.kt:73)",
        )
    }
    // Each ticket kind reads a different theme color inside its own replace group, so switching
    // kinds does not reuse the other branch's slots.
    val backgroundColor =
        when (vo) {
            is TicketInfo.ActiveTicketInfo -> {
                composer.startReplaceGroup(26857178)
                val activeColor = AppTheme.getColors(composer, 6)
                    .getActiveBackgroundColor()
                composer.endReplaceGroup()
                activeColor
            }

            is TicketInfo.WinTicketInfo -> {
                composer.startReplaceGroup(26859515)
                val winColor = AppTheme.getColors(composer, 6)
                    .getBackgroundColor()
                composer.endReplaceGroup()
                winColor
            }
        }
    // Closes the trace section opened above. Start and end must stay paired for every path that
    // reaches the return.
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    return backgroundColor
}

fun RaltaRoInfo(
    vo: TicketInfo,
    onClick: (Int) -> Unit,
    modifier: zI5PjB1oVqht9HBpu3Ui?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    var modifierValue = modifier
    val r = composer!!.startRestartGroup(-429926709)
    // Bits 1-3 of changed describe vo. If the caller gave no answer (both 0), 4 is set on a
    // detected change and 2 otherwise. Bit 8 selects identity comparison through changedInstance
    // instead of equality.
    val voDirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) r.changed(vo) else r.changedInstance(vo)) 4 else 2) or changed
    } else {
        changed
    }
    // onClick uses bits 4-6: 0x20 means changed, 0x10 means unchanged. Lambdas are always compared
    // by instance.
    val onClickDirty = if ((changed and 0x30) == 0) {
        voDirty or if (r.changedInstance(onClick)) 0x20 else 0x10
    } else {
        voDirty
    }
    // Bit 0x04 of defaults means the caller omitted modifier. It is then marked 0x180, meaning
    // static, because the default replaces whatever was passed.
    val dirty = if ((defaults and 0x04) != 0) {
        onClickDirty or 0x180
    } else {
        if ((changed and 0x180) == 0) onClickDirty or if (r.changed(modifier)) 0x100 else 0x80 else onClickDirty
    }
    // Skips only when the force bit (0x01) is clear and all three parameters are flagged
    // unchanged: 0x92 is 0x02 (vo) | 0x10 (onClick) | 0x80 (modifier), and 0x93 adds the force
    // bit.
    if (r.shouldExecute((dirty and 0x00000093) != 0x00000092, dirty and 0x00000001)) {
        // Applied only inside the executing branch. A skipped pass keeps the last composed
        // modifier, so the default is never read there.
        if ((defaults and 0x04) != 0) {
            modifierValue = zI5PjB1oVqht9HBpu3Ui.zB06gahsc2MUSR
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -429926709,
                dirty,
                -1,
                "com.example.app.modules.lottery.main.ui." +
                    "RaltaRoInfo (RaltaRoInfo.kt:32)",
            )
        }
        // Active tickets have no win count, so clicking an active card always calls onClick with
        // 0.
        val winTickets = if (vo is TicketInfo.WinTicketInfo) vo.winTickets else 0
        val taggedModifier = fTFLccJ8Qg.zB06gahsc2MUSR(modifierValue, "RaltaRoInfo")
        val theme = AppTheme
        val modifier1 = cL6AizIiN0QjcEPc.ngqD9sa9Vq4XfGqDG1A4FHJSCr.zB06gahsc2MUSR(
            taggedModifier,
            theme.getDimens(r, 6).getCardShape(),
        )
        // (dirty and 0x70) == 32 means onClick was flagged as changed. The cached click lambda is
        // rebuilt when onClick or winTickets changes, so it never calls a stale callback or count.
        val clickChanged = ((dirty and 0x70) == 32) or r.changed(winTickets)
        var clickAction = r.rememberedValue()
        // Composer.Empty means nothing is remembered yet at this slot, which happens on the first
        // composition.
        if (clickChanged || clickAction === Composer.Empty) {
            clickAction = { onClick(winTickets) }
            r.updateRememberedValue(clickAction)
        }
        val modifier2 = androidx.compose.foundation.vY4HVs95qt.gexcW06Hd4UWoVJiT(
            modifier1,
            false,
            null,
            null,
            null,
            clickAction as Function0<Unit>,
            15,
            null,
        )
        // Keeps only vo's change bits (0x0E) so the helper functions receive vo in the bit
        // position they expect.
        val innerDirty = dirty and 0x0000000E
        val modifier3 =
            Lw8bNx2cLaCNlModJYd.gexcW06Hd4UWoVJiT(
                LyC6ir6cieHbM45lSxz.bsacAtoLi2qDRcsApKc327Ms(
                    modifier2,
                    P9dAXgdG4sak2RpzwlHyy6Fm3xD.qwBuPYE33SNVbP.nNiFTJkQ1L9q5hTupQa0gw(
                        getBackgroundColor(vo, r, innerDirty),
                        null,
                        null,
                        null,
                        r,
                        0,
                        14,
                    ).value.pOb715d2OuAESf8(),
                    null,
                    2,
                    null,
                ),
                theme.getRadiuses(r, 6).getContentPadding(),
            )
        // Row: ticket texts on the left, ticket image on the right.
        val arrangement = NjmqnaBhHfo0nneNPEkGzv.zB06gahsc2MUSR
        val rowArrangement =
            arrangement.aKMHrGIXlWhXV4x0BTJHXe(
                theme.getRadiuses(
                    r,
                    6,
                ).getItemSpacing(),
            )
        val alignment = Vz89vpo8YqJi1A0Ge5aKgE8f.zB06gahsc2MUSR
        val rowMeasurePolicy = mZZthOyQ3Jc47jitoTVsBb.nNiFTJkQ1L9q5hTupQa0gw(
            rowArrangement,
            alignment.rAoMIH7y5zbOyd5a2(),
            r,
            0x00000030,
        )
        val rowKeyHash = androidx.compose.runtime.zI5PjB1oVqht9HBpu3Ui.nNiFTJkQ1L9q5hTupQa0gw(r, 0).hashCode()
        val currentCompositionLocalMap = r.currentCompositionLocalMap
        val rowModifier =
            kX3O4KY8EsIRO3uLYxCLVW3SOT.qKuXn2bLDLDY03o2Cz.xoR2X884xD(r, modifier3)
        val nodeFactory = androidx.compose.ui.node.Vz89vpo8YqJi1A0Ge5aKgE8f.nEEbZhivqOh6WCjeSyr5
        val rowConstructor = nodeFactory.nNiFTJkQ1L9q5hTupQa0gw()
        val applier = r.applier
        if (applier == null) {
            androidx.compose.runtime.zI5PjB1oVqht9HBpu3Ui.bsacAtoLi2qDRcsApKc327Ms()
        }
        // A node is created while the composer is inserting new content. Otherwise the existing
        // node at this position is reused, and the updater below refreshes its properties.
        r.startReusableNode()
        if (r.inserting) {
            r.createNode(rowConstructor)
        } else {
            r.useNode()
        }
        val rowUpdater = Lt6TP0k2ceCMCnRmcfOG.nNiFTJkQ1L9q5hTupQa0gw(r)
        Lt6TP0k2ceCMCnRmcfOG.nIQSBGRn7yOAGCPL9gAaozpATqYZA(
            rowUpdater,
            rowMeasurePolicy,
            nodeFactory.bsacAtoLi2qDRcsApKc327Ms(),
        )
        Lt6TP0k2ceCMCnRmcfOG.nIQSBGRn7yOAGCPL9gAaozpATqYZA(
            rowUpdater,
            currentCompositionLocalMap,
            nodeFactory.nIQSBGRn7yOAGCPL9gAaozpATqYZA(),
        )
        Lt6TP0k2ceCMCnRmcfOG.nIQSBGRn7yOAGCPL9gAaozpATqYZA(
            rowUpdater,
            rowKeyHash,
            nodeFactory.BOuyV5uft9OQgswE7RW40Z(),
        )
        Lt6TP0k2ceCMCnRmcfOG.bsacAtoLi2qDRcsApKc327Ms(
            rowUpdater,
            nodeFactory.zB06gahsc2MUSR(),
        )
        Lt6TP0k2ceCMCnRmcfOG.nIQSBGRn7yOAGCPL9gAaozpATqYZA(
            rowUpdater,
            rowModifier,
            nodeFactory.xoR2X884xD(),
        )
        val rowScopeInstance = G1sqYKgSmq3W.zB06gahsc2MUSR
        val modifierCompanion = zI5PjB1oVqht9HBpu3Ui.zB06gahsc2MUSR
        val modifier4 = ILsCZil3ua.nNiFTJkQ1L9q5hTupQa0gw(
            rowScopeInstance,
            modifierCompanion,
            1.0f,
            false,
            2,
            null,
        )
        val columnMeasurePolicy =
            Rmk52xqCriywFU99Pn.zB06gahsc2MUSR(
                arrangement.rAoMIH7y5zbOyd5a2(),
                alignment.WXWEMZw1I7agHNwIrsFniBY7oMJWL(),
                r,
                0x00000000,
            )
        val columnKeyHash = androidx.compose.runtime.zI5PjB1oVqht9HBpu3Ui.nNiFTJkQ1L9q5hTupQa0gw(r, 0).hashCode()
        val currentCompositionLocalMap2 = r.currentCompositionLocalMap
        val columnModifier =
            kX3O4KY8EsIRO3uLYxCLVW3SOT.qKuXn2bLDLDY03o2Cz.xoR2X884xD(r, modifier4)
        val columnConstructor = nodeFactory.nNiFTJkQ1L9q5hTupQa0gw()
        val applier2 = r.applier
        if (applier2 == null) {
            androidx.compose.runtime.zI5PjB1oVqht9HBpu3Ui.bsacAtoLi2qDRcsApKc327Ms()
        }
        r.startReusableNode()
        if (r.inserting) {
            r.createNode(columnConstructor)
        } else {
            r.useNode()
        }
        val columnUpdater = Lt6TP0k2ceCMCnRmcfOG.nNiFTJkQ1L9q5hTupQa0gw(r)
        Lt6TP0k2ceCMCnRmcfOG.nIQSBGRn7yOAGCPL9gAaozpATqYZA(
            columnUpdater,
            columnMeasurePolicy,
            nodeFactory.bsacAtoLi2qDRcsApKc327Ms(),
        )
        Lt6TP0k2ceCMCnRmcfOG.nIQSBGRn7yOAGCPL9gAaozpATqYZA(
            columnUpdater,
            currentCompositionLocalMap2,
            nodeFactory.nIQSBGRn7yOAGCPL9gAaozpATqYZA(),
        )
        Lt6TP0k2ceCMCnRmcfOG.nIQSBGRn7yOAGCPL9gAaozpATqYZA(
            columnUpdater,
            columnKeyHash,
            nodeFactory.BOuyV5uft9OQgswE7RW40Z(),
        )
        Lt6TP0k2ceCMCnRmcfOG.bsacAtoLi2qDRcsApKc327Ms(
            columnUpdater,
            nodeFactory.zB06gahsc2MUSR(),
        )
        Lt6TP0k2ceCMCnRmcfOG.nIQSBGRn7yOAGCPL9gAaozpATqYZA(
            columnUpdater,
            columnModifier,
            nodeFactory.xoR2X884xD(),
        )
        val columnScopeInstance = androidx.compose.foundation.layout.ruxtcPSULTPxVZ2kD9lSKoUcF59O.zB06gahsc2MUSR
        // Each branch opens a replace group with its own key so switching between active and win
        // tickets replaces that content instead of mismatching slots. The else branch opens an
        // empty group for the same reason.
        if (vo is TicketInfo.ActiveTicketInfo) {
            r.startReplaceGroup(938850295)
            cXcJHkjoxz3QkUvu9B7N6HVz.pqifwFIZ5vHu1iU7w3hKPmrzPb(
                vo.activeTickets,
                Lw8bNx2cLaCNlModJYd.gQhI0sL23uxzTtfdBjWPT7SBod8(
                    modifierCompanion,
                    0.0f,
                    0.0f,
                    0.0f,
                    theme.getRadiuses(r, 6).getTextSpacing(),
                    7,
                    null,
                ),
                theme.getColors(r, 6).getSecondaryTextColor(),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                theme.getTypography(r, 6).getCaptionStyle(),
                r,
                0,
                0,
                131064,
            )
            r.endReplaceGroup()
        } else {
            r.startReplaceGroup(939163581)
            r.endReplaceGroup()
        }
        cXcJHkjoxz3QkUvu9B7N6HVz.pqifwFIZ5vHu1iU7w3hKPmrzPb(
            getMainText(vo, r, innerDirty),
            null,
            0L,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            theme.getTypography(
                r,
                6,
            ).getBodyStyle(),
            r,
            0,
            0,
            131070,
        )
        // Closes the column. The image that follows becomes the row's second child, and the
        // endNode further down closes the row.
        r.endNode()
        // innerDirty == 4 means vo was reported changed. With bit 8 set, vo is instead compared by
        // identity. Either way the image lambda is rebuilt, so it never holds a previous vo.
        val imageChanged = innerDirty == 4 || ((dirty and 8) != 0 && r.changedInstance(vo))
        var imageModel = r.rememberedValue()
        if (imageChanged || imageModel === Composer.Empty) {
            imageModel = { getVo(vo) }
            r.updateRememberedValue(imageModel)
        }
        FJjSRieqIq0LBg1fTJ4Uu3c.g5E0V083wXFXqSx18Mpt.zB06gahsc2MUSR(
            imageModel as Function0<Any?>,
            L1p2iqX8W7rz3QSiE.gQhI0sL23uxzTtfdBjWPT7SBod8(
                modifierCompanion,
                theme.getShapes(r, 6).getIconSize(),
            ),
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            nLPBCoEMuiBFEGhh.tsVNKxz2Dqx0.BOuyV5uft9OQgswE7RW40Z(
                R.drawable.ic_lottery_ticket,
                r,
                0,
            ),
            null,
            null,
            qKuXn2bLDLDY03o2Cz.zB06gahsc2MUSR.nNiFTJkQ1L9q5hTupQa0gw(),
            r,
            0,
            androidx.compose.ui.graphics.painter.d8ucud756CAXERiu5.kWkG1tevjlw9TnTcm or 0x00000C00,
            7164,
        )
        r.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        // Nothing changed and no forced pass, so the previously composed content is kept as is.
        r.skipToGroupEnd()
    }
    // A non-null scope means this call can be recomposed on its own. The restart lambda reruns it
    // with the same arguments.
    val endRestartGroup = r.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { nextComposer, flags ->
            ticketsInfoRestart(
                vo,
                onClick,
                modifierValue,
                changed,
                defaults,
                nextComposer,
                flags,
            )
        }
    }
}

private fun getVo(vo: TicketInfo): Any? {
    return vo.image
}

private fun getMainText(
    vo: TicketInfo,
    composer: Composer,
    changed: Int,
): String {
    if (isTraceInProgress()) {
        traceEventStart(
            525697524,
            changed,
            -1,
            "com.example.app.modules." +
                "lottery.main.ui.getMainText (RaltaRoInfo.kt:81)",
        )
    }
    // The count is converted to a String before formatting. For example, winTickets = 3 is passed
    // as "3" into the lottery_win_tickets resource.
    val stringResource = when (vo) {
        is TicketInfo.ActiveTicketInfo -> {
            composer.startReplaceGroup(1604295434)
            val stringResource = nLPBCoEMuiBFEGhh.ngqD9sa9Vq4XfGqDG1A4FHJSCr.BOuyV5uft9OQgswE7RW40Z(
                R.string.lottery_active_tickets,
                arrayOf<Any>(vo.totalTickets.toString()),
                composer,
                0,
            )
            composer.endReplaceGroup()
            stringResource
        }

        is TicketInfo.WinTicketInfo -> {
            composer.startReplaceGroup(1604434252)
            val stringResource2 = nLPBCoEMuiBFEGhh.ngqD9sa9Vq4XfGqDG1A4FHJSCr.BOuyV5uft9OQgswE7RW40Z(
                R.string.lottery_win_tickets,
                arrayOf<Any>(vo.winTickets.toString()),
                composer,
                0,
            )
            composer.endReplaceGroup()
            stringResource2
        }
    }
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    return stringResource
}

private fun ticketsInfoRestart(
    vo: TicketInfo,
    onClick: (Int) -> Unit,
    modifier: zI5PjB1oVqht9HBpu3Ui?,
    changed: Int,
    defaults: Int,
    composer: Composer?,
    flags: Int,
): Unit {
    // changed or 1 sets the force bit, so the restarted call always executes instead of skipping
    // on unchanged parameters.
    val invoke = RaltaRoInfo(
        vo,
        onClick,
        modifier,
        composer,
        updateChangedFlags(changed or 1),
        defaults,
    )
    return invoke
}
