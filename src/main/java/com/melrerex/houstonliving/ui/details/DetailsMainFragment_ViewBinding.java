/*
 * Binds DetailsMainFragment's annotated fields to the views with matching ids under source, and
 * routes clicks on the PDF button to onPdfFabClick. Each lookup is required: a missing id or a
 * view of the wrong type throws, and the message names the field. unbind nulls every field and
 * removes the click listener, and it can run once per binding.
 */
package com.melrerex.houstonliving.ui.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melrerex.houstonliving.R;

public class DetailsMainFragment_ViewBinding implements Unbinder {
    private DetailsMainFragment target;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View clickableView;

    public DetailsMainFragment_ViewBinding(DetailsMainFragment target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
        target.superNeighborhoodText = Utils.findRequiredViewAsType(source, R.id.super_neighborhood_text, "field 'superNeighborhoodText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The PDF button is found once as a plain View, then used both as the pdfFab field and as
        // the click target.
        View view = Utils.findRequiredView(source, R.id.pdf_fab, "field 'pdfFab' and method 'onPdfFabClick'");
        target.pdfFab = Utils.castView(view, R.id.pdf_fab, "field 'pdfFab'", FloatingActionButton.class);
        clickableView = view;
        // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a
        // fast double tap opens a single PdfActivity.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPdfFabClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DetailsMainFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.addressText = null;
        target.superNeighborhoodText = null;
        target.toolbar = null;
        target.pdfFab = null;
        target.recyclerView = null;

        // Removes the listener so the view no longer calls into the fragment.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
