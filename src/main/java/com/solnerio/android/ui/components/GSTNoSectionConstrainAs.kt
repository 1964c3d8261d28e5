/*
 * Pins a constrained child's start to the parent's start and its top 8dp below the parent's top;
 * the checkbox reference is placed with it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

@Suppress("NAME_SHADOWING")
internal object GSTNoSectionConstrainAs : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(constrainScope.parent.start)
    constrainScope.top.linkTo(constrainScope.parent.top, margin = 8.dp)
  }
}
