/*
 * Sends the user to the help center when its config enables it, and otherwise to an external Play
 * services install page in the browser.
 */
package googleservices.help

class GooglePlayServicesHelpRouter(
    private val googlePlayServicesHelpCenterUseCase: HelpCenterUseCase,
    private val googlePlayServicesInstallLauncher: GooglePlayServicesInstallLauncher
) {

    fun route() {
        if (googlePlayServicesHelpCenterUseCase.isAvailable()) {
            googlePlayServicesHelpCenterUseCase.openHelpCenter()
        } else {
            googlePlayServicesInstallLauncher.openInstallPage()
        }
    }
}
