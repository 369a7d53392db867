/*
 * An abstract base for screens that carry the shared top menu. Subclasses name their layout in
 * getLayoutResId and configure the menu in bindTopMenu, which onCreateView calls after finding the
 * mainTopMenu view. The menu is then resumed and paused along with the fragment.
 */
package com.telbevio.sdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevio.sdk.ui.TopMenu;

import unnamed.SdkHelper;

public abstract class TopMenuHolderFragment extends Fragment {

	private TopMenu topMenu = null;
	
	public final Context getHostContext() {
		return getActivity();
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	int mainResId = getLayoutResId();
    	View main = inflater.inflate(mainResId, container, false);
    	// The subclass layout must contain a TopMenu with this id. bindTopMenu runs before the
    	// view is returned, so the menu is configured before it is shown.
    	topMenu = (TopMenu) main.findViewById(SdkHelper.getResourceId(getActivity(), "id", "mainTopMenu"));
    	bindTopMenu(topMenu);
    	return main;
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// Relies on onCreateView having already set topMenu.
    	topMenu.resume();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
		if(topMenu != null) {
			// The guard covers a pause when onCreateView never set the menu.
			topMenu.pause();
		}
    }
    
    protected abstract int getLayoutResId(); 

    protected abstract void bindTopMenu(TopMenu topMenu);

}
