package app.lib.common.util.helper.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] on this dispatcher, outside any lifecycle. */
fun CoroutineDispatcher.launchTask(block: suspend CoroutineScope.() -> Unit): Job = CoroutineScope(this).launch(block = block)
