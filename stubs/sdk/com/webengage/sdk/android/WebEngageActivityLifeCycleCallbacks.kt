// Stand-in for WebEngage's WebEngageActivityLifeCycleCallbacks (com.webengage:android-sdk is not served by the
// registry): made with the app's config, it records that config in WebEngage.get().config; it tracks no sessions.
package com.webengage.sdk.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

class WebEngageActivityLifeCycleCallbacks(
    context: Context,
    config: WebEngageConfig
) : Application.ActivityLifecycleCallbacks {

    init {
        WebEngage.get().config = config
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
