package com.solnerio.android.ui.components

/**
 * An empty list gives 1 page. A list of three images gives 3.
 */
internal class MembershipLargeSpacePagerCountProvider(private val spaceImageList: List<String>) :
    Function0<Int> {
    // The pager always shows at least one page, even without images.
    override fun invoke(): Int = spaceImageList.size.takeIf { it > 0 } ?: 1
}
