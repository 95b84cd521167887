/*
 * Data binding asks this mapper for a binding by app layout id. getDataBinder turns the id into a
 * local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the
 * matching BindingImpl. getLayoutId goes the other way, from a tag string to a layout id, and
 * convertBrIdToString names a BR id. collectDependencies adds the base-adapters mapper. The lookup
 * tables are static and filled once when the class loads.
 */
package io.heart.kit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.heart.kit.databinding.ItemFooterErrorBindingImpl;
import io.heart.kit.databinding.ItemFooterLoadingMoreBindingImpl;
import io.heart.kit.databinding.ItemFooterNoMoreBindingImpl;
import io.heart.kit.databinding.ItemSingleTypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of the kit module: maps its four binding layouts to their BindingImpl classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means
   * the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ITEMFOOTERERROR = 1;

  private static final int LAYOUT_ITEMFOOTERLOADINGMORE = 2;

  private static final int LAYOUT_ITEMFOOTERNOMORE = 3;

  private static final int LAYOUT_ITEMSINGLETYPE = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_error, LAYOUT_ITEMFOOTERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_loading_more, LAYOUT_ITEMFOOTERLOADINGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_no_more, LAYOUT_ITEMFOOTERNOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_type, LAYOUT_ITEMSINGLETYPE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so every layout handled here must carry a tag on its
      // root.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMFOOTERERROR: {
          // The tag must equal exactly the string that InnerLayoutIdLookup lists for this layout.
          // Any other tag means the view came from a different layout, and it is rejected with
          // IllegalArgumentException.
          if ("layout/item_footer_error_0".equals(tag)) {
            return new ItemFooterErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTERLOADINGMORE: {
          if ("layout/item_footer_loading_more_0".equals(tag)) {
            return new ItemFooterLoadingMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_loading_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTERNOMORE: {
          if ("layout/item_footer_no_more_0".equals(tag)) {
            return new ItemFooterNoMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_no_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLETYPE: {
          if ("layout/item_single_type_0".equals(tag)) {
            return new ItemSingleTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_type is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this mapper's layouts is handled in the multi-view form. After the null and tag
    // checks, the empty switch falls through to null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_single_type_0" gives R.layout.item_single_type, and an unlisted tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 6 give null. For example, 5 gives "viewModel" and 6 gives "viewmodel",
    // which are two distinct variables.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is returned as a dependency alongside this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each table sits in a holder class, so it is only built on its first lookup.
   */
  private static class InnerBrLookup {
    /**
     * The keys mirror the BR constants, so a BR id added without an entry here maps to null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "holder");
      sKeys.put(2, "item");
      sKeys.put(3, "position");
      sKeys.put(4, "presenter");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/item_footer_error_0", R.layout.item_footer_error);
      sKeys.put("layout/item_footer_loading_more_0", R.layout.item_footer_loading_more);
      sKeys.put("layout/item_footer_no_more_0", R.layout.item_footer_no_more);
      sKeys.put("layout/item_single_type_0", R.layout.item_single_type);
    }
  }
}
