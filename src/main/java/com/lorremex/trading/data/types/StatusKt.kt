/*
 * Tier checks on a Status, each comparing its name case-sensitively to a fixed string.
 */
@file:JvmName("StatusKt")

package com.lorremex.trading.data.types

fun Status.isVip(): Boolean = name == "vip"

fun Status.isNotVip(): Boolean = !isVip()

fun Status.isGold(): Boolean = name == "gold"

fun Status.isFree(): Boolean = name == "free"

fun Status.isNotFree(): Boolean = !isFree()
