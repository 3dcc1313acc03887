/*
 * Base for the recipe screens. onCreate logs, applies the configured locale, inflates the subclass
 * layout, and installs the toolbar before calling setupActionBar. Subclasses must call
 * super.onCreate before looking up their own views. Lifecycle callbacks log with getScreenName,
 * and onStart reports the class's simple name to two analytics helpers.
 */
package com.zj.lib.recipes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zj.lib.recipes.utils.AnalyticsHelper;
import com.zj.lib.recipes.util.LocaleUtils;
import com.zj.lib.recipes.utils.LogHelper;
import com.zj.lib.recipes.util.StatsHelper;

public abstract class ToolbarActivity extends AppCompatActivity {

  Toolbar toolbar;

  protected abstract int getLayoutId();

  protected abstract String getScreenName();

  protected abstract void setupActionBar();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogHelper.getInstance().log(this.getScreenName() + "-onCreate");
    // Done before setContentView, so the layout is inflated after the locale change.
    LocaleUtils.applyLocale(this, RecipesConfig.getLocale(this));

    setContentView(this.getLayoutId());

    // ui
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // Runs after setSupportActionBar, so getSupportActionBar is already set when the subclass uses
    // it.
    setupActionBar();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    LogHelper.getInstance().log(this.getScreenName() + "-onDestroy");
  }

  @Override
  protected void onStart() {
    super.onStart();

    try {
      // Uses the class's simple name, not getScreenName.
      String name = getClass().getSimpleName();
      AnalyticsHelper.sendScreen(this, name);
      StatsHelper.sendScreen(this, name);
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Error error) {
      error.printStackTrace();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    LogHelper.getInstance().log(this.getScreenName() + "-onPause");
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogHelper.getInstance().log(this.getScreenName() + "-onResume");
  }
}
