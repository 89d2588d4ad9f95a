/*
 * Draws a numbered step indicator into the holder's root LinearLayout, with one radio button per
 * step and a dashed-line image between consecutive buttons. setupStepView stores the total and
 * current step, then updateTotalSteps clears and re-adds every child. Steps before the current one
 * are selected, the current one is also checked, and later ones are neither.
 */
package com.cyvavia.modules.order.book_success;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.cyvavia.R;
import com.cyvavia.framework.holder.BaseHolder;

public class StepViewHolder extends BaseHolder {
    private int totalSteps;
    private int currentSteps;

    /**
     * Assumes the root view is a LinearLayout; the cast fails otherwise.
     */
    private LinearLayout stepView = ((LinearLayout) mView);

    public StepViewHolder(View itemView) {
        super(itemView);
    }

    public StepViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public void setupStepView(int totalSteps, int currentSteps) {
        // Rebuild only when the step configuration has changed
        if (this.totalSteps == totalSteps && this.currentSteps == currentSteps) {
            return;
        }

        this.totalSteps = totalSteps;
        this.currentSteps = currentSteps;

        updateTotalSteps();
    }

    private void updateTotalSteps() {
        stepView.removeAllViews();
        // Example with 3 total steps and current step 2: button 1 selected, line selected, button
        // 2 checked and selected, line unselected, button 3 plain, giving 2 × 3 − 1 = 5 children.
        // A current step of 0 leaves every button plain, and a current step above the total
        // selects all and checks none.
        for (int index = 0; index < totalSteps; ++index) {
            int realIndex = index + 1;
            RadioButton radioButton = (RadioButton)
                    LayoutInflater.from(ctx).inflate(R.layout.view_steps_item, null);
            radioButton.setText(String.valueOf(realIndex));
            if (realIndex == currentSteps) {
                radioButton.setChecked(true);
                radioButton.setSelected(true);
            } else if (realIndex < currentSteps) {
                radioButton.setChecked(false);
                radioButton.setSelected(true);
            } else {
                radioButton.setChecked(false);
                radioButton.setSelected(false);
            }

            // A dashed connector precedes every step except the first
            if (index > 0) {
                ImageView imageView = (ImageView)
                        LayoutInflater.from(ctx).inflate(R.layout.view_steps_dashed_line, null);
                if (realIndex <= currentSteps) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }

                stepView.addView(imageView);
            }

            stepView.addView(radioButton);
        }
    }
}
