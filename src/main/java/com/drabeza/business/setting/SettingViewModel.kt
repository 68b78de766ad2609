/*
 * Adds nothing to BaseViewModel; the settings screen relies on its inherited click LiveData.
 */
package com.drabeza.business.setting

import com.drabeza.mvvm.viewmodel.BaseViewModel

class SettingViewModel : BaseViewModel()
