/*
 * Draws one assigned employee as a small round badge showing the start of their first name. It
 * serves as the item body of a lazy list built over a fixed employee list. The caller passes the
 * item scope and a position, and the class looks up that employee and styles the badge from the
 * theme.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.roster.RosterAssignedEmployeesInfo

class AssignedEmployeesRowItemContent(
    private val items: List<RosterAssignedEmployeesInfo>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, because the lookup is by position and has to line up
        // with the list's item count.
        val employeeInfo = items[index]
        with(scope) {
            // The badge text is the first two characters of firstName, so "Maria" gives "Ma" and
            // "J" gives "J".
            CircleTextTag(
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .size(MaterialTheme.space.space36)
                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                        .border(
                            width = MaterialTheme.space.space1,
                            brush = secondaryBorderGradient,
                            shape = CircleShape
                        ),
                textStyle =
                    MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onBackground
                    ),
                paddingValues = MaterialTheme.space.space7,
                text = employeeInfo.firstName!!.take(2)
            )
        }
    }
}
