/*
 * Re-invokes bookDayPassScreen with eight captured arguments, adding the Composer and Int it
 * receives. One object can therefore repeat the same screen call later.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel

// Calls bookDayPassScreen again with the captured arguments and the given composer.
class BookDayPassScreenRestartLambda constructor(val navController:NavController, val viewModel:BookDayPassViewModel, val appNavigationViewModel:AppNavigationViewModel, val text:String, val text1:String, val flag:Boolean, val text2:String, val index:Int) : Function2<Composer, Int, Unit> {
	override fun invoke(p0:Composer, p1:Int) {
		// Arguments go through unchanged and in their declared order, with the Composer and Int
		// last.
		bookDayPassScreen(this.navController, this.viewModel, this.appNavigationViewModel, this.text, this.text1, this.flag, this.text2, this.index, p0, p1)
	}
}
