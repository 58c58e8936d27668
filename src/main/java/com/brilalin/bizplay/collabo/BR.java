package com.brilalin.bizplay.collabo;

/**
 * Ids of the data-binding variables of this module's layouts, as DataBinderMapperImpl's BR table
 * names them: 0 is "_all", the others in alphabetical order. The Impls' setVariable and
 * notifyPropertyChanged use these numbers.
 */
public class BR {
  public static final int _all = 0;
  public static final int activity = 1;
  public static final int adapter = 2;
  public static final int bottomMenuBar = 3;
  public static final int configViewModel = 4;
  public static final int data = 5;
  public static final int dialog = 6;
  public static final int isEditMode = 7;
  public static final int isImageMode = 8;
  public static final int item = 9;
  public static final int position = 10;
  public static final int subTaskItem = 11;
  public static final int subTaskItemCount = 12;
  public static final int taskFragment = 13;
  public static final int todoFragment = 14;
  public static final int view = 15;
  public static final int viewModel = 16;
  public static final int vm = 17;
  public static final int walkthroughs = 18;
  public static final int walkthroughsFragment = 19;
}
