/*
 * Key function that returns null for every item, whatever it receives.
 */
package com.solnerio.android.ui.components

private object AssignedEmployeesRowNullKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
