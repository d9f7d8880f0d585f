/*
 * Binds HeaderViewHolder's nameText to the R.id.name_text TextView inside its row. A missing or
 * mistyped view throws and names the field. unbind clears the field and works once; a second call
 * throws because the target is already null.
 */
package com.melrerex.houstonliving.ui.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public final class SectionsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private SectionsAdapter.HeaderViewHolder target;

    public SectionsAdapter$HeaderViewHolder_ViewBinding(SectionsAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    }

    @Override
    public void unbind() {
        SectionsAdapter.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameText = null;
    }
}
