/*
 * Draws a divider drawable, loaded from a resource id, beneath each child the RecyclerView
 * currently has attached, across the parent's padded width.
 */
package com.melrerex.houstonliving.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

	private Drawable divider;

	public DividerItemDecoration(Context context, int drawableId) {
		divider = ContextCompat.getDrawable(context, drawableId);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// With width 1080 and 16 px padding on each side, dividers run from x 16 to x 1064.
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// The divider starts just below the child's bottom margin and is as tall as the
			// drawable's intrinsic height; bottom 200, margin 8 and height 2 give top 208 and
			// bottom 210.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
