/*
 * Linear layout that, when fitting system windows, applies only the bottom inset. Its content then
 * moves up for the soft keyboard or navigation area but is not offset by the status bar or side
 * insets.
 */
package com.cyvavia.modules.message;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SoftInputLinearLayout extends LinearLayout {
  public SoftInputLinearLayout(Context context) {
    super(context);
  }

  public SoftInputLinearLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SoftInputLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)  protected boolean fitSystemWindows(Rect insets) {
    // Zeroing left, top and right leaves only the bottom for the base class to apply. For example,
    // a top inset of 40 and a bottom of 700 become 0 and 700.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      insets.left = 0;
      insets.top = 0;
      insets.right = 0;
    }

    return super.fitSystemWindows(insets);
  }

  @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
  public WindowInsets onApplyWindowInsets(WindowInsets insets) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      int bottom = insets.getSystemWindowInsetBottom();
      // Same rule on newer platforms: a copy that keeps only the original bottom value is passed
      // on.
      insets = insets.replaceSystemWindowInsets(0, 0, 0, bottom);
      return super.onApplyWindowInsets(insets);
    } else {
      return insets;
    }
  }
}
