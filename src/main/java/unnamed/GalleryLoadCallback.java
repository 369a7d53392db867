/*
 * Response callback for gallery loading. On success it passes the response's items, with the
 * fragment's screen size and banner height, to the fragment's item update; on failure it shows the
 * error.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.telbevio.sdk.fragment.ZeeGalleryFragment;

public final class GalleryLoadCallback implements ResponseCallback
{
    private ZeeGalleryFragment fragment;

    public final void onResult(ApiResponse response)
    {
        GalleryResponse galleryResponse = (GalleryResponse)response;
        ZeeGalleryFragment.updateItems(fragment, galleryResponse.getItems(), ZeeGalleryFragment.getScreenSize(fragment), ZeeGalleryFragment.getBannerHeight(fragment));
    }

    public final void onError(ApiResponse response)
    {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the error is skipped rather than shown without a
        // context.
        if(activity != null)
        {
            ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), activity);
        }
    }

    public GalleryLoadCallback(ZeeGalleryFragment zeeGalleryFragment)
    {
        fragment = zeeGalleryFragment;
    }
}
