/*
 * Refresh header for the smart-refresh layout that declares no members of its own and takes its
 * behaviour from ClassicsAbstract typed to ClassicsHeader.
 */
package com.drabeza.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class INovelRefreshHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {

    /**
     * Passes all three arguments unchanged to ClassicsAbstract.
     */
    public INovelRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
