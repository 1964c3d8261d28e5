package com.solnerio.android.ui.screens.membership.membership

import com.solnerio.data.pojo.response_model.membership.MembershipFilter

class MembershipStatusItemContentType(
    private val items: List<MembershipFilter>
) : (Int) -> Any? {

    // No content type is given for the items
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index, even though null is returned.
        items[index]
        return null
    }
}
