package com.telbevio.sdk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * The SDK home: the entry screen, which on the first run sends the user through onboarding.
 */
public class TelbeVioActivity extends EntryActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SharedPreferences preferences = getSharedPreferences("telbevio_home", MODE_PRIVATE);
    if (savedInstanceState == null && !preferences.getBoolean("onboarded", false)) {
      preferences.edit().putBoolean("onboarded", true).apply();
      startActivity(new Intent(this, GetStartedActivity.class));
    }
  }
}
