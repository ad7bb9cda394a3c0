/*
 * Holds an immutable CFD instrument whose equality is based on the values of its constructor
 * properties. Its tags are the account type set and its trading tool is fixed, so neither needs
 * separate storage or comparison.
 */
package app.trading.assets

import com.lorremex.trading.data.types.Config.TradingTool
import com.lorremex.trading.data.types.Status
import schedule.DaySchedule
import java.io.Serializable

/**
 * CFD asset model.
 *
 * Represents a [Asset] whose [Asset.tradingTool] is [TradingTool.CFD].
 */
class CfdAsset(
    override val id: Int,
    override val name: String,
    override val ric: String,
    override val isActive: Boolean,
    override val type: Int,
    override val icon: Asset.Icon,
    override val schedule: Map<String, DaySchedule>,
    val accountTypeSet: Set<String>,
    override val status: Status,
) : Asset, Serializable {

    override val tags: Set<String>
        get() = accountTypeSet

    /**
     * Not a constructor parameter, so equals, hashCode and toString leave it out; it is the same
     * for every instance anyway.
     */
    override val tradingTool: TradingTool = TradingTool.CFD

    /**
     * Compares all nine constructor properties, so it is stricter than isSameAssetAs: two
     * instances with equal ric but differing status are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CfdAsset) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (ric != other.ric) return false
        if (isActive != other.isActive) return false
        if (type != other.type) return false
        if (icon != other.icon) return false
        if (schedule != other.schedule) return false
        if (accountTypeSet != other.accountTypeSet) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with multiplier 31, so equal objects always get equal
        // hashes.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + ric.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + schedule.hashCode()
        result = 31 * result + accountTypeSet.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    /**
     * Lists constructor properties only; tags and tradingTool are omitted.
     */
    override fun toString(): String {
        return "CfdAsset(id=$id, name=$name, ric=$ric, isActive=$isActive, type=$type, icon=$icon, schedule=$schedule, accountTypeSet=$accountTypeSet, status=$status)"
    }


}
