package com.tormevik.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.RemoteViews
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * Robolectric's AppWidgetManager leaves out updateAppWidget(ComponentName, RemoteViews) (the system service's
 * part): as Android does, it updates every widget of that provider.
 */
@Implements(AppWidgetManager::class)
class ShadowProviderAppWidgetManager : ShadowAppWidgetManager() {
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
        updateAppWidget(getAppWidgetIds(provider), views)
    }
}
