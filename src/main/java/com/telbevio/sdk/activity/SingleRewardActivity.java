/*
 * Hosts SingleRewardFragment in the window's content area and passes it the intent's extras as
 * arguments. The options menu is turned off. The top menu is rebuilt on every onStart, and again
 * together with the action bar whenever the fragment back stack becomes empty.
 */
package com.telbevio.sdk.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;

import com.telbevio.sdk.fragment.SingleRewardFragment;

import unnamed.SdkHelper;

/**
 * Активити для отображения фрагмента SingleRewardFragment
 */
public class SingleRewardActivity extends BarActivity implements FragmentManager.OnBackStackChangedListener {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Создать новый фрагмент
        final SingleRewardFragment fragment = new SingleRewardFragment();
        // This runs on every onCreate, recreation included, so a new fragment replaces whatever
        // the content container holds.
        fragment.setArguments(getIntent().getExtras());
        
        // Показать фрагмент вместо текущего содержимого
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Registering before the commit means later back stack changes reach onBackStackChanged.
        fragmentManager.addOnBackStackChangedListener(this);
        fragmentManager.beginTransaction()
                .replace(SdkHelper.getAndroidResourceId(this, "id", "content"), fragment)
                .commit();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        initTopMenu();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false from both menu callbacks means no options menu is shown.
        return false;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }
    
    @Override
    public void onBackStackChanged() {
        final boolean empty = getSupportFragmentManager().getBackStackEntryCount() == 0;
        if (empty) {
            initTopMenu();
            updateActionBar();
        }
    }
    
}
