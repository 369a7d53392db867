/*
 * Filter editor for offers, with five lists: brands, offer types, location, category and sort
 * order. The lists are filled once the core's filter store answers through OfferResultHandler.
 * Each populate method builds an adapter over the given items, marks the selected ones and
 * attaches its listener. currentFilter is read and written only through the static accessors, by
 * code outside this class. The screen shows no options menu.
 */
package com.telbevio.sdk.activity;

import android.view.Menu;

import com.telbevio.sdk.ui.CheckedListView;
import com.telbevio.sdk.ui.DualCheckedListView;
import com.telbevio.sdk.ui.RadioListView;

import java.util.Collections;
import java.util.List;

import unnamed.BrandAdapter;
import unnamed.CategoryAdapter;
import unnamed.FilterItemClickListener;
import unnamed.FilterRepository;
import unnamed.FilterState;
import unnamed.FilterToggleListener;
import unnamed.IdItem;
import unnamed.ListItemCheckListener;
import unnamed.LoginState;
import unnamed.LocationAdapter;
import unnamed.OfferFilterMode;
import unnamed.OfferFilterSelectListener;
import unnamed.OfferResultHandler;
import unnamed.OptionToggleListener;
import unnamed.RankedItem;
import unnamed.SdkHelper;
import unnamed.SimpleItem;
import unnamed.SortGroupAdapter;
import unnamed.SortOption;
import unnamed.TypeAdapter;

public class OfferFilterActivity extends AbstractActivity {

  private FilterRepository currentFilter;

  private CheckedListView brandList;
  private CheckedListView typeList;
  private DualCheckedListView sortingList;
  private RadioListView locationList;
  private RadioListView categoryList;

  /**
   * Listeners are built at construction and given the activity; each is attached only when its
   * list is populated. Sorting gets no listener here.
   */
  private ListItemCheckListener locationListener = new OfferFilterSelectListener(this);
  private ListItemCheckListener categoryListener = new FilterItemClickListener(this);
	private ListItemCheckListener brandListener = new FilterToggleListener(this);
	private ListItemCheckListener typeListener = new OptionToggleListener(this);

  @Override
  protected final int getLayoutId() {
    return SdkHelper.getResourceId(this, "layout", "offer_filter");
  }

  @Override
  protected final void initTopMenu() {
    super.initTopMenu();
    brandList = (CheckedListView) findViewById(SdkHelper.getResourceId(this, "id", "offerFilterBrand"));
    typeList = (CheckedListView) findViewById(SdkHelper.getResourceId(this, "id", "offerFilterType"));
    locationList = (RadioListView) findViewById(SdkHelper.getResourceId(this, "id", "offerFilterLocation"));
    categoryList = (RadioListView) findViewById(SdkHelper.getResourceId(this, "id", "offerFilterCategory"));
    sortingList = (DualCheckedListView) findViewById(SdkHelper.getResourceId(this, "id", "offerFilterSorting"));
    // Sorting rows are given three view ids: one for the group and one each for the down and up
    // checks.
    sortingList.setCheckedItemIds(SdkHelper.getResourceId(this, "id", "offerFilterSortGroup"),
        SdkHelper.getResourceId(this, "id", "offerFilterSortDown"),
        SdkHelper.getResourceId(this, "id", "offerFilterSortUp"));

    topMenu.setMenuType(LoginState.NON_LOGINED, OfferFilterMode.NO_POINTS);
  }

  @Override
  protected final void loadData() {
    // The lists are filled in the callback, not here, so they stay empty until the filter store
    // answers.
    getZeeComponent().setFilterStoreCallback(new OfferResultHandler(this));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // No options menu is shown. Returning false from onPrepareOptionsMenu as well keeps the parent
    // from looking up menu items that were never inflated.
    return false;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    return false;
  }

  public final void populateLocations(List<RankedItem> locations, RankedItem selected) {
    LocationAdapter resultAdapter = new LocationAdapter(this, this, 0, locations);
    locationList.setAdapter(resultAdapter);
    // binarySearch needs the locations sorted by their natural order, with selected among them, to
    // give its row. The same holds for categories below.
    int itemChecked = Collections.binarySearch(locations, selected);
    locationList.setItemChecked(itemChecked, true);
    locationList.setOnItemClickListener(locationListener);
  }

  public final void populateCategories(List<IdItem> categories, IdItem selected) {
    CategoryAdapter resultAdapter = new CategoryAdapter(this, this, 0, categories);
    categoryList.setAdapter(resultAdapter);
    int itemChecked = Collections.binarySearch(categories, selected);
    categoryList.setItemChecked(itemChecked, true);
    categoryList.setOnItemClickListener(categoryListener);
  }

	public final void populateTypes(List<SimpleItem> offerTypes,
			List<SimpleItem> selectedTypes) {
		TypeAdapter resultAdapter = new TypeAdapter(this, this, 0, offerTypes);
		// Selected types and brands are handed to their adapters, while the radio lists mark one
		// row with setItemChecked.
		resultAdapter.setSelectedItems(selectedTypes);
		typeList.setAdapter(resultAdapter);
		typeList.setOnItemClickListener(typeListener);
	}

	public static void populateBrands(OfferFilterActivity activity, List brands, List selectedBrands) {
		BrandAdapter resultAdapter = new BrandAdapter(activity, activity, 0, brands);
		resultAdapter.setSelectedItems(selectedBrands);
		activity.brandList.setAdapter(resultAdapter);
		activity.brandList.setOnItemClickListener(activity.brandListener);
	}

	public static FilterRepository getCurrentFilter(OfferFilterActivity activity) {
		return activity.currentFilter;
	}

	public static void setCurrentFilter(OfferFilterActivity activity, FilterRepository currentFilter) {
		activity.currentFilter = currentFilter;
	}

	public static void populateSortGroups(OfferFilterActivity activity, FilterState filterState) {
		List<SortOption> sortOptions = filterState.sortOptions;
		// Each option's title is filled from the string resource named by its labelKey before the
		// adapter is built. This changes the options held inside filterState itself.
		for (SortOption option : sortOptions) {
			option.title = SdkHelper.getStringResource(activity, option.labelKey);
		}
		SortGroupAdapter resultAdapter = new SortGroupAdapter(activity, activity, 0, sortOptions);
		activity.sortingList.setAdapter(resultAdapter);
	}

}
