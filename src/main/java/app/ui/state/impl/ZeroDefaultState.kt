/*
 * Integer lifecycle state whose default value is zero; both constructors forward to the base
 * class.
 */
package app.ui.state.impl

import androidx.lifecycle.LifecycleOwner

/**
 * Int 타입 상태, 기본값 0.
 */
class ZeroDefaultState : LifecycleStateBase<Int> {
    constructor() : super()
    constructor(owner: LifecycleOwner) : super(owner)
    override fun getDefaultValue(): Int = 0
}
