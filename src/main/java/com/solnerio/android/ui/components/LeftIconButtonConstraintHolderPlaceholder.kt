package com.solnerio.android.ui.components
