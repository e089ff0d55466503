package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ViewIds;
import bindingcore.BindingTags;
import callback.ClickHandler;
import callback.ClickListener;
import bindingcore.ContentBinding;

/**
 * Binding implementation for the activity_main layout that sets click
 * listeners on the four navigation containers.
 */
public final class MainActivityNavBinding extends MainActivityBinding implements ClickHandler {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_ID_MAP;
  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(ViewIds.fragment_container, 5);
    VIEW_ID_MAP.put(ViewIds.linearLayout, 6);
    VIEW_ID_MAP.put(ViewIds.Imhome, 7);
    VIEW_ID_MAP.put(ViewIds.Tvhome, 8);
    VIEW_ID_MAP.put(ViewIds.home_select, 9);
    VIEW_ID_MAP.put(ViewIds.audio, 10);
    VIEW_ID_MAP.put(ViewIds.TvAudio, 11);
    VIEW_ID_MAP.put(ViewIds.audio_select, 12);
    VIEW_ID_MAP.put(ViewIds.download, 13);
    VIEW_ID_MAP.put(ViewIds.TvDownload, 14);
    VIEW_ID_MAP.put(ViewIds.download_select, 15);
    VIEW_ID_MAP.put(ViewIds.download_badge, 16);
    VIEW_ID_MAP.put(ViewIds.user, 17);
    VIEW_ID_MAP.put(ViewIds.setting, 18);
    VIEW_ID_MAP.put(ViewIds.setting_select, 19);
    VIEW_ID_MAP.put(ViewIds.deleteButtonContainer, 20);
    VIEW_ID_MAP.put(ViewIds.delete, 21);
    VIEW_ID_MAP.put(ViewIds.delete_tv, 22);
  }

  public final ClickListener downloadListener;

  public final ClickListener settingListener;

  public final ClickListener homeListener;

  public final ClickListener audioListener;

  public long mDirtyFlags = -1L;

  public final RelativeLayout homeContainer2;
  public final RelativeLayout audioContainer2;
  public final RelativeLayout downloadContainer2;
  public final RelativeLayout settingContainer2;

  public MainActivityNavBinding(View view) {
    // Twenty-three slots: index 0; indices 1 to 4, which are not in VIEW_ID_MAP and are read below
    // as the four containers; and indices 5 to 22 from the map.
    this(view, ContentBinding.mapBindings(view, 23, VIEW_ID_MAP));
  }

  private MainActivityNavBinding(View view, Object[] bindings) {
    super(null, view, ((ImageView) bindings[7]), ((TextView) bindings[8]), ((TextView) bindings[11]), ((TextView) bindings[14]), ((ImageView) bindings[10]), ((RelativeLayout) bindings[9]), ((RelativeLayout) bindings[12]), ((TextView) bindings[18]), ((ImageView) bindings[13]), ((TextView) bindings[22]), ((RelativeLayout) bindings[15]), ((RelativeLayout) bindings[19]), ((TextView) bindings[16]), ((RelativeLayout) bindings[20]), ((ImageView) bindings[17]));
    ((ConstraintLayout) bindings[0]).setTag(null);
    // These four containers are separate from the views handed to the superclass, and they are the
    // ones that receive the click listeners in executeBindings.
    this.homeContainer2 = ((RelativeLayout) bindings[1]);
    this.homeContainer2.setTag(null);
    this.audioContainer2 = ((RelativeLayout) bindings[2]);
    this.audioContainer2.setTag(null);
    this.downloadContainer2 = ((RelativeLayout) bindings[3]);
    this.downloadContainer2.setTag(null);
    this.settingContainer2 = ((RelativeLayout) bindings[4]);
    this.settingContainer2.setTag(null);
    view.setTag(BindingTags.dataBinding, this);
    // The int tells the ClickHandler which container was tapped: 1 home, 2 audio, 3 download, 4
    // setting.
    this.downloadListener = new ClickListener(this, 3);
    this.settingListener = new ClickListener(this, 4);
    this.homeListener = new ClickListener(this, 1);
    this.audioListener = new ClickListener(this, 2);
    // Set only after the listeners exist, so when executeBindings sees the 0x2 bit the listener fields are
    // already assigned.
    synchronized (this) {
      this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // Clears the dirty flags and, on the first pass, attaches the click listeners.
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, then work on the copy outside it, so a bit set in the
      // meantime is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the 0x2 bit attaches listeners. The constructor sets it once, so later passes that find
    // the flags at 0 do not attach them again.
    if ((dirtyFlags & 0x2L) != 0) {
      this.audioContainer2.setOnClickListener(this.audioListener);
      this.downloadContainer2.setOnClickListener(this.downloadListener);
      this.homeContainer2.setOnClickListener(this.homeListener);
      this.settingContainer2.setOnClickListener(this.settingListener);
    }
  }

  // A tap on a tab container selects its tab: 1 home, 2 audio, 3 download, 4 setting.
  @Override
  public final void onClick(int sourceId, View view) {
    if (mainActivity != null) {
      mainActivity.selectTab(sourceId - 1);
    }
  }

  // Reports whether any dirty flag is still set.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
