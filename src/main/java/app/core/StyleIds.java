package app.core;

import com.dalvirex.android.R;

/**
 * As in ColorIds, these fields are static but not final. Their values come from the R class that
 * aapt makes, so they always match the styles in the resources.
 */
public abstract class StyleIds {

    /**
     * Entries are kept in name order. Only the names the code uses are listed.
     */
    public static int DialogAnimation = R.style.DialogAnimation;
}
