/*
 * Binds SectionViewHolder's layout and nameText to the R.id.layout RelativeLayout and the
 * R.id.name_text TextView in its row. Either lookup throws if the view is missing or has another
 * type, naming the field. unbind nulls both fields and can run once; a repeated call throws since
 * the target was cleared.
 */
package com.melrerex.houstonliving.ui.details;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public final class SectionsAdapter$SectionViewHolder_ViewBinding implements Unbinder {
    private SectionsAdapter.SectionViewHolder target;

    public SectionsAdapter$SectionViewHolder_ViewBinding(SectionsAdapter.SectionViewHolder target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    }

    @Override
    public void unbind() {
        SectionsAdapter.SectionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.nameText = null;
    }
}
