/*
 * Declares a view model that adds no members to BaseViewModel's inherited behaviour.
 */
package com.drabeza.business.message

import com.drabeza.mvvm.viewmodel.BaseViewModel

class MsgCenterViewModel : BaseViewModel() {

}
