/*
 * Thin base for toolbar holders. Both constructors forward unchanged to BaseHolder, one with an
 * existing view and the other with a toolbar plus a layout resource id.
 */
package com.cyvavia.common_components.holders;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cyvavia.framework.holder.BaseHolder;

public class ToolbarHolder extends BaseHolder
{
    public ToolbarHolder(View itemView)
    {
        super(itemView);
    }

    public ToolbarHolder(Toolbar toolbar, int toolbarLayoutRes)
    {
        super(toolbar, toolbarLayoutRes);
    }
}
