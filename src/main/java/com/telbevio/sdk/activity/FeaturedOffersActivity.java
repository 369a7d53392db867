/*
 * Paged list of offers narrowed by a filter. applyQuery flattens the filter's choices into plain
 * fields: category, sort groups, brand and type ids, and location. loadOffersPage then copies only
 * the set fields onto each OffersRequest. A refresh waits for the core's filter store callback,
 * while an OK result from the filter screen reapplies the filter, empties the list and loads page
 * 0. Code outside this class reaches the adapter, the dialog and the page loader through the
 * static accessors.
 */
package com.telbevio.sdk.activity;

import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeaturedFilterCallback;
import unnamed.FeaturedPageCallback;
import unnamed.FeaturedPageReplyCallback;
import unnamed.FeaturedOffersItemClickListener;
import unnamed.FilterRepository;
import unnamed.FilterState;
import unnamed.LoginState;
import unnamed.NamedItem;
import unnamed.OfferAdapter;
import unnamed.OfferFilterMode;
import unnamed.OffersRequest;
import unnamed.TransparentProgressDialog;
import unnamed.RankedItem;
import unnamed.RequestManager;
import unnamed.SdkHelper;
import unnamed.SortOption;

public class FeaturedOffersActivity extends AbstractActivity {

  private OfferAdapter adapter;
  private ListView offerList;
  private int imageWidth;
  private int imageHeight;
  private TransparentProgressDialog progressDialog;

  /**
   * -1 marks an unset location, location type or category, and loadOffersPage skips those.
   */
  private int locationId = -1;
  private int locationTypeId = -1;
  private int categoryId = -1;
  /**
   * A null list means no restriction and is left off the request; an empty list is still sent.
   */
  private List<Integer> typeIds;
  private List<SortOption> sortGroups;
  /**
   * Assigned only from outside this class, and read when the filter screen returns OK.
   */
  public FilterRepository filter;
  private List<Integer> brandIds;

  public static OfferAdapter getAdapter(FeaturedOffersActivity activity) {
    return activity.adapter;
  }

  public static TransparentProgressDialog getProgressDialog(FeaturedOffersActivity activity) {
    return activity.progressDialog;
  }

  @Override
  protected final int getLayoutId() {
    return SdkHelper.getResourceId(this, "layout", "featured_offers");
  }

  public static void applyQuery(FeaturedOffersActivity activity, FilterRepository filter) {
    activity.applyQuery(filter);
  }

  /**
   * A null filter leaves every field as it was.
   */
  private void applyQuery(FilterRepository filter) {
    if (filter != null) {
      FilterState filterState = filter.getFilterState();
      categoryId = filterState.category != null ? filterState.category.id : -1;
      sortGroups = filterState.sortOptions;
      brandIds = toIds(filter.getSelectedBrands());
      typeIds = toIds(filter.getSelectedOffers());
      // Location is reset before the check, so a filter without one clears the previous choice.
      // For example, a location with id 7 and rank 2 gives locationId 7 and locationTypeId 2.
      locationId = -1;
      locationTypeId = -1;
      RankedItem location = filterState.location;
      if (location != null) {
        locationId = location.id;
        locationTypeId = location.getRank();
      }
    }
  }

  /**
   * Keeps order and size. Null in gives null out, so the matching request setter is skipped.
   */
  private static List<Integer> toIds(List<? extends NamedItem> list) {
    if (list != null) {
      List<Integer> result = new ArrayList<Integer>(list.size());
      for (NamedItem item : list) {
        result.add(item.id);
      }
      return result;
    } else {
      return null;
    }
  }

  @Override
  protected final void initTopMenu() {
    super.initTopMenu();
    offerList = (ListView) findViewById(SdkHelper.getResourceId(this, "id", "featuredList"));
    adapter = new OfferAdapter(this);
    offerList.setAdapter(adapter);
    // These pixel sizes, read from dimension resources, are sent with every page request.
    imageWidth = getResources().getDimensionPixelSize(SdkHelper.getResourceId(this, "dimen", "offer_large_image_width"));
    imageHeight = getResources().getDimensionPixelSize(SdkHelper.getResourceId(this, "dimen", "offer_large_image_height"));

    topMenu.setMenuType(LoginState.NON_LOGINED, OfferFilterMode.FILTER);
  }

  @Override
  protected final void setupListeners() {
    super.setupListeners();
    adapter.setPageCallback(new FeaturedPageCallback(this));

    offerList.setOnItemClickListener(new FeaturedOffersItemClickListener(this));
  }

  @Override
  public final void onRefresh() {
    refreshContent();
  }

  @Override
  public final void onFilter() {
    // 1323 ties this launch to the result check in onActivityResult.
    startActivityForResult(new Intent(getApplicationContext(), OfferFilterActivity.class),
        1323);
  }

  /**
   * Page 0 waits for the filter's answer, so every page is cut from the list the applied query
   * gives; FeaturedFilterCallback applies it, clears and loads page 0.
   */
  @Override
  protected final void refreshContent() {
    getZeeComponent().setFilterStoreCallback(new FeaturedFilterCallback(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1323 && resultCode == RESULT_OK) {
      applyQuery(filter);
      // Loading-more is reset and the list emptied first, so page 0 replaces the earlier results
      // instead of being appended to them.
      adapter.setLoadingMore(false);
      adapter.clear();
      loadOffersPage(0);
    }
  }

  public static void loadOffersPage(FeaturedOffersActivity activity, Integer page) {
    activity.loadOffersPage(page);
  }

  private void loadOffersPage(Integer page) {
    OffersRequest offersRequest = new OffersRequest(10, page);
    offersRequest.setSize(imageWidth, imageHeight);

    // Each optional part is set only when applyQuery left a value. With no filter applied, the
    // request carries just its image size.
    if (sortGroups != null) {
      offersRequest.setSpecifics(sortGroups);
    }
    if (brandIds != null) {
      offersRequest.setBrandIds(brandIds);
    }
    if (typeIds != null) {
      offersRequest.setTypes(typeIds);
    }
    if (locationId != -1) {
      offersRequest.setCoordinates(locationTypeId, locationId);
    }
    if (categoryId != -1) {
      offersRequest.setCount(categoryId);
    }

    // A new dialog replaces the field on each call, so onStop dismisses only the latest one.
    progressDialog = TransparentProgressDialog.createAndShow(this);
    progressDialog.setCancelable(true);

    offersRequest.addListener(new FeaturedPageReplyCallback(this));
    RequestManager.getInstance().send(offersRequest);
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }
}
