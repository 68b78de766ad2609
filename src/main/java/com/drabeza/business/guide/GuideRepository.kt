package com.drabeza.business.guide

import com.drabeza.business.net.INovelRepository

/***
Description：读小说-导航页（首次打开，介绍APP功能）Model
 ***/

class GuideRepository : INovelRepository()
