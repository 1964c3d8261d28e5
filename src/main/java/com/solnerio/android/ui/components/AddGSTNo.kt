/*
 * Builds the GST row in one ConstraintLayout. It holds the heading with its optional tag, a next
 * icon aligned to the heading and, only when a GST id exists, a saved-details label over a
 * GSTNoSection. Whether the heading or the GSTNoSection links to the parent bottom depends on that
 * id, so the row ends either under the heading or under the section. gstId is read once and used
 * both in the constraints and in the toggle callback.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.GstDetails

/**
 * GST row: the add-GST heading with its optional tag and a next icon. Saved details (a GST id is
 * needed) show below as a ticked GSTNoSection; ticking it off or on calls onGstAction with the new
 * state and the GST id.
 */
@Composable
fun AddGSTNo(
    modifier: Modifier = Modifier,
    gstDetails: GstDetails?,
    onGstAction: (Boolean, String) -> Unit
) {
    ConstraintLayout(modifier) {
        // All five refs are created on every composition. savedGstDetailsText and
        // gstDetailsFullWidth are constrained only when the saved section is shown.
        val (gstDetailsFullWidth, savedGstDetailsText, addGSTText, optionalText, iconRef) = createRefs()
        val edgeMargin = MaterialTheme.space.space16
        val verticalMargin = MaterialTheme.space.space18
        val smallGap = MaterialTheme.space.space4
        // gstDetails?.gstId is null whenever gstDetails is null, so a non-null gstId already
        // implies saved details exist.
        val gstId = gstDetails?.gstId
        Text(
            text = stringResource(id = R.string.add_gst_no),
            modifier = Modifier.constrainAs(addGSTText) {
                start.linkTo(parent.start, edgeMargin)
                top.linkTo(parent.top, verticalMargin)
                // Without an id, the heading closes the layout with a space18 bottom margin. With
                // an id, the GSTNoSection takes the parent bottom instead, so the heading must not
                // also be pulled toward it.
                if (gstId == null) bottom.linkTo(parent.bottom, verticalMargin)
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface
        )
        Text(
            text = stringResource(id = R.string.optional_with_bracket),
            modifier = Modifier.constrainAs(optionalText) {
                // The tag is bottom-aligned to the heading, so the smaller labelSmall text rests
                // on the heading's bottom edge, space4 after its end.
                start.linkTo(addGSTText.end, smallGap)
                bottom.linkTo(addGSTText.bottom)
            },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground
        )
        Icon(
            imageVector = Icons.AutoMirrored.Filled.NavigateNext,
            contentDescription = "navigate next icon",
            modifier = Modifier.constrainAs(iconRef) {
                // The icon's top and bottom both link to the heading, so it centres on the heading
                // line and not on the whole row, and stays there when the saved section extends
                // the row downward.
                end.linkTo(parent.end, edgeMargin)
                top.linkTo(addGSTText.top)
                bottom.linkTo(addGSTText.bottom)
            }
        )
        // The explicit gstDetails check lets the compiler smart-cast it to non-null for
        // GSTNoSection. The gstId check alone would not do that.
        if (gstDetails != null && gstId != null) {
            Text(
                text = stringResource(id = R.string.saved_details),
                modifier = Modifier.constrainAs(savedGstDetailsText) {
                    start.linkTo(addGSTText.start)
                    top.linkTo(addGSTText.bottom)
                },
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurface
            )
            // This section sits edgeMargin below the saved-details label and edgeMargin above the
            // parent bottom. Each toggle passes the new selected state together with the gstId
            // captured above.
            GSTNoSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(gstDetailsFullWidth) {
                        start.linkTo(savedGstDetailsText.start)
                        top.linkTo(savedGstDetailsText.bottom, edgeMargin)
                        bottom.linkTo(parent.bottom, edgeMargin)
                    },
                gstDetail = gstDetails,
                isEditable = true,
                onSelectedIndexChanged = { isSelected -> onGstAction(isSelected, gstId) }
            )
        }
    }
}
