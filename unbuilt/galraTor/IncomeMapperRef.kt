/*
 * Adapts PrinoRaMapper into a (Long) -> String function that delegates to mapIncome.
 */
package galraTor

import app.prinora.PrinoRaMapper

private class IncomeMapperRef(
	private val mapper: PrinoRaMapper
) : (Long) -> String {
	override fun invoke(profit: Long) = mapper.mapIncome(profit)
}
