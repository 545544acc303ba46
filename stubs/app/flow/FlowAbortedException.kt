// Stand-in for kotlinx.coroutines' AbortFlowException under a renamed name: ends a flow early,
// carrying the collector that ended it.
package app.flow

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class FlowAbortedException(val owner: FlowCollector<*>) : CancellationException("Flow was aborted, no more elements needed")
