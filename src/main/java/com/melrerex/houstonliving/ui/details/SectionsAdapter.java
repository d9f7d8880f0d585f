/*
 * Renders a mixed list in which String items become header rows and Section items become clickable
 * rows showing the section's name. getItemViewType picks the row type from each item's runtime
 * class, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends each holder
 * to bindHeader or bindSection. Section clicks report the adapter position to the listener set by
 * setListener. The listener is read at click time, so it can be set after the adapter is attached.
 * The items list is kept as passed, so positions refer to the caller's list.
 */
package com.melrerex.houstonliving.ui.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.Section;

import java.util.List;

public class SectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each value picks both the layout inflated and the bind method used.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_SECTION = 1;
    private List<Object> items;
    private SectionsAdapter.OnItemClickListener itemClickListener;

    /**
     * A null list is rejected at once rather than failing later in getItemCount.
     */
    SectionsAdapter(List<Object> items) {
        if (items == null) throw new IllegalArgumentException("items must not be null");
        this.items = items;
    }

    @Override
    public int getItemViewType(int index) {
        // For example, with items ["Local information", A, B], index 0 is a header and indices 1
        // and 2 are sections.
        if (items.get(index) instanceof Section) {
            return VIEW_TYPE_SECTION;
        } else if (items.get(index) instanceof String) {
            return VIEW_TYPE_HEADER;
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View headerView = inflater.inflate(R.layout.item_basic_header, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;
            case VIEW_TYPE_SECTION:
                View sectionView = inflater.inflate(R.layout.item_basic, parent, false);
                holder = new SectionViewHolder(sectionView);
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the type the holder was created with, which matches the item at this
        // position.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER:
                bindHeader((HeaderViewHolder) holder, position);
                break;
            case VIEW_TYPE_SECTION:
                bindSection((SectionViewHolder) holder, position);
                break;
        }
    }

    public void bindHeader(HeaderViewHolder holder, int position) {
        holder.nameText.setText((String) items.get(position));
    }

    public void bindSection(SectionViewHolder holder, int position) {
        Section section = (Section) items.get(position);
        holder.nameText.setText(section.name);
        // The listener captures the position at bind time and checks itemClickListener when
        // clicked, so taps before setListener is called are ignored.
        holder.layout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null stops click reports.
     */
    public void setListener(SectionsAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The position counts header rows, so it indexes the adapter's items list directly.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A header row with a single text view for the header string.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_text)
        TextView nameText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A section row. The whole layout is the click target, and nameText shows the Section's name.
     */
    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_text)
        TextView nameText;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
