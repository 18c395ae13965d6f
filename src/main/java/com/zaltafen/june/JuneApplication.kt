package com.zaltafen.june

import android.app.Application
import androidx.work.Configuration
import com.zaltafen.june.core.di.CoreModuleKt
import com.zaltafen.june.di.FlavorModuleKt
import com.zaltafen.june.di.juneModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin with the app's modules before any screen is created. WorkManager (automatic backup)
 * initialises on demand from [workManagerConfiguration].
 */
class JuneApplication : Application(), Configuration.Provider {
    /** WorkManager starts on demand with the default configuration (background sync). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@JuneApplication)
            modules(CoreModuleKt.coreModule, juneModules, FlavorModuleKt.flavorModule)
        }
    }
}
