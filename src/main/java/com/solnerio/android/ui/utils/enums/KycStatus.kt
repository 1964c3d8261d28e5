/*
 * Each constant holds an Int value from 1 to 4, one more than its ordinal.
 */
package com.solnerio.android.ui.utils.enums

enum class KycStatus(val value: Int){
    NotDone(1),
    Progress(2),
    Done(3),
    Rejected(4)
}
