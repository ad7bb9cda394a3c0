/*
 * Wraps Compose AnimatedVisibility so that content receives a data value and keeps showing the
 * last shown value while the exit animation plays. One family hides the content when data becomes
 * null. The other hides it when a caller-supplied condition returns false. The public overloads
 * only choose default transitions and delegate to one of two private implementations: plain
 * expand/shrink at top level, horizontal inside RowScope and vertical inside ColumnScope. Each
 * implementation holds the value in a MutableState remembered inside the animated content, so that
 * state lives only while the content is composed.
 */
package app.compose.ext

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandIn
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Reads the current value of a MutableState; the null-driven implementation uses it.
 */
private fun <T> readState(state: MutableState<T>): T {
    return state.value
}

/**
 * Writing the value notifies Compose, so anything that read this state recomposes.
 */
private fun <T> writeState(state: MutableState<T>, value: T) {
    state.value = value
}

/**
 * Same read as readState; the condition-driven implementation uses it.
 */
private fun <T> readStateValue(state: MutableState<T>): T {
    return state.value
}

/**
 * Same write as writeState; the condition-driven implementation uses it.
 */
private fun <T> writeStateValue(state: MutableState<T>, value: T) {
    state.value = value
}

// 用于处理入场/出场动画，数据更新后立马赋值
@Composable
fun <T : Any?> AnimatedVisibilityByState(
    data: T?, // 必须传入当前需要动画的数据
    modifier: Modifier = Modifier, // view modifier
    enter: EnterTransition = fadeIn() + expandIn(), // 入场动画
    exit: ExitTransition = shrinkOut() + fadeOut(), // 出场动画
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    // Passes everything through unchanged; the private implementation takes enter and exit before
    // modifier.
    AnimatedVisibilityByStateImpl(data, enter, exit, modifier, content)
}

/**
 * Null-driven implementation: the content is visible exactly while data is non-null.
 */
@Composable
private fun <T : Any?> AnimatedVisibilityByStateImpl(
    data: T?, // 必须传入当前需要动画的数据
    enter: EnterTransition, // 入场动画
    exit: ExitTransition, // 出场动画
    modifier: Modifier = Modifier, // view modifier
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    AnimatedVisibility(
        visible = data != null,
        modifier = modifier,
        enter = enter,
        exit = exit,
    ) {
        // Remembered inside the animated block, so the state is seeded with the data present when
        // the content enters, and is dropped once the content leaves composition after an exit
        // completes.
        val state = remember { mutableStateOf(data) }
        // 如果输入为空就不覆盖值，退出动画期间仍显示上一次的数据
        writeState(state, data ?: readState(state))
        // Example: data goes "A" then null; visible turns false, the state still holds "A", and
        // content renders "A" while shrinking out.
        content(
            readState(state) ?: throw IllegalArgumentException("Required value was null.")
        )
    }
}

// RowScope 中使用，默认横向展开/收起
@Composable
fun <T : Any?> RowScope.AnimatedVisibilityByState(
    data: T?, // 必须传入当前需要动画的数据
    modifier: Modifier = Modifier, // view modifier
    enter: EnterTransition = fadeIn() + expandHorizontally(), // 入场动画
    exit: ExitTransition = fadeOut() + shrinkHorizontally(), // 出场动画
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    // The Row variant defaults to horizontal expand and shrink and uses the same null-driven
    // implementation.
    AnimatedVisibilityByStateImpl(data, enter, exit, modifier, content)
}

// ColumnScope 中使用，默认纵向展开/收起
@Composable
fun <T : Any?> ColumnScope.AnimatedVisibilityByState(
    data: T?, // 必须传入当前需要动画的数据
    modifier: Modifier = Modifier, // view modifier
    enter: EnterTransition = fadeIn() + expandVertically(), // 入场动画
    exit: ExitTransition = fadeOut() + shrinkVertically(), // 出场动画
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    // The Column variant defaults to vertical expand and shrink.
    AnimatedVisibilityByStateImpl(data, enter, exit, modifier, content)
}

/**
 * Condition-driven implementation: data itself may be null, and visibility follows only what
 * condition returns.
 */
@Composable
private fun <T : Any?> AnimatedVisibilityByStateImpl(
    data: T, // 必须传入当前需要动画的数据
    condition: (data: T) -> Boolean, // 显示条件
    enter: EnterTransition, // 入场动画
    exit: ExitTransition, // 出场动画
    modifier: Modifier = Modifier, // view modifier
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    // condition is evaluated here and again inside the content block on every recomposition.
    AnimatedVisibility(
        visible = condition.invoke(data),
        modifier = modifier,
        enter = enter,
        exit = exit,
    ) {
        // Seeded with the data present at entry, which passed condition because the content only
        // enters while visible.
        val state = remember { mutableStateOf(data) }
        // 条件不满足时保留上一次的数据
        writeStateValue(state, if (condition.invoke(data).not()) readStateValue(state) else data)
        // Example: with condition { it > 0 }, data 5 then 0 makes visible false, the state keeps
        // 5, and content renders 5 during the exit.
        content(readStateValue(state))
    }
}

/**
 * Top-level condition overload: by default it fades combined with expandIn and shrinkOut.
 */
@Composable
fun <T : Any?> AnimatedVisibilityByState(
    data: T, // 必须传入当前需要动画的数据
    condition: (data: T) -> Boolean, // 显示条件
    modifier: Modifier = Modifier, // view modifier
    enter: EnterTransition = fadeIn() + expandIn(), // 入场动画
    exit: ExitTransition = shrinkOut() + fadeOut(), // 出场动画
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    // Delegates unchanged to the condition-driven implementation.
    AnimatedVisibilityByStateImpl(data, condition, enter, exit, modifier, content)
}

// ColumnScope 中使用，默认纵向展开/收起
@Composable
fun <T : Any?> ColumnScope.AnimatedVisibilityByState(
    data: T, // 必须传入当前需要动画的数据
    condition: (data: T) -> Boolean, // 显示条件
    modifier: Modifier = Modifier, // view modifier
    enter: EnterTransition = fadeIn() + expandVertically(), // 入场动画
    exit: ExitTransition = fadeOut() + shrinkVertically(), // 出场动画
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    // The Column variant defaults to vertical expand and shrink with the same condition-driven
    // implementation.
    AnimatedVisibilityByStateImpl(data, condition, enter, exit, modifier, content)
}
