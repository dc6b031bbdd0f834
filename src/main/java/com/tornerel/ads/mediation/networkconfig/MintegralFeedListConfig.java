/*
 * Holds seven boolean media-view switches for a feed list. Each is written through a setter that
 * returns the same instance, so calls can be chained in any order before the object is passed on.
 * Every switch starts false, which is Java's default for a boolean field, and stays false until
 * its setter runs. Each getter only returns its own field, and nothing here checks or combines the
 * values.
 */
package com.tornerel.ads.mediation.networkconfig;

/**
 * Media view settings of Mintegral feed lists. When the app sets one, it replaces the ad config's
 * mute setting for the video sound.
 */
public class MintegralFeedListConfig {
  private boolean allowLoopPlay;
  private boolean allowScreenChange;
  private boolean allowVideoRefresh;
  private boolean allowFullScreen;
  private boolean progressVisibility;
  private boolean soundIndicatorVisibility;
  private boolean videoSoundOnOff;

  /**
   * Setters return this, so new
   * MintegralFeedListConfig().setAllowLoopPlay(true).setVideoSoundOnOff(false) builds one object
   * with loop play on and sound off, and every other switch left false.
   */
  public MintegralFeedListConfig setAllowLoopPlay(boolean allowLoopPlay) {
    this.allowLoopPlay = allowLoopPlay;
    return this;
  }

  public MintegralFeedListConfig setAllowScreenChange(boolean allowScreenChange) {
    this.allowScreenChange = allowScreenChange;
    return this;
  }

  public MintegralFeedListConfig setAllowVideoRefresh(boolean allowVideoRefresh) {
    this.allowVideoRefresh = allowVideoRefresh;
    return this;
  }

  public MintegralFeedListConfig setAllowFullScreen(boolean allowFullScreen) {
    this.allowFullScreen = allowFullScreen;
    return this;
  }

  public MintegralFeedListConfig setProgressVisibility(boolean progressVisibility) {
    this.progressVisibility = progressVisibility;
    return this;
  }

  public MintegralFeedListConfig setSoundIndicatorVisibility(boolean soundIndicatorVisibility) {
    this.soundIndicatorVisibility = soundIndicatorVisibility;
    return this;
  }

  public MintegralFeedListConfig setVideoSoundOnOff(boolean videoSoundOnOff) {
    this.videoSoundOnOff = videoSoundOnOff;
    return this;
  }

  public boolean allowLoopPlay() {
    return allowLoopPlay;
  }

  public boolean allowScreenChange() {
    return allowScreenChange;
  }

  public boolean allowVideoRefresh() {
    return allowVideoRefresh;
  }

  public boolean IsAllowFullScreen() {
    return allowFullScreen;
  }

  public boolean progressVisibility() {
    return progressVisibility;
  }

  public boolean soundIndicatorVisibility() {
    return soundIndicatorVisibility;
  }

  /**
   * Returns the value last passed to setVideoSoundOnOff, or false if that setter was never called.
   */
  public boolean videoSoundOnOff() {
    return videoSoundOnOff;
  }
}
