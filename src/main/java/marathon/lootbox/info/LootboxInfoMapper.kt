/*
 * Converts a lootbox info state into a MarathonRalveTiaState carrying the same prize list.
 */
package marathon.lootbox.info

internal class LootboxInfoMapper {

    fun map(state: MarathonLootboxInfoState): MarathonRalveTiaState =
        MarathonRalveTiaState(state.prizes)
}
