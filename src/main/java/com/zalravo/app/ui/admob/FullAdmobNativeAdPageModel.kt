/*
 * Empty view model paired with FullAdmobNativeAdActivity; it adds nothing to BaseViewModel.
 */
package com.zalravo.app.ui.admob

import android.app.Application
import app.request.base.ReportSwitchRequest
import com.zalravo.app.base.BaseViewModel

class FullAdmobNativeAdPageModel(application: Application) : BaseViewModel<ReportSwitchRequest?>(application) {



}
