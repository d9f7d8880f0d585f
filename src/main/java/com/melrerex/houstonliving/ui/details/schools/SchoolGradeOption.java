/*
 * Holds one grade filter choice, made of a display name and a grade code. toString returns the
 * name, which an ArrayAdapter shows as the item's text, and the pair can also travel in a Parcel.
 */
package com.melrerex.houstonliving.ui.details.schools;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolGradeOption implements Parcelable {
  public String name, gradeCode;

  public SchoolGradeOption() {
  }

  public SchoolGradeOption(String name, String gradeCode) {
    this.name = name;
    this.gradeCode = gradeCode;
  }

  @Override public String toString() {
    return name;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeString(this.gradeCode);
  }

  /**
   * Reads the strings in the same order writeToParcel writes them, name then gradeCode; changing
   * one order without the other swaps the two fields.
   */
  protected SchoolGradeOption(Parcel in) {
    this.name = in.readString();
    this.gradeCode = in.readString();
  }

  public static final Parcelable.Creator<SchoolGradeOption> CREATOR = new Parcelable.Creator<SchoolGradeOption>() {
    @Override public SchoolGradeOption createFromParcel(Parcel source) {return new SchoolGradeOption(source);}

    @Override public SchoolGradeOption[] newArray(int size) {return new SchoolGradeOption[size];}
  };
}
