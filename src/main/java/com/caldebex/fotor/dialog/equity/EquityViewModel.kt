package com.caldebex.fotor.dialog.equity

import android.app.Application
import com.caldebex.fotorsdk.basemvvm.BaseViewModel

/** The view model of an equity page; the page only shows its item. */
class EquityViewModel(application: Application) : BaseViewModel(application)
