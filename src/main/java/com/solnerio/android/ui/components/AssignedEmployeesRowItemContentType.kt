/*
 * Turns a list position into a lazy-list content type by applying contentType to the employee
 * stored at that index.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.roster.RosterAssignedEmployeesInfo

class AssignedEmployeesRowItemContentType(
    private val contentType: (RosterAssignedEmployeesInfo) -> Any?,
    private val items: List<RosterAssignedEmployeesInfo>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
