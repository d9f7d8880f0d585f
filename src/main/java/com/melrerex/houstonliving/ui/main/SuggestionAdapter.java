/*
 * Dropdown adapter for address predictions that reads from its own replaceable list instead of
 * ArrayAdapter's storage. setSuggestions swaps in the new list and refreshes the dropdown.
 */
package com.melrerex.houstonliving.ui.main;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.GooglePrediction;

import java.util.List;

public class SuggestionAdapter extends ArrayAdapter<GooglePrediction> {

    private List<GooglePrediction> suggestions;

    SuggestionAdapter(Context context) {
        super(context, R.layout.simple_dropdown_item_1line);
    }

    void setSuggestions(List<GooglePrediction> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return suggestions != null ? suggestions.size() : 0;
    }

    @Override
    public GooglePrediction getItem(int position) {
        return suggestions.get(position);
    }
}
