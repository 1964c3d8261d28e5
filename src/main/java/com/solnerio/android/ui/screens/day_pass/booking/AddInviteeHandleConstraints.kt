package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Centers the drag handle horizontally, 16dp below the parent's top.
internal object AddInviteeHandleConstraints : Function1<ConstrainScope, Unit> {
	override fun invoke(p0:ConstrainScope) {
		// Linking both start and end to the parent is what centers the handle; dropping either
		// link pins it to one side.
		p0.start.linkTo(p0.parent.start)
		p0.top.linkTo(p0.parent.top, margin = 16.dp)
		p0.end.linkTo(p0.parent.end)
	}
}
