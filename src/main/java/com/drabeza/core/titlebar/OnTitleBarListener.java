package com.drabeza.core.titlebar;

import android.view.View;

public interface OnTitleBarListener {
     /**
      * 左边的 View 被点击了
      */
     void onLeftClick(View v);

     /**
      * 标题被点击了
      */
     void onTitleClick(View v);

     /**
      * 右边的 View 被点击了
      */
     void onRightClick(View v);
}
