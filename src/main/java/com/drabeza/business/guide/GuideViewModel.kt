package com.drabeza.business.guide

import com.drabeza.mvvm.viewmodel.BaseViewModel

/***
Description：读小说-导航页（首次打开，介绍APP功能）Model
 ***/

class GuideViewModel(private val guideRepository: GuideRepository = GuideRepository()) :
    BaseViewModel()
