package com.solnerio.android.ui.screens.space.detail

/** Shared no-op `() -> Unit`. */
internal object EmptyAction : () -> Unit {
    /**
     * One shared object, so every caller needing a no-op reuses it.
     */
    override fun invoke() {}
}
