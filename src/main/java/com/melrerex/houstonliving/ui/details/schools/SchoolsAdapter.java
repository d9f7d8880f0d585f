/*
 * Shows schools in a list with one two-line row each, reusing a recycled row's ViewHolder from its
 * tag or inflating and tagging a new row.
 */
package com.melrerex.houstonliving.ui.details.schools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.School;

import java.util.List;

class SchoolsAdapter extends ArrayAdapter<School> {
  LayoutInflater inflater;

  public SchoolsAdapter(Context context, List<School> schools) {
    // Resource id 0 is passed because getView below inflates its own layout and never uses
    // ArrayAdapter's default row.
    super(context, 0, schools);
    this.inflater = LayoutInflater.from(context);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(R.layout.item_basic_two_lines, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }

    School school = getItem(position);
    holder.nameText.setText(school.name);
    // For example, district "D", city "C" and phone "P" give "D | C | P"; a null field appears as
    // "null".
    holder.addressText.setText(String.format("%s | %s | %s", school.districtName, school.city, school.phone));

    return convertView;
  }

  public static class ViewHolder {
    @BindView(R.id.name_text) TextView nameText;
    @BindView(R.id.address_text) TextView addressText;

    public ViewHolder(View itemView) {
      ButterKnife.bind(this, itemView);
    }
  }
}
