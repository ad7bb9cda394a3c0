package com.lorremex.trading.modules.maintenance

import androidx.appcompat.app.AppCompatActivity

/**
 * The maintenance screen's activity. MaintenanceInitializer enables it (and its force-update alias)
 * while the app is under maintenance or needs an update, and disables it otherwise; its screen
 * (MaintenancePresenter over view_maintenance) is not in the build yet.
 */
class MaintenanceActivity : AppCompatActivity()
