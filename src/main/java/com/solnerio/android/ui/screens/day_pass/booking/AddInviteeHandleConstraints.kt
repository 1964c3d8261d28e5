package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Centers the drag handle horizontally, 16dp below the parent's top.
internal object AddInviteeHandleConstraints : Function1<ConstrainScope, Unit> {
	override fun invoke(scope:ConstrainScope) {
		// Linking both start and end to the parent is what centers the handle; dropping either
		// link pins it to one side.
		scope.start.linkTo(scope.parent.start)
		scope.top.linkTo(scope.parent.top, margin = 16.dp)
		scope.end.linkTo(scope.parent.end)
	}
}
