/*
 * Constraint block, delegated to a lambda, that anchors an element to the parent's end edge and
 * centres it vertically within the parent.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

private object ShowHorizontalErrorParentConstraint :
    (ConstrainScope) -> Unit by({ constrainScope: ConstrainScope ->
        constrainScope.run {
            top.linkTo(anchor = parent.top)
            end.linkTo(anchor = parent.end)
            bottom.linkTo(anchor = parent.bottom)
        }
    })
