/*
 * A Flow of panel states: each collect passes the collector, the flows, a factory for an equally
 * sized value array and the state-mapping lambda to combine.
 */
package veldeRia

import app.account.AccountPanelState
import flow.Flow
import flow.FlowCollector
import flowinternal.combine

class CombinedFlow(
    private val flows: Array<Flow<*>>,
    private val viewModel: AccountPanelViewModel
) : Flow<AccountPanelState> {
    override suspend fun collect(collector: FlowCollector<AccountPanelState>) {
        combine(
            collector,
            flows,
            CombineFlowsArrayFactory(flows),
            CombineFlowsLambda(viewModel)
        )
    }
}
