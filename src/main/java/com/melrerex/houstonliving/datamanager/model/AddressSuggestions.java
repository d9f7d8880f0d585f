/*
 * Wraps the list of suggestions that AddressSuggestionsAdapter builds from one JSON reply.
 */
package com.melrerex.houstonliving.datamanager.model;

import java.util.List;

public class AddressSuggestions {
    public List<AddressSuggestion> addressSuggestions;
}
