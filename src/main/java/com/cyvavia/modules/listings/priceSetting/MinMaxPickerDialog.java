/*
 * Full-screen dialog with two NumberPickers for choosing a minimum stay (1 to 90) and a maximum
 * stay (1 to 90, then "90+"). Each picker sits under a single-entry picker that serves as its
 * title. Starting positions come from the arguments bundle. A shared listener tells the pickers
 * apart by the ids customPicker assigns, and OK passes both current positions to the
 * SelectComplete controller before dismissing.
 */
package com.cyvavia.modules.listings.priceSetting;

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

public class MinMaxPickerDialog extends DialogFragment {
    private static final String MIN = "min_index";
    private static final String MAX = "max_index";
    /**
     * Ids are assigned at runtime by customPicker, and the listener tells the pickers apart by
     * them, so the two data pickers need distinct values.
     */
    private static final int picker1Id = 1;
    private static final int picker2Id = 3;
    private static final int title1Id = 0;
    private static final int title2Id = 2;
    Unbinder unbinder;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.picker1)
    NumberPicker picker1;
    @BindView(R.id.picker2)
    NumberPicker picker2;
    @BindView(R.id.picker_title1)
    NumberPicker pickerTitle1;
    @BindView(R.id.picker_title2)
    NumberPicker pickerTitle2;

    private SelectComplete controller;

    /**
     * Hold the 1-based picker value, which is one more than the array index of the shown text;
     * value 1 shows "1".
     */
    private int minSelectedIndex = 1;
    private int maxSelectedIndex = 1;

    private String[] minValues = new String[90];
    /**
     * The extra slot holds the open-ended "90+" entry at index 90.
     */
    private String[] maxValues = new String[90 + 1];

    public static MinMaxPickerDialog newInstance(int minSelectedIndex, int maxSelectedIndex) {
        Bundle args = new Bundle();
        args.putInt(MIN, minSelectedIndex);
        args.putInt(MAX, maxSelectedIndex);
        MinMaxPickerDialog fragment = new MinMaxPickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title pickers also get this listener, but their ids match neither branch, so they change
     * nothing.
     */
    NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (picker.getId() == picker1Id) {
                minSelectedIndex = newVal;
            } else if (picker.getId() == picker2Id) {
                maxSelectedIndex = newVal;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragment_FullScreen);
        // Zero or negative arguments fall back to 1, including an absent key, which reads as 0.
        minSelectedIndex = getArguments().getInt(MIN) > 0 ? getArguments().getInt(MIN) : 1;
        maxSelectedIndex = getArguments().getInt(MAX) > 0 ? getArguments().getInt(MAX) : 1;

        // The value arrays must be filled before onCreateView hands them to the pickers.
        initValues();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_multiple_pickers, container);
        unbinder = ButterKnife.bind(this, view);
        customPicker(pickerTitle1, 1, new String[]{getResources().getString(R.string.StayMin)}, title1Id);
        customPicker(pickerTitle2, 1, new String[]{getResources().getString(R.string.StayMax)}, title2Id);
        customPicker(picker1, minSelectedIndex, minValues, picker1Id);
        customPicker(picker2, maxSelectedIndex, maxValues, picker2Id);
        return view;
    }

    private void customPicker(NumberPicker picker, int index, String[] values, int id) {
        picker.setId(id);
        picker.setDisplayedValues(values);
        picker.setMinValue(1);
        // The range runs from 1 to the array length, so the value equals the array index plus one;
        // for example, maxValues gives 1 to 91, and 91 shows "90+".
        picker.setMaxValue(values.length);
        picker.setValue(index);
        picker.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so values can only be scrolled,
        // not typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(listener);

        setNumberPickerDividerColor(picker);
    }

    private void initValues() {
        // i runs up to 91 so the last pass writes only maxValues[90] = "90+"; minValues has no
        // slot at that index.
        for (int i = 1; i <= 91; i++) {
            if (i == 91) {
                maxValues[i - 1] = Integer.toString(i - 1) + "+";
            } else {
                minValues[i - 1] = Integer.toString(i);
                maxValues[i - 1] = Integer.toString(i);
            }
        }
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        this.dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_ok)
    public void clickOK() {
        // Without a controller, OK just dismisses and the selection is dropped.
        if (controller != null) {
            controller.selectComplete(minSelectedIndex, maxSelectedIndex);
        }
        this.dismissAllowingStateLoss();
    }

    public MinMaxPickerDialog setController(SelectComplete controller) {
        this.controller = controller;
        return this;
    }

    public interface SelectComplete {
        public void selectComplete(int minSelectedIndex, int maxSelectedIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on the view having been created.
        unbinder.unbind();
    }

    private void setNumberPickerDividerColor(NumberPicker picker) {
        // Reaches NumberPicker's private divider drawable by reflection. If no field has that
        // name, the loop ends with no change, and a failure while setting the field is only
        // printed.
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
