package app.async.text

import app.base.AppContext

private suspend fun loadInstalledAppLabels(): HashMap<String, String> {
    val installedPackages = AppContext.application.packageManager.getInstalledPackages(0).map { it.packageName }
    val labels = HashMap<String, String>()

    val allPackages = AnalyticsClient.getLauncherApplications()
        .map { it.packageName }
        
    // Keep only the installed packages that appear in the list above
    val intersectedPackages = allPackages.filter { it in installedPackages }
        
    // Map to labels
    intersectedPackages.forEach { pkg ->
        labels[pkg] = AnalyticsClient.labelFor(pkg)
    }
        
    return labels
}
