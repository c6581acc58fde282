package app.ads.impl.model

import androidx.work.Constraints
import app.ads.api.ValueConsumer

internal object NoOpConstraints : ValueConsumer<Constraints.Builder> {
    override fun accept(value: Constraints.Builder) = Unit
}
