/*
 * Builds a one-row search bar in code: an EditText that takes the remaining width and a clear icon
 * to its right. A single TextWatcher ties them together, so the icon's visibility and the listener
 * both follow every edit, including one made by setText. The clear icon gets no click handler
 * here. The host reaches it through getIvClear, and clearing the field through getEtSearch hides
 * the icon again via the same watcher.
 */
package com.zalneno.gzoncloud.view.component.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A search field with a clear button: the button shows only while there is text, and every text
 * change goes to the OnTextChangeListener. The host wires the clear button's action.
 */
public class MicSearchView extends LinearLayout {

    /**
     * Receives the whole current text after each change, not the changed part; an emptied field
     * reports an empty string.
     */
    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private EditText etSearch;
    private ImageView ivClear;
    /**
     * Null until setOnTextChangeListener is called; edits before that only toggle the clear icon.
     */
    private OnTextChangeListener textChangeListener;

    public MicSearchView(Context context) {
        this(context, null);
    }

    public MicSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        etSearch = new EditText(context);
        etSearch.setHint("搜索");
        etSearch.setSingleLine(true);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 lets the field take whatever width the icon leaves.
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivClear = new ImageView(context);
        ivClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivClear.setContentDescription("清除");
        // Starts hidden because the field starts empty; afterTextChanged is the only place that
        // shows it.
        ivClear.setVisibility(View.GONE);
        addView(ivClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" gives length 1 and shows the icon; deleting it gives length 0 and
                // hides it with GONE, so the field widens to fill the row.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public ImageView getIvClear() {
        return ivClear;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications while the icon still
     * toggles.
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }
}
