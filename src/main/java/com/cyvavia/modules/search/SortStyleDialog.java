/*
 * Shows a full-screen dialog with a radio group of four sort options, preselects the option passed
 * in, and reports the chosen option as an integer from 0 to 3 when OK is pressed. The integer goes
 * from newInstance into the fragment arguments, and onCreate copies it into sortStyle.
 * onCreateView checks the matching radio button, and the checked-change listener rewrites
 * sortStyle on each selection. Cancel and OK both dismiss with state loss allowed, but only OK
 * notifies the controller, and only if setController supplied one.
 */
package com.cyvavia.modules.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvavia.R;

public class SortStyleDialog extends DialogFragment {
    /**
     * Argument key under which newInstance stores the initial style and onCreate reads it back.
     */
    public static final String SORT_KEY = "sort_key";
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private Unbinder unbinder;
    /**
     * Current selection: 0 default, 1 rating, 2 low-to-high, 3 high-to-low; this is the value
     * handed to the controller on OK.
     */
    private int sortStyle;
    /**
     * Optional receiver of the result; when it is unset, OK only dismisses.
     */
    private ChoiceSortStyleInterface controller;

    /**
     * The style goes through the arguments Bundle rather than a field, so onCreate can read it
     * again when the fragment is recreated.
     */
    public static SortStyleDialog newInstance(int sortStyle) {
        Bundle args = new Bundle();
        args.putInt(SORT_KEY, sortStyle);
        SortStyleDialog fragment = new SortStyleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragment_FullScreen);
        // A missing key yields 0, the default sort.
        sortStyle = getArguments().getInt(SORT_KEY, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sort_style, container);
        unbinder = ButterKnife.bind(this, view);

        // The listener is attached before check() below, so the preselection also runs through it
        // and writes the same value back into sortStyle.
        radioGroup.setOnCheckedChangeListener(listener);
        switch (sortStyle) {
            case 0:
                radioGroup.check(R.id.default_sort);
                break;
            case 1:
                radioGroup.check(R.id.rating_sort);
                break;
            case 2:
                radioGroup.check(R.id.low_to_high_sort);
                break;
            case 3:
                radioGroup.check(R.id.high_to_low_sort);
                break;
            // Any value outside 0–3, for example 7, is reset to 0 so the field matches the checked
            // button.
            default:
                sortStyle = 0;
                radioGroup.check(R.id.default_sort);
                break;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; each bind must be matched by one unbind, and
        // unbinding twice throws.
        unbinder.unbind();
    }


    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_ok)
    public void clickOK() {
        if(controller!=null){
            controller.choiceSortStyle(sortStyle);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Maps each radio id back to its integer; an id not listed leaves sortStyle unchanged.
     */
    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.default_sort:
                    sortStyle = 0;
                    break;
                case R.id.rating_sort:
                    sortStyle = 1;
                    break;
                case R.id.low_to_high_sort:
                    sortStyle = 2;
                    break;
                case R.id.high_to_low_sort:
                    sortStyle = 3;
                    break;
            }
        }
    };

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public SortStyleDialog setController(ChoiceSortStyleInterface controller){
        this.controller = controller;
        return this;
    }

    public interface ChoiceSortStyleInterface{
        void choiceSortStyle(int sortStyle);
    }
}
