package income

import app.trading.income.InvestmentPresenter2
import app.trading.income.InvestmentSummary
import app.trading.income.InvestmentSummaryFactory
import app.trading.income.TradingIncome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/**
 * The chart's active investment: the amount of the open deals on the traded asset with their
 * income at the last quote, shown while such deals are open. Written because no file holds it
 * (DealsFactory.providePelsaTiaSums builds it from these three).
 */
class ActiveDealsSums(
    private val pelsaTiaInvestmentUseCase: InvestmentPresenter2,
    private val pelsaTiaIncomeUseCase: TradingIncome,
    private val pelsaTiaSumsMapper: InvestmentSummaryFactory,
) {
    fun sums(): Flow<InvestmentSummary> = combine(
        pelsaTiaInvestmentUseCase.getInvestmentState(),
        // No income until the asset's first quote after the deals open.
        pelsaTiaIncomeUseCase.incomeFlow.onStart { emit(0L) },
    ) { investment, income ->
        pelsaTiaSumsMapper.create(pelsaTiaIncomeUseCase.hasQualifyingDeals(), investment, income)
    }
}
