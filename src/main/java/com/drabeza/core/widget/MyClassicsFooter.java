/*
 * A SmartRefreshLayout classic footer that replaces its state labels with app strings from
 * resources and leaves all loading behaviour to the superclass.
 */
package com.drabeza.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.drabeza.core.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class MyClassicsFooter extends ClassicsFooter {

    public MyClassicsFooter(Context context){
        this(context, null);
    }

    public MyClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The label fields are assigned only after the super constructor returns, so the title
        // text is set again at the end to show the new strings.
        REFRESH_FOOTER_PULLING      = context.getString(R.string.my_srl_footer_pulling);
        REFRESH_FOOTER_RELEASE      =  context.getString(R.string.my_srl_footer_release);
        REFRESH_FOOTER_LOADING      = context.getString(R.string.my_srl_footer_loading);
        REFRESH_FOOTER_REFRESHING   = context.getString(R.string.my_srl_footer_refreshing);
        REFRESH_FOOTER_FINISH       = context.getString(R.string.my_srl_footer_finish);
        REFRESH_FOOTER_FAILED       = context.getString(R.string.my_srl_footer_failed);
        // The no-more-data state gets a blank label instead of a resource string.
        REFRESH_FOOTER_NOTHING      = "";
        // The layout editor preview shows the loading text, while at runtime the footer starts
        // with the pulling text.
        mTitleText.setText(isInEditMode() ? REFRESH_FOOTER_LOADING : REFRESH_FOOTER_PULLING);
    }

}
