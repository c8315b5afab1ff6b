/*
 * Connects the settings fragment's layout to its fields and click handlers through ButterKnife's
 * Finder and ViewBinder contract. bind looks up each required view in the source, casts it into
 * the matching field on the target, and gives every tappable row a click listener that calls the
 * target's handler method. Each view that gets a listener is also kept on an InnerUnbinder, which
 * is returned to the caller. A later unbind() uses those kept views to detach the listeners and
 * null the target's fields, and it may run only once.
 */
package com.norvenor.kimetsu.wallpaper.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvenor.kimetsu.wallpaper.R;

/**
 * Bound type T is any SettingFragment, so one binder serves that class and its subclasses; the
 * bound fields must be non-private for the direct assignments below.
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each listener-bearing view can be recorded on it as it is
    // looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field if the id is not in the layout,
    // and castView converts the view to the field's declared type, here a Switch.
    target.mSwtNotifyUpdate = finder.castView(finder.findRequiredView(source, R.id.swt_notify, "field 'mSwtNotifyUpdate'"), R.id.swt_notify, "field 'mSwtNotifyUpdate'");
    target.mSwtAudio = finder.castView(finder.findRequiredView(source, R.id.swt_audio, "field 'mSwtAudio'"), R.id.swt_audio, "field 'mSwtAudio'");
    target.mTvDisplayMode = finder.castView(finder.findRequiredView(source, R.id.tv_display_mode, "field 'mTvDisplayMode'"), R.id.tv_display_mode, "field 'mTvDisplayMode'");
    target.mTvAudioMode = finder.castView(finder.findRequiredView(source, R.id.tv_audio_mode, "field 'mTvAudioMode'"), R.id.tv_audio_mode, "field 'mTvAudioMode'");
    // The view is kept in a local because it serves three uses: the field cast, the unbinder
    // record and the listener; the description names both the field and the method for error
    // messages.
    view = finder.findRequiredView(source, R.id.row_setting_premium, "field 'mRowSettingPremium' and method 'settingBuyPremium'");
    target.mRowSettingPremium = finder.castView(view, R.id.row_setting_premium, "field 'mRowSettingPremium'");
    // Recording the view lets unbind later clear its listener even after the target's field has
    // been nulled.
    unbinder.premiumRow = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingBuyPremium();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_notify_update, "field 'mRowSettingNotifyUpdate' and method 'settingNotifyUpdate'");
    target.mRowSettingNotifyUpdate = finder.castView(view, R.id.row_setting_notify_update, "field 'mRowSettingNotifyUpdate'");
    unbinder.notifyUpdateRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingNotifyUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_fb, "field 'mRowFacebook' and method 'settingFb'");
    target.mRowFacebook = finder.castView(view, R.id.row_setting_fb, "field 'mRowFacebook'");
    unbinder.fbRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingFb();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_shopping, "field 'mRowShopping' and method 'settingShopping'");
    target.mRowShopping = finder.castView(view, R.id.row_setting_shopping, "field 'mRowShopping'");
    unbinder.shoppingRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingShopping();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_moreapp, "field 'mRowMoreApp' and method 'settingMoreApp'");
    target.mRowMoreApp = finder.castView(view, R.id.row_setting_moreapp, "field 'mRowMoreApp'");
    unbinder.moreAppRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingMoreApp();
      }
    });
    // No castView is needed because mUnderlineMoreApp is declared as plain View.
    target.mUnderlineMoreApp = finder.findRequiredView(source, R.id.underline_moreapp, "field 'mUnderlineMoreApp'");
    // mRowYtb gets a field but no listener, so it is not recorded on the unbinder.
    target.mRowYtb = finder.castView(finder.findRequiredView(source, R.id.row_setting_ytb, "field 'mRowYtb'"), R.id.row_setting_ytb, "field 'mRowYtb'");
    target.mTvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'"), R.id.tv_version, "field 'mTvVersion'");
    // From here on the rows have a click method but no field, so the view is only recorded on the
    // unbinder and wired to its handler.
    view = finder.findRequiredView(source, R.id.row_setting_parallax, "method 'settingParallaxEffect'");
    unbinder.parallaxRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingParallaxEffect();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_display, "method 'settingDisplayMode'");
    unbinder.displayModeRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingDisplayMode();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_live_sound, "method 'settingLiveWallpaperSound'");
    unbinder.liveSoundRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingLiveWallpaperSound();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_feedback, "method 'settingFeedback'");
    unbinder.feedbackRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_rate, "method 'settingRating'");
    unbinder.ratingRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingRating();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_share, "method 'settingSharing'");
    unbinder.sharingRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingSharing();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_privacy, "method 'settingPrivacy'");
    unbinder.privacyRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingPrivacy();
      }
    });
    view = finder.findRequiredView(source, R.id.row_setting_disclaimer, "method 'settingDisclaimer'");
    unbinder.disclaimerRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingDisclaimer();
      }
    });
    // The caller must hold this object to release the bindings later.
    return unbinder;
  }

  /**
   * Factory hook so a subclass can return its own InnerUnbinder with extra cleanup while bind
   * stays unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a click listener; it is the only link from the
   * bindings back to those views once unbinding starts.
   */
  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as released.
     */
    private T target;

    /**
     * Each of these row fields holds exactly one view that bind gave a DebouncingOnClickListener,
     * matching one handler method on the fragment.
     */
    View premiumRow;

    View notifyUpdateRow;

    View fbRow;

    View shoppingRow;

    View moreAppRow;

    View parallaxRow;

    View displayModeRow;

    View liveSoundRow;

    View feedbackRow;

    View ratingRow;

    View sharingRow;

    View privacyRow;

    View disclaimerRow;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleanup runs before the target reference is dropped, because unbind(T) needs it to null
      // the fields.
      unbind(target);
      target = null;
    }

    /**
     * Detaches each recorded listener and nulls each bound field, so the views no longer call into
     * or are held by the fragment; a subclass overriding this should call super.
     */
    protected void unbind(T target) {
      target.mSwtNotifyUpdate = null;
      target.mSwtAudio = null;
      target.mTvDisplayMode = null;
      target.mTvAudioMode = null;
      premiumRow.setOnClickListener(null);
      target.mRowSettingPremium = null;
      notifyUpdateRow.setOnClickListener(null);
      target.mRowSettingNotifyUpdate = null;
      fbRow.setOnClickListener(null);
      target.mRowFacebook = null;
      shoppingRow.setOnClickListener(null);
      target.mRowShopping = null;
      moreAppRow.setOnClickListener(null);
      target.mRowMoreApp = null;
      target.mUnderlineMoreApp = null;
      target.mRowYtb = null;
      target.mTvVersion = null;
      // These rows never had fields, so only their listeners are cleared.
      parallaxRow.setOnClickListener(null);
      displayModeRow.setOnClickListener(null);
      liveSoundRow.setOnClickListener(null);
      feedbackRow.setOnClickListener(null);
      ratingRow.setOnClickListener(null);
      sharingRow.setOnClickListener(null);
      privacyRow.setOnClickListener(null);
      disclaimerRow.setOnClickListener(null);
    }
  }
}
