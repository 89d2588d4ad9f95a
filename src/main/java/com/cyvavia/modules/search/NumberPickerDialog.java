/*
 * Full-screen dialog that shows a list of strings on a wheel and reports the chosen string back to
 * a caller. newInstance packs the start index, title and values into the fragment arguments.
 * onCreate reads them, and onCreateView binds the layout, fills the NumberPicker and tints its
 * divider. The picker's change listener keeps selectItemIndex current. OK passes
 * values[selectItemIndex] to the controller set through setController, then dismisses the dialog.
 */
package com.cyvavia.modules.search;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvavia.R;

import java.lang.reflect.Field;

public class NumberPickerDialog extends DialogFragment {
    /**
     * Used as the picker's minimum, which makes each picker value equal to an index into values.
     */
    public static final int ITEM_TYPE_NUMBER =0;
    public static final int ITEM_TYPE_TEXT =0;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.number_picker)
    NumberPicker itemPicker;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private static final String INDEX = "index_key";
    private static final String VALUES = "values_key";
    private static final String ITEM_TYPE = "item_type";
    private static final String TITLE = "title";
    Unbinder unbinder;
    /**
     * Index into values of the shown item; starts from the INDEX argument and follows every wheel
     * change.
     */
    private int selectItemIndex;
    private SelectItemCompleteInterface controller;
    /**
     * Replaced in onCreate by the array given to newInstance.
     */
    private String[] values = {"1","2","3","4", "5", "6","7","8","9","10+"};

    /**
     * selectedItemId is taken as the starting index into values, and the title replaces the
     * layout's title only when non-null.
     */
    public static NumberPickerDialog newInstance(int selectedItemId, @NonNull String title, @NonNull String[] values,int itemType) {
        Bundle args = new Bundle();
        args.putInt(INDEX, selectedItemId);
        args.putString(TITLE,title);
        args.putStringArray(VALUES, values);
        args.putInt(ITEM_TYPE, itemType);
        NumberPickerDialog calculatePriceDialog = new NumberPickerDialog();
        calculatePriceDialog.setArguments(args);
        return calculatePriceDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.DialogFragment_FullScreen);
        // Falls back to index 1 when the arguments lack INDEX.
        selectItemIndex = getArguments().getInt(INDEX, 1);
        values = getArguments().getStringArray(VALUES);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_number_picker, container);
        unbinder = ButterKnife.bind(this, view);
        // the title view exists only once the layout is bound
        String title = getArguments().getString(TITLE);
        if(title != null){
            tvTitle.setText(title);
        }
        // With minimum 0 and maximum values.length - 1, the wheel has one slot per string; for ten
        // strings the range is 0 to 9, and value 9 shows the tenth string.
        itemPicker.setDisplayedValues(values);
        itemPicker.setMinValue(ITEM_TYPE_NUMBER);
        itemPicker.setMaxValue(values.length - 1);
        itemPicker.setValue(selectItemIndex);
        itemPicker.setWrapSelectorWheel(false);//不可循环滑动
        itemPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置是否可编辑
        itemPicker.setOnValueChangedListener(listener);
        setNumberPickerDividerColor(itemPicker);//修改numberpicker分割线的颜色
        return view;
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel(){
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_ok)
    public void clickOK(){
        if(controller != null){
            // Example: with values ending in "10+" and the wheel on its last slot, selectItemIndex
            // is values.length - 1 and "10+" is reported. Without a controller the dialog just
            // closes.
            controller.selectComplete(values[selectItemIndex]);
        }
        dismissAllowingStateLoss();
    }
    /**
     * Created with the fragment, so it already exists when onCreateView registers it.
     */
    NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            selectItemIndex = newVal;
        }
    };
    public NumberPickerDialog setController(SelectItemCompleteInterface controller) {
        this.controller = controller;
        return this;
    }
    public interface SelectItemCompleteInterface {
        void selectComplete(String finalValue);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binding throws if unbind runs a second time.
        unbinder.unbind();
    }
    /**
     * 设置分割线的颜色值
     */
    private void setNumberPickerDividerColor(NumberPicker picker) {
        // The divider drawable is replaced by reflection on the field named mSelectionDivider. If
        // no field has that name the loop ends without change; if setting fails, the stack trace
        // is printed and the default divider stays.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(getResources().getColor(R.color.numberpicker_divider_color)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
