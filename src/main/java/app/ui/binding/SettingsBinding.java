/*
 * Looks up the twenty-one views of the settings tab once, through an id-to-slot table passed to
 * mapBindings, stores them as final fields and tags the root view with this binding so it can be
 * reached from the view. inflate creates the layout through ContentBinding.inflateInternal and
 * casts the result. Nothing is bound from data, so executeBindings does nothing and no binding is
 * ever pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.android.R;

import app.core.LayoutIds;
import bindingcore.BindingTags;
import bindingcore.ContentBinding;

/**
 * Binding for the fragment_setting layout, the account and settings tab, whose views are named
 * after these fields.
 */
public final class SettingsBinding extends ContentBinding {

    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        // Indexes run from 1 to 21 without gaps, and the private constructor reads each view from
        // the same index, so renumbering one side means renumbering the other.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.profileRow, 1);
        VIEW_ID_MAP.put(R.id.profileImage, 2);
        VIEW_ID_MAP.put(R.id.accountName, 3);
        VIEW_ID_MAP.put(R.id.expireText, 4);
        VIEW_ID_MAP.put(R.id.upgradeGroup, 5);
        VIEW_ID_MAP.put(R.id.unlockAll, 6);
        VIEW_ID_MAP.put(R.id.fastDownload, 7);
        VIEW_ID_MAP.put(R.id.fullFormatConversion, 8);
        VIEW_ID_MAP.put(R.id.limitedTimeOffer, 9);
        VIEW_ID_MAP.put(R.id.buyNow, 10);
        VIEW_ID_MAP.put(R.id.languageRow, 11);
        VIEW_ID_MAP.put(R.id.languageLabel, 12);
        VIEW_ID_MAP.put(R.id.downloadRow, 13);
        VIEW_ID_MAP.put(R.id.downloadSettings, 14);
        VIEW_ID_MAP.put(R.id.helpRow, 15);
        VIEW_ID_MAP.put(R.id.feedback, 16);
        VIEW_ID_MAP.put(R.id.aboutLabel, 17);
        VIEW_ID_MAP.put(R.id.versionText, 18);
        VIEW_ID_MAP.put(R.id.logoutRow, 19);
        VIEW_ID_MAP.put(R.id.shareRow, 20);
        VIEW_ID_MAP.put(R.id.shareLabel, 21);
    }

    public final LinearLayout profileRow;
    public final ImageView profileImage;
    public final TextView accountName;
    public final TextView expireText;
    public final LinearLayout upgradeGroup;
    public final TextView unlockAll;
    public final TextView fastDownload;
    public final TextView fullFormatConversion;
    public final TextView limitedTimeOffer;
    public final TextView buyNow;
    public final LinearLayout languageRow;
    public final TextView languageLabel;
    public final LinearLayout downloadRow;
    public final TextView downloadSettings;
    public final LinearLayout helpRow;
    public final TextView feedback;
    public final TextView aboutLabel;
    public final TextView versionText;
    public final LinearLayout logoutRow;
    public final LinearLayout shareRow;
    public final TextView shareLabel;

    public SettingsBinding(View view) {
        // Twenty-two slots hold slot 0, which this class never reads, plus indexes 1 to 21; the
        // count must stay one above the highest table index when a view is added.
        this(view, mapBindings(view, 22, VIEW_ID_MAP));
    }

    private SettingsBinding(View view, Object[] bindings) {
        super(null, view, 0);
        // Each cast must match the widget type in the layout, or building the binding fails here
        // with ClassCastException.
        this.profileRow = (LinearLayout) bindings[1];
        this.profileImage = (ImageView) bindings[2];
        this.accountName = (TextView) bindings[3];
        this.expireText = (TextView) bindings[4];
        this.upgradeGroup = (LinearLayout) bindings[5];
        this.unlockAll = (TextView) bindings[6];
        this.fastDownload = (TextView) bindings[7];
        this.fullFormatConversion = (TextView) bindings[8];
        this.limitedTimeOffer = (TextView) bindings[9];
        this.buyNow = (TextView) bindings[10];
        this.languageRow = (LinearLayout) bindings[11];
        this.languageLabel = (TextView) bindings[12];
        this.downloadRow = (LinearLayout) bindings[13];
        this.downloadSettings = (TextView) bindings[14];
        this.helpRow = (LinearLayout) bindings[15];
        this.feedback = (TextView) bindings[16];
        this.aboutLabel = (TextView) bindings[17];
        this.versionText = (TextView) bindings[18];
        this.logoutRow = (LinearLayout) bindings[19];
        this.shareRow = (LinearLayout) bindings[20];
        this.shareLabel = (TextView) bindings[21];
        // Drops any plain tag on the root, then stores this binding under the dataBinding key for
        // lookups from the view.
        view.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
    }

    /**
     * Inflates fragment_setting into a SettingsBinding.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast succeeds only when inflateInternal builds a SettingsBinding for
        // fragment_setting; otherwise it throws ClassCastException.
        return (SettingsBinding) inflateInternal(inflater, LayoutIds.fragment_setting, parent, attachToParent, null);
    }

    // This layout has nothing to bind.
    @Override
    public final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returning false means callers never see pending work, which matches the empty
        // executeBindings.
        return false;
    }
}
