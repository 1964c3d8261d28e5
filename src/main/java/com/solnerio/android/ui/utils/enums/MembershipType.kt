/*
 * Four constants; its simple name is shared with a data class in another package.
 */
package com.solnerio.android.ui.utils.enums

enum class MembershipType{
    Bundle, Brand, AllIndiaAccess, All
}
