/*
 * Builds the list of companion apps the user is prompted to install, leaving out any package
 * already on the device. Three fetched flags gate the widget, wallpaper and lock-screen sections,
 * and each section checks a free and a pro package. Two boolean resources gate the two theming
 * apps. Each entry combines two localized strings read through the host's Application, a drawable
 * and the package name. Every call builds a new list in a fixed order.
 */
package app.requirements

import android.app.Application
import util.ContextUtils
import flags.fetchFlag
import skr.susanta.kuper.R
import skr.susanta.kuper.data.models.RequiredApp
import app.helpers.DataConverter
import viewmodels.AppHost

/**
 * Keeps only the host, so nothing carries over between calls and each call re-reads the flags and
 * install status.
 */
class RequiredAppsCollector(
    private val host: AppHost
) {
    /**
     * Returns an empty list when every gate is off or every gated package is installed. Example:
     * with only the widgets flag on and only the free widget app installed, the result holds one
     * entry, for the pro widget package.
     */
    suspend fun collect(): ArrayList<RequiredApp> {
        val requiredApps = ArrayList<RequiredApp>()

        // The three flags are read once at the start, so these values decide the whole result.
        val showWidgets = host.getApplication<Application>().fetchFlag("widgets")
        val showWallpapers = host.getApplication<Application>().fetchFlag("wallpapers")
        val showLockScreens = host.getApplication<Application>().fetchFlag("lockscreens")

        // The free and pro packages are checked separately, so having one installed still lists
        // the other.
        if (showWidgets) {
            if (!DataConverter.isInstalled(host.getApplication<Application>(), "org.kustom.widget")) {
                requiredApps.add(
                    RequiredApp(
                        ContextUtils.getString(host.getApplication<Application>(), R.string.install_kustom_text),
                        ContextUtils.getString(host.getApplication<Application>(), R.string.download_or_update_widgets_app),
                        R.drawable.ic_kustom_widgets,
                        "org.kustom.widget"
                    )
                )
            }
            // Shares the subtitle string and icon with the free widget entry; only the title and
            // package name differ.
            if (!DataConverter.isInstalled(host.getApplication<Application>(), "org.kustom.widget.pro")) {
                requiredApps.add(
                    RequiredApp(
                        ContextUtils.getString(host.getApplication<Application>(), R.string.install_kustom_pro_text),
                        ContextUtils.getString(host.getApplication<Application>(), R.string.download_or_update_widgets_app),
                        R.drawable.ic_kustom_widgets,
                        "org.kustom.widget.pro"
                    )
                )
            }
        }

        if (showWallpapers) {
            if (!DataConverter.isInstalled(host.getApplication<Application>(), "org.kustom.wallpaper")) {
                requiredApps.add(
                    RequiredApp(
                        ContextUtils.getString(host.getApplication<Application>(), R.string.install_kustom_wallpapers_text),
                        ContextUtils.getString(host.getApplication<Application>(), R.string.download_or_update_wallpapers_app),
                        R.drawable.ic_kustom_wallpapers,
                        "org.kustom.wallpaper"
                    )
                )
            }
            // Follows the same pattern as the widget pair, with the wallpaper subtitle and icon.
            if (!DataConverter.isInstalled(host.getApplication<Application>(), "org.kustom.wallpaper.pro")) {
                requiredApps.add(
                    RequiredApp(
                        ContextUtils.getString(host.getApplication<Application>(), R.string.install_kustom_wallpapers_pro_text),
                        ContextUtils.getString(host.getApplication<Application>(), R.string.download_or_update_wallpapers_app),
                        R.drawable.ic_kustom_wallpapers,
                        "org.kustom.wallpaper.pro"
                    )
                )
            }
        }

        // The lock-screen pair uses its own subtitle resource rather than a download-or-update
        // string.
        if (showLockScreens) {
            if (!DataConverter.isInstalled(host.getApplication<Application>(), "org.kustom.lockscreen")) {
                requiredApps.add(
                    RequiredApp(
                        ContextUtils.getString(host.getApplication<Application>(), R.string.install_kustom_lockscreen_text),
                        ContextUtils.getString(host.getApplication<Application>(), R.string.download_lockscreens),
                        R.drawable.ic_kustom_lockscreen,
                        "org.kustom.lockscreen"
                    )
                )
            }
            if (!DataConverter.isInstalled(host.getApplication<Application>(), "org.kustom.lockscreen.pro")) {
                requiredApps.add(
                    RequiredApp(
                        ContextUtils.getString(host.getApplication<Application>(), R.string.install_kustom_lockscreen_pro_text),
                        ContextUtils.getString(host.getApplication<Application>(), R.string.download_lockscreens),
                        R.drawable.ic_kustom_lockscreen,
                        "org.kustom.lockscreen.pro"
                    )
                )
            }
        }

        // Here the install check runs before the resource gate, so the package is looked up even
        // when showKolorette is off; false is passed as the fallback value for the resource.
        if (!DataConverter.isInstalled(host.getApplication<Application>(), "com.arun.themeutil.kolorette")) {
            if (ContextUtils.getBoolean(host.getApplication<Application>(), R.bool.showKolorette, false)) {
                requiredApps.add(
                    RequiredApp(
                        ContextUtils.getString(host.getApplication<Application>(), R.string.install_kolorette_text),
                        ContextUtils.getString(host.getApplication<Application>(), R.string.download_or_update_theming_app),
                        R.drawable.ic_kolorette,
                        "com.arun.themeutil.kolorette"
                    )
                )
            }
        }

        // Uses the same order as the previous block: install check first, then the showRenoir
        // resource with a false fallback.
        if (!DataConverter.isInstalled(host.getApplication<Application>(), "com.oh1.renoir")) {
            if (ContextUtils.getBoolean(host.getApplication<Application>(), R.bool.showRenoir, false)) {
                requiredApps.add(
                    RequiredApp(
                        ContextUtils.getString(host.getApplication<Application>(), R.string.install_renoir_text),
                        ContextUtils.getString(host.getApplication<Application>(), R.string.download_or_update_theming_app),
                        R.drawable.ic_kolorette,
                        "com.oh1.renoir"
                    )
                )
            }
        }

        // Entries come out in the order they were added: widgets, wallpapers, lock screens, then
        // the two theming apps.
        return requiredApps
    }
}
