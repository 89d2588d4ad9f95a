/*
 * TitledActivity with the new home title layout plus helpers for screens that edit form values.
 * Numbers shown in text views treat zero as blank, and change checks compare a field's text with a
 * stored value, counting two empty values as equal. It also offers small lookups over string
 * arrays and integer-keyed maps. The helpers read and write views directly and keep no state of
 * their own.
 */
package com.cyvavia.common_components.activities;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyvavia.R;
import com.cyvavia.common_components.holders.TitledToolbarHolder;
import com.cyvavia.support.utils.Utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class NewTitleActivity extends TitledActivity {

    public static final String QINIU_SPACE_NAME    = "example-media-bucket";
    /**
     * Path template with three positional string arguments, filled in order by String.format.
     */
    public static final String QINIU_SAVE_PATH = "upload/%1$s/%2$s/%3$s";

    @Override
    protected TitledToolbarHolder onCreateHolder(Toolbar toolbar) {
        return new TitledToolbarHolder(toolbar, R.layout.view_title_home_new);
    }

    @Override
    protected void setupToolbarContent() {
        super.setupToolbarContent();
        setNavigationIcon(R.mipmap.menu_back);
    }

    public void setCenterTitle(CharSequence title) {
        // The centre type makes TitledActivity clear the action bar title and show this one in the
        // holder's view.
        super.setTitle(TITLE_TYPE_CENTER, title);
    }

    public void updateText(TextView textView, int value) {
        // Zero and negative values both show as blank: 0 or -3 give "", while 7 gives "7".
        if (value > 0) {
            textView.setText(Integer.toString(value));
        } else {
            textView.setText("");
        }
    }

    public int stringToInt(TextView textView) {
        // Blank text reads back as 0, matching updateText; text that is not a number makes
        // Integer.parseInt throw NumberFormatException.
        return (Utils.isEmpty(textView.getText().toString())) ? 0 : Integer.parseInt(textView.getText().toString());
    }

    public void updateTextView(TextView textView, String value) {
        // "0" is shown blank like an empty value, matching how updateText hides zero.
        if (Utils.isEmpty(value) || value.equals("0")) {
            textView.setText("");
        } else {
            textView.setText(value);
        }
    }

    public void updateEditText(EditText editText, String value) {
        if (Utils.isEmpty(value) || value.equals("0")) {
            // Empties the field's current Editable in place.
            editText.getText().clear();
        } else {
            editText.setText(value);
        }
    }

    public boolean stringsAreDifferent(TextView textView, String compareValue) {
        String textViewString = textView.getText().toString();
        // Both empty counts as unchanged, exactly one empty counts as changed, and otherwise
        // equals decides: "" vs "" gives false, "" vs "a" gives true, "a" vs "b" gives true.
        if (Utils.isEmpty(textViewString) && Utils.isEmpty(compareValue)) {
            return false;
        } else if (Utils.isEmpty(textViewString) || Utils.isEmpty(compareValue)) {
            return true;
        } else {
            return !textViewString.equals(compareValue);
        }
    }

    public boolean stringsAreDifferent(EditText editText, String compareValue) {
        // Same rules as the TextView overload, applied to the EditText's current text.
        String textViewString = editText.getText().toString();

        if (Utils.isEmpty(textViewString) && Utils.isEmpty(compareValue)) {
            return false;
        } else if (Utils.isEmpty(textViewString) || Utils.isEmpty(compareValue)) {
            return true;
        } else {
            return !textViewString.equals(compareValue);
        }
    }

    public boolean intsHasUpdate(int compareNum, TextView updateTextView) {

        // Empty text pairs with 0: empty with 0 is no update, and empty with non-zero is an
        // update. Non-empty text with 0 is also an update, so text "0" with compareNum 0 returns
        // true. Otherwise numbers are compared: 5 with "5" gives false, 5 with "6" gives true, and
        // non-numeric text throws from parseInt.
        if (Utils.isEmpty(updateTextView.getText().toString()) && compareNum == 0) {
            return false;
        } else if (Utils.isEmpty(updateTextView.getText().toString()) || compareNum == 0) {
            return true;
        } else {

            return  compareNum != Integer.parseInt(updateTextView.getText().toString());

        }
    }

    public boolean stringsAreDifferent(String initValue, String compareValue) {

        // Same empty-equals-empty rule as the view overloads, applied to two plain strings.
        if (Utils.isEmpty(initValue) && Utils.isEmpty(compareValue)) {
            return false;
        } else if (Utils.isEmpty(initValue) || Utils.isEmpty(compareValue)) {
            return true;
        } else {
            return !initValue.equals(compareValue);
        }
    }

    public boolean arrayContains(String[] stringArray, String value) {
        return Arrays.asList(stringArray).contains(value);
    }

    public int indexOfString(String[] stringArray, String value) {
        // An empty value maps to index 0, which looks the same as a match in the first slot; a
        // non-empty value that is absent gives -1.
        if (Utils.isEmpty(value)) {
            return 0;
        }
        return Arrays.asList(stringArray).indexOf(value);
    }

    public String[] collectionToArray(Collection<String> value) {
        return value.toArray(new String[value.size()]);
    }

    public Map sortedMap(Map<Integer, String> map) {

        // The TreeMap copy orders entries by ascending integer key; the raw Map return type leaves
        // the generics unchecked for callers.
        return new TreeMap<Integer, String>(map);
    }

    public Integer getMapKey(Map<Integer, String> map, String mapValue) {
        // Linear scan that returns the first key, in the map's iteration order, whose value equals
        // mapValue. If nothing matches, the result is 0, which cannot be told apart from a real
        // key 0. A null value stored in the map makes equals throw NullPointerException.
        for (Integer key : map.keySet()) {
            if (map.get(key).equals(mapValue)){
                return key;
            }
        }
        return 0;
    }

}
