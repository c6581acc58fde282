/*
 * Integer-typed AdLoader subclass whose default value is 0, usable with or without a
 * LifecycleOwner.
 */
package app.lifecycle.data

import androidx.lifecycle.LifecycleOwner

class IntLiveData : AdLoader<Int> {
    constructor() : super()
    constructor(owner: LifecycleOwner) : super(owner)
    override val defaultValue: Int
        get() = 0
}
