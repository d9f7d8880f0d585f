/*
 * Binds SectionActivity's toolbar field to the R.id.toolbar view, throwing if it is missing or is
 * not a Toolbar. unbind clears the field once and throws if called again.
 */
package com.melrerex.houstonliving.ui.details;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class SectionActivity_ViewBinding implements Unbinder {
    private SectionActivity target;

    public SectionActivity_ViewBinding(SectionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
