/*
 * Finds the eleven views of the parsed playlist screen once, through an id-to-slot table passed to
 * mapBindings, keeps them as final fields and tags the root with this binding. inflate hands
 * layout creation to ContentBinding.inflateInternal and casts the result back to this class. No
 * data is bound, so hasPendingBindings always reports nothing pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvirex.android.R;

import app.core.LayoutIds;
import bindingcore.BindingTags;
import bindingcore.ContentBinding;

/**
 * Binding for the fragment_parser layout, the parsed track list, whose views are named after these
 * fields.
 */
public final class PlaylistBinding extends ContentBinding {

    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        // Each slot number here must match the array index that the private constructor reads for
        // the same view, so the two lists must change together.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.closeButton, 1);
        VIEW_ID_MAP.put(R.id.playlistCover, 2);
        VIEW_ID_MAP.put(R.id.playlistName, 3);
        VIEW_ID_MAP.put(R.id.artistNames, 4);
        VIEW_ID_MAP.put(R.id.releaseDate, 5);
        VIEW_ID_MAP.put(R.id.totalSongs, 6);
        VIEW_ID_MAP.put(R.id.selectAllLayout, 7);
        VIEW_ID_MAP.put(R.id.selectAllButton, 8);
        VIEW_ID_MAP.put(R.id.selectAllText, 9);
        VIEW_ID_MAP.put(R.id.trackList, 10);
        VIEW_ID_MAP.put(R.id.downloadButton, 11);
    }

    public final ImageView closeButton;
    public final ImageView playlistCover;
    public final TextView playlistName;
    public final TextView artistNames;
    public final TextView releaseDate;
    public final TextView totalSongs;
    public final LinearLayout selectAllLayout;
    public final ImageView selectAllButton;
    public final TextView selectAllText;
    public final RecyclerView trackList;
    public final TextView downloadButton;

    public PlaylistBinding(View view) {
        // Twelve slots cover slot 0, which is not read, and the table's indexes 1 to 11; the count
        // must stay one above the highest index.
        this(view, mapBindings(view, 12, VIEW_ID_MAP));
    }

    private PlaylistBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.closeButton = (ImageView) bindings[1];
        this.playlistCover = (ImageView) bindings[2];
        this.playlistName = (TextView) bindings[3];
        this.artistNames = (TextView) bindings[4];
        this.releaseDate = (TextView) bindings[5];
        this.totalSongs = (TextView) bindings[6];
        this.selectAllLayout = (LinearLayout) bindings[7];
        this.selectAllButton = (ImageView) bindings[8];
        this.selectAllText = (TextView) bindings[9];
        this.trackList = (RecyclerView) bindings[10];
        this.downloadButton = (TextView) bindings[11];
        // Clearing the root's plain tag and then setting the keyed tag lets code that holds only
        // the root view get back this binding.
        view.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
    }

    /**
     * Inflates fragment_parser into a PlaylistBinding.
     */
    public static PlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast holds only if inflateInternal builds this class for the fragment_parser layout;
        // otherwise it throws ClassCastException.
        return (PlaylistBinding) inflateInternal(inflater, LayoutIds.fragment_parser, parent, attachToParent, null);
    }

    // This layout has nothing to bind.
    @Override
    public final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }
}
