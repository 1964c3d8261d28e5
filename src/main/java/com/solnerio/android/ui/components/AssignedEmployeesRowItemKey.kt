/*
 * Turns a list position into a lazy-list item key by applying key to the employee at that index.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.roster.RosterAssignedEmployeesInfo

class AssignedEmployeesRowItemKey(
    private val key: (RosterAssignedEmployeesInfo) -> Any,
    private val items: List<RosterAssignedEmployeesInfo>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
