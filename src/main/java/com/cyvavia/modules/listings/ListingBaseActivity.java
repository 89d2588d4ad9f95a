package com.cyvavia.modules.listings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.common_components.dialogs.ConfirmDialog;
import com.cyvavia.models.beans.web.property.PropertyBean;

/**
 * Base of the listing editors. It shows the subclass's layout and title, then runs initData, which
 * here loads the listing request passed as "data". The save action follows canSave(): the layout's
 * btn_save where there is one, otherwise a Save item in the toolbar that calls
 * saveAndCloseActivity().
 */
public abstract class ListingBaseActivity extends NewTitleActivity {

    protected PropertyBean propertyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setTitle(TITLE_TYPE_CENTER, getTitleResId());
        initData();
    }

    public abstract int getLayoutResId();

    public abstract int getTitleResId();

    public void initData() {
        propertyBean = (PropertyBean) getIntent().getSerializableExtra("data");
    }

    public abstract boolean canSave();

    public void saveAndCloseActivity() {
    }

    public void updateSaveButton() {
        View saveButton = findViewById(R.id.btn_save);
        if (saveButton != null) saveButton.setEnabled(canSave());
    }

    public void enableSaveButton() {
        View saveButton = findViewById(R.id.btn_save);
        if (saveButton != null) saveButton.setEnabled(true);
    }

    /**
     * Asks the toolbar to show its Save item again, enabled or not by canSave().
     */
    public void updateActionButton() {
        invalidateOptionsMenu();
    }

    @Override
    protected int getRightBtnTextId() {
        return findViewById(R.id.btn_save) == null ? R.string.save : 0;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem saveItem = menu.findItem(R.id.rightBtn);
        if (saveItem != null) saveItem.setEnabled(canSave());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRightBtnClick(MenuItem item) {
        saveAndCloseActivity();
    }

    /**
     * The toolbar's navigation button comes here too.
     */
    @Override
    public void onBackPressed() {
        onBackBtnClick();
    }

    /**
     * Closes the editor; while there is something to save, only after the user agrees to drop it.
     */
    protected void onBackBtnClick() {
        if (!canSave()) {
            finish();
            return;
        }
        ConfirmDialog.newInstance(getString(R.string.DiscardChangesTitle), getString(R.string.DiscardChangesAlert))
                .setOnclickListener(new ConfirmDialog.DialogOnclickListenerInterface() {
                    @Override
                    public void clickOK() {
                        finish();
                    }

                    @Override
                    public void clickCancle() {
                    }
                }).showDialog(getSupportFragmentManager(), "discard");
    }
}
