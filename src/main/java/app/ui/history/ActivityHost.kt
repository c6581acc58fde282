package app.ui.history

import app.data.entity.PunchRecord

/** Orders the days of check-ins: the latest day first. */
class ActivityHost : Comparator<Pair<String, List<PunchRecord>>> {
    override fun compare(a: Pair<String, List<PunchRecord>>, b: Pair<String, List<PunchRecord>>): Int =
        (b.second.firstOrNull()?.timestamp ?: 0L).compareTo(a.second.firstOrNull()?.timestamp ?: 0L)
}
