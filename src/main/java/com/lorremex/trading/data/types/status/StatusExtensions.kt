package com.lorremex.trading.data.types.status

private val StatusNamed.rank: Int
    get() = Status.Name.fromValue(name).ordinal

/** Orders statuses by rank: free < standard < gold < premium < vip. */
operator fun StatusNamed.compareTo(other: StatusNamed): Int = rank.compareTo(other.rank)

fun StatusNamed.isEqualTo(other: StatusNamed): Boolean = name == other.name

fun StatusNamed.isFree(): Boolean = Status.Name.fromValue(name) == Status.Name.FREE

fun StatusNamed.isNotFree(): Boolean = !isFree()

fun StatusNamed.isStandard(): Boolean = name == Status.Name.standard

fun StatusNamed.isGold(): Boolean = name == Status.Name.gold

fun StatusNamed.isPremium(): Boolean = name == Status.Name.premium

fun StatusNamed.isVip(): Boolean = name == Status.Name.vip

fun StatusNamed.isGoldAtLeast(): Boolean = rank >= Status.Name.GOLD.ordinal

fun StatusNamed.isGoldAtMost(): Boolean = rank <= Status.Name.GOLD.ordinal

fun StatusNamed.isVipAtLeast(): Boolean = rank >= Status.Name.VIP.ordinal

/** A status held only for a while, which the user has to earn again to keep. */
fun Status.isTemporary(): Boolean = temporary

/** The status of this name in the list, if there is one. */
fun <S : StatusNamed> List<S>.firstOrNull(name: String): S? = firstOrNull { it.name == name }

/** The statuses as assets carry them (`data.types.Status`), ranked by their rising order in this list. */
fun List<Status>.toStatusGroups(): List<com.lorremex.trading.data.types.Status> =
    mapIndexed { rank, status -> com.lorremex.trading.data.types.Status(status.name, rank.toLong()) }

/** The status of this name in the list; throws NoSuchElementException when there is none. */
fun List<Status>.first(name: String): Status = first { it.name == name }
