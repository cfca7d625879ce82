/*
 * Binds one program to a page of a vertically paged portrait video feed and drives that page's
 * player. bind stores the program resource and fills the poster, channel name and avatar, title,
 * view count, air date, description, hashtags and external-link chip, and wires their listeners.
 * updateState releases any existing player controller, builds a new looping, keep-screen-on
 * FLPlayerUIController, and queues a PlayRequest that starts once the player view is laid out.
 * stopPlay pauses that controller, prepare resumes it, and release discards it and resets the
 * per-item flags. updateViewsVisibility chooses which overlays show from those flags and the
 * clean-mode preference, and the external-link chip switches to a highlighted style at most once
 * per binding.
 */
package ads.program;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsPage;
import analytics.ContentEventTracker;
import binder.AutoLinkClickListener;
import app.itempage.binder.ProgramBinder;
import channel.ChannelClickListener;
import app.config.AppServiceLocator;
import app.config.Logger;
import app.databinding.PortraitPlayerControlBinding;
import app.databinding.PortraitVideoItemBinding;
import di.AppEntryPoint;
import extensions.ViewExtensions;
import image.ImageLoader;
import app.itempage.ClickDispatcher;
import app.itempage.ViewClickDispatcher;
import listeners.SharedClickListener;
import app.calritia.itempage.PortraitPagerAdapter;
import playback.PlayRequestFactory;
import tags.HashtagBuilder;
import tasks.DeferredRunnable;

import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.ExternalLinks;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import com.zentevia.calritia.widget.AutoLinkTextView;
import com.zentevia.calritia.widget.FlowItemsContainerLayout;
import com.zentevia.vcms.model3.CPMediaInfo;
import dagger.hilt.EntryPoints;

import java.util.Collections;
import java.util.LinkedHashSet;

public final class PortraitItemViewHolder extends PortraitItemHolder {

    /**
     * Tag for every debug log line written by this holder.
     */
    public static final String TAG = PortraitItemViewHolder.class.getSimpleName();

    public final PortraitVideoItemBinding binding;
    public final PortraitPagerAdapter.ItemViewListener itemViewListener;
    /**
     * Resolved once per holder through the Hilt entry point; used only to report auto-play and
     * auto-pause events with the current position.
     */
    public final ContentEventTracker historyRepository;
    public final ConstraintLayout itemSurfaceGroup;
    public final ImageView backView;
    public final AppCompatTextView videoTitle;
    public final AppCompatTextView videoTitleEllipse;
    public final AppCompatImageView videoShare;
    public final AppCompatImageView authorAvatar;
    public final AppCompatTextView authorName;
    public final AppCompatTextView viewTimes;
    public final AppCompatTextView daysCount;
    public final AppCompatImageView playSound;
    public final AppCompatImageView cleanMode;
    public final AppCompatTextView videoOutSideLink;
    public final ConstraintLayout videoOutSideLinkGroup;
    public final HorizontalScrollView hashTagsGroup;
    public final FlowItemsContainerLayout hashTags;
    public final NestedScrollView videoDescriptionGroup;
    public final AutoLinkTextView videoDescription;
    /**
     * Set by updateState only when the media info has a non-empty video id; cleared by release and
     * at the start of every updateState.
     */
    public PlayRequest playRequest;
    /**
     * Null until the first updateState; each updateState pauses and releases the previous
     * controller before replacing it, so a holder owns at most one controller at a time.
     */
    public FLPlayerUIController mediaPlayer;
    public ProgramItemPageResource programResource;
    /**
     * Seeded from the resource in bind and overridden by a non-null position passed to
     * updateState; null counts as 0 both as the start position and in the 80% check.
     */
    public Integer playbackPosition;
    /**
     * Only ever cleared in the code shown here; while null it counts as 0, which keeps
     * checkProgressForOutsideLink from highlighting the link.
     */
    public Integer duration;
    /**
     * Expanded shows the description, hashtags, multi-line title and (when present) the outside
     * link; collapsed shows a single-line title. It is reset to false by release.
     */
    public boolean descriptionExpanded;
    /**
     * When true, updateViewsVisibility hides every overlay except the time bar, whatever the
     * clean-mode or description state.
     */
    public boolean fullScreen;
    /**
     * Recomputed in every setupItemViews from whether the program has external links; decides
     * whether the link group can be shown.
     */
    public boolean hasOutsideLink;
    /**
     * One-way latch for the highlighted link style; once set it stays set until release, so later
     * scroll or progress checks do not restyle the chip.
     */
    public boolean outsideLinkChanged;

    /**
     * Caches the binding's views in named fields, then applies the clean-mode icon and visibility
     * at once so a fresh holder matches the stored preference before any bind.
     */
    public PortraitItemViewHolder(PortraitVideoItemBinding binding, Fragment fragment, PortraitItemPageViewModel viewModel, PortraitPagerAdapter.ItemViewListener itemViewListener) {
        super(binding, fragment, viewModel, itemViewListener);

        this.binding = binding;
        this.itemViewListener = itemViewListener;

        // The Hilt entry point lookup is done on the application context, since the entry point is
        // resolved from the application-level component.
        Context applicationContext = binding.root.getContext().getApplicationContext();
        this.historyRepository = EntryPoints.get(applicationContext, AppEntryPoint.class).contentEventTracker();

        ConstraintLayout itemSurfaceGroup = binding.itemSurfaceGroup;
        this.itemSurfaceGroup = itemSurfaceGroup;
        ImageView controlBack = binding.controlBack;
        this.backView = controlBack;
        AppCompatTextView itemVideoTitle = binding.itemVideoTitle;
        this.videoTitle = itemVideoTitle;
        AppCompatTextView itemVideoTitleEllipse = binding.itemVideoTitleEllipse;
        this.videoTitleEllipse = itemVideoTitleEllipse;
        AppCompatImageView itemVideoShare = binding.itemVideoShare;
        this.videoShare = itemVideoShare;
        AppCompatImageView itemVideoAvatar = binding.itemVideoAvatar;
        this.authorAvatar = itemVideoAvatar;
        AppCompatTextView itemVideoAuthor = binding.itemVideoAuthor;
        this.authorName = itemVideoAuthor;
        AppCompatTextView itemVideoViews = binding.itemVideoViews;
        this.viewTimes = itemVideoViews;
        AppCompatTextView itemVideoDaysCount = binding.itemVideoDaysCount;
        this.daysCount = itemVideoDaysCount;
        HorizontalScrollView itemVideoHashtagsScrollView = binding.itemVideoHashtagsScrollView;
        this.hashTagsGroup = itemVideoHashtagsScrollView;
        FlowItemsContainerLayout itemVideoHashtags = binding.itemVideoHashtags;
        this.hashTags = itemVideoHashtags;
        NestedScrollView itemVideoDescriptionScrollView = binding.itemVideoDescriptionScrollView;
        this.videoDescriptionGroup = itemVideoDescriptionScrollView;
        AutoLinkTextView itemVideoDescription = binding.itemVideoDescription;
        this.videoDescription = itemVideoDescription;
        AppCompatImageView itemVideoSound = binding.itemVideoSound;
        this.playSound = itemVideoSound;
        AppCompatImageView itemVideoCleanMode = binding.itemVideoCleanMode;
        this.cleanMode = itemVideoCleanMode;
        AppCompatTextView itemVideoOutsideLinkText = binding.itemVideoOutsideLinkText;
        this.videoOutSideLink = itemVideoOutsideLinkText;
        ConstraintLayout itemVideoOutsideLinkGroup = binding.itemVideoOutsideLinkGroup;
        this.videoOutSideLinkGroup = itemVideoOutsideLinkGroup;

        ImageView cleanMode = this.cleanMode;
        // At this point all flags are false, so the holder starts non-fullscreen with the
        // description collapsed.
        updateCleanModeIcon(cleanMode);

        updateViewsVisibility();

    }

    /**
     * programResource must be assigned before setupItemViews, because every binder call there
     * reads it from the field.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bind(Context context, ProgramItemPageResource resource) {
        this.programResource = resource;
        this.playbackPosition = resource.getPlaybackPosition();
        setupItemViews(context);
        // Scroll offsets are reset after binding so a reused holder does not open the new
        // program's hashtags or description where the previous one was left.
        this.binding.hashtagsScrollView.scrollTo(0, 0);
        this.binding.descriptionScrollView.scrollTo(0, 0);
    }

    /**
     * Returns the holder to its unbound state: the queued request and controller are dropped and
     * every per-item flag goes back to its default, so the next bind starts collapsed,
     * non-fullscreen and with the link unhighlighted.
     */
    @Override
    public void release() {
        String TAG = PortraitItemViewHolder.TAG;
        Logger.logDebugIfValid("onRecycled", TAG);
        Logger.logDebugIfValid("terminatePlayer", TAG);
        this.playRequest = null;
        FLPlayerUIController fLPlayerUIController = this.mediaPlayer;
        if (fLPlayerUIController != null) {
            // The controller is paused before it is released.
            fLPlayerUIController.pause(true);
        }
        FLPlayerUIController fLPlayerUIController2 = this.mediaPlayer;
        if (fLPlayerUIController2 != null) {
            fLPlayerUIController2.release();
        }
        this.mediaPlayer = null;
        // Puts the load-more motion back at its start state for the next program.
        this.binding.loadMoreMotionLayout.setProgress(0.0f);
        this.playbackPosition = null;
        this.duration = null;
        this.descriptionExpanded = false;
        this.fullScreen = false;
        this.hasOutsideLink = false;
        this.outsideLinkChanged = false;
        // A rebound holder has never been shown: the pager keeps "last shown" in this tag.
        this.itemView.setTag(null);
    }

    /**
     * Called when this page becomes the active one. The flag is logged as triggerAutoPauseEvent
     * and, when true, an auto-play event is reported after the new request is queued.
     */
    @Override
    public void updateState(boolean playRemoteAd, Integer playbackPosition) {
        String TAG = PortraitItemViewHolder.TAG;
        StringBuilder sb = new StringBuilder();

        sb.append("startPlay, triggerAutoPauseEvent=");
        sb.append(playRemoteAd);
        Logger.logDebugIfValid(sb.toString(), TAG);

        ImageView cleanMode = this.cleanMode;
        // Icon and visibility are refreshed first, since the clean-mode preference may have
        // changed while another page was active.
        updateCleanModeIcon(cleanMode);
        updateViewsVisibility();

        Logger.logDebugIfValid("terminatePlayer", TAG);
        // Any earlier player is torn down before a new one is built, so two controllers never
        // render into the same player view.
        this.playRequest = null;

        FLPlayerUIController fLPlayerUIController = this.mediaPlayer;
        if (fLPlayerUIController != null) {
            fLPlayerUIController.pause(true);
        }
        FLPlayerUIController fLPlayerUIController2 = this.mediaPlayer;
        if (fLPlayerUIController2 != null) {
            fLPlayerUIController2.release();
        }
        this.mediaPlayer = null;
        PortraitPlayerControlBinding layoutPlayerControl = this.binding.playerControl;
        CPPlayerView playerView = layoutPlayerControl.playerView;
        // The builder gathers this page's player views (poster, loading indicator, play/pause,
        // sound toggle, error container, time and seek controls) together with the callbacks; the
        // callback objects are given this holder.
        FLPlayerUIController.Builder watchMoreRange = new FLPlayerUIController.Builder(playerView);
        watchMoreRange.progressInterval = 500L;
        watchMoreRange.playPauseButton = layoutPlayerControl.controlPlayPause;

        watchMoreRange.posterView = layoutPlayerControl.imgPoster;
        watchMoreRange.loadingView = layoutPlayerControl.progressBar;
        watchMoreRange.pageSelectedListener = new PageSelectedListener(this);
        watchMoreRange.playerStateListener = new PageScrollListener(this);
        watchMoreRange.rangeConsumer = NoOpIntConsumer.INSTANCE;
        AppCompatImageView playSound = this.playSound;
        watchMoreRange.soundView = playSound;
        // The sound toggle swaps between these two drawables.
        watchMoreRange.soundOnRes = R.drawable.vector_ic_player_sound_white;
        watchMoreRange.soundOffRes = R.drawable.vector_ic_player_mute_white;
        watchMoreRange.errorContainer = this.binding.containerError;
        watchMoreRange.controlPlayTime = this.binding.controlPlayTime;
        watchMoreRange.controlPlayTimeTotal = this.binding.controlPlayTimeTotal;
        watchMoreRange.controlTimeBar = this.binding.controlTimeBar;
        watchMoreRange.controlSeekTime = this.binding.controlSeekTime;
        watchMoreRange.controlSeekBarBg = this.binding.controlSeekBarBg;
        watchMoreRange.progressListener = new PageRangeUpdater(this);

        ProgramBinder programBinder = ProgramBinder.INSTANCE;
        ProgramItemPageResource programResource = this.programResource;
        programBinder.getClass();
        // The watch-more controls are passed to the player only when the program has external
        // links; otherwise those builder fields stay unset.
        ExternalLinks e = ProgramBinder.findExternalLinks(programResource);

        if (e != null) {
            watchMoreRange.outsideLinkView = layoutPlayerControl.containerWatchMore;
            TextView outsideLinkText_ = layoutPlayerControl.textWatchMore;
            // The watch-more text's layout width is set to 0 before the view is handed to the
            // builder.
            outsideLinkText_.getLayoutParams().width = 0;
            watchMoreRange.outsideLinkTextView = outsideLinkText_;
            watchMoreRange.outsideLinkText = e.getTitle();
            watchMoreRange.soundIcon = layoutPlayerControl.iconWatchMore;
            watchMoreRange.outsideLinkClickListener = new HomePageRefresher(this);
        }
        watchMoreRange.programPlayCallback = new ProgramPlayCallback(this);
        watchMoreRange.visibilityCallback = new VisibilityCallback(this);
        watchMoreRange.autoPlay = true;
        watchMoreRange.container = layoutPlayerControl.containerControlMain;
        watchMoreRange.containerPlayTime = this.binding.containerPlayTime;
        watchMoreRange.adStartedCallback = new AdStartedCallback(this);
        watchMoreRange.adCompletedCallback = new AdCompletedCallback(this);
        watchMoreRange.adsCompletedAction = new AdsCompletedAction(this);
        watchMoreRange.adLogListener = new AdLogListener(this);
        watchMoreRange.adErrorLogListener = new AdErrorLogListener(this);

        ProgramItemPageResource programItemPageResource = this.programResource;
        CPMediaInfo cPMediaInfo;
        // reportId and videoId stay null when there is no resource or no media info; the same
        // null-safe chain is used for both.
        watchMoreRange.reportId = (programItemPageResource == null || (cPMediaInfo = programItemPageResource.getMediaInfo()) == null) ? null : cPMediaInfo.reportId;
        ProgramItemPageResource programItemPageResource2 = this.programResource;
        CPMediaInfo cPMediaInfo2;
        watchMoreRange.videoId = (programItemPageResource2 == null || (cPMediaInfo2 = programItemPageResource2.getMediaInfo()) == null) ? null : cPMediaInfo2.videoId;
        // Of these display switches, only the progress display is turned on for the portrait page.
        watchMoreRange.showProgress = true;
        watchMoreRange.showAdLabel = false;
        watchMoreRange.showSound = false;
        watchMoreRange.showTitle = false;
        watchMoreRange.showWatchMore = false;

        FLPlayerUIController.Options expandStateHolder = new FLPlayerUIController.Options();
        // Playback loops and the screen stays on while this controller is in use.
        expandStateHolder.setLooping(true);
        expandStateHolder.setKeepScreenOn(true);

        this.mediaPlayer = new FLPlayerUIController(watchMoreRange, expandStateHolder);

        // A null argument keeps the position stored by bind; a non-null one wins, e.g. resuming at
        // 15000 after returning to the page.
        if (playbackPosition != null) {
            this.playbackPosition = playbackPosition;
        }

        ProgramItemPageResource programResource2 = this.programResource;

        if (programResource2 != null) {
            CPMediaInfo a = programResource2.getMediaInfo();
            if (a != null) {
                CPMediaInfo mediaInfo = a;
                String videoId = mediaInfo.videoId;
                // A null or empty video id leaves mediaInfo null, so the controller is built but
                // no request is queued and nothing plays.
                if (videoId == null || videoId.length() <= 0) {
                    mediaInfo = null;
                }
                if (mediaInfo != null) {
                    Integer num5 = this.playbackPosition;
                    int intValue2 = num5 != null ? num5.intValue() : 0;
                    // The start position falls back to 0 when none is stored.
                    this.playRequest = PlayRequestFactory.create(mediaInfo, intValue2, 4);
                    PortraitPlayerControlBinding playerControl = this.binding.playerControl;
                    // The callback must wait for the player view to have a size; forcing layout on
                    // the player view and requesting it on the item view makes sure a layout pass
                    // happens so the callback runs.
                    playerControl.playerView.forceLayout();
                    ViewExtensions.doOnLayout(playerControl.playerView, new PlayerReadyCallback(this));
                    this.itemView.requestLayout();
                }
            }
        }
        // With a stored position of 12000, trackVideoAutoPlay receives the program and 12000; with
        // none it receives 0. Nothing is reported without a resource or program.
        if (playRemoteAd) {
            Integer num6 = this.playbackPosition;
            int intValue = num6 != null ? num6.intValue() : 0;
            ProgramItemPageResource programResource3 = this.programResource;
            if (programResource3 != null) {
                Program program = programResource3.getProgram();
                if (program != null) {
                    AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                    this.historyRepository.trackVideoAutoPlay(program, intValue);
                }
            }
        }

    }

    /**
     * Fills every view for the current programResource and attaches its listeners; it ends with
     * updateViewsVisibility so the result reflects the hasOutsideLink value computed here.
     */
    public final void setupItemViews(Context context) {
        ProgramBinder.INSTANCE.getClass();
        // The poster is drawn with the thumbnail image type into the player's poster view, so
        // something shows before playback starts.
        ProgramBinder.bindPoster(context, this.programResource, this.binding.playerControl.imgPoster, ImageLoader.Type.THUMBNAIL);
        View view = this.itemSurfaceGroup;
        // Touches anywhere on the item surface go to a listener that holds this holder.
        view.setOnTouchListener(new ResumeTouchListener(this));
        View view2 = this.backView;
        view2.setOnClickListener(new SharedClickListener(this, 2));
        ProgramItemPageResource programItemPageResource = this.programResource;
        AppCompatTextView textView = this.authorName;
        ProgramBinder.bindChannelName(programItemPageResource, textView, new ResourceClickListener(this));
        ProgramItemPageResource programItemPageResource2 = this.programResource;
        AppCompatImageView imageView = this.authorAvatar;
        ProgramBinder.bindChannelAvatar(context, programItemPageResource2, imageView, new ViewClickDispatcher(this, 1));
        ProgramItemPageResource programItemPageResource3 = this.programResource;
        AppCompatTextView textView2 = this.videoTitle;
        ProgramBinder.bindDescription(programItemPageResource3, textView2, new ClickDispatcher(this, 1));
        ProgramItemPageResource programItemPageResource4 = this.programResource;
        AppCompatTextView textView3 = this.viewTimes;
        ProgramBinder.bindDuration(context, programItemPageResource4, textView3);
        ProgramItemPageResource programItemPageResource5 = this.programResource;
        AppCompatTextView textView4 = this.daysCount;
        ProgramBinder.bindAirDate(context, programItemPageResource5, textView4);
        ProgramItemPageResource programItemPageResource6 = this.programResource;
        AutoLinkTextView autoLinkTextView = this.videoDescription;
        View view3 = this.videoDescriptionGroup;
        Program program;
        // The description is null when there is no resource or no program.
        String description = (programItemPageResource6 == null || (program = programItemPageResource6.getProgram()) == null) ? null : program.getDescription();
        // A null description is treated as empty. With an empty description, the description text
        // is cleared and the description views keep whatever visibility they already had.
        if (description == null) {
            description = "";
        }
        // Email and URL link detection is set up only for non-empty text; adding to a
        // LinkedHashSet ignores modes already enabled by an earlier bind.
        if(description.length() > 0) {
            AutoLinkTextView.LinkMode[] modes = new AutoLinkTextView.LinkMode[2];
            AutoLinkTextView.EmailMode emailMode = AutoLinkTextView.EmailMode.INSTANCE;
            modes[0] = emailMode;
            AutoLinkTextView.UrlMode urlMode = AutoLinkTextView.UrlMode.INSTANCE;
            modes[1] = urlMode;
            LinkedHashSet enabledModes = autoLinkTextView.enabledModes;
            if (enabledModes != null) {
                Collections.addAll(enabledModes, modes);
            }
            // A StyleSpan with style 1 is bold, so detected emails and URLs are drawn bold and
            // underlined.
            autoLinkTextView.addModeSpans(emailMode, new StyleSpan(1), new UnderlineSpan());
            autoLinkTextView.addModeSpans(urlMode, new StyleSpan(1), new UnderlineSpan());
            // Taps on detected links are passed to the item view listener.
            autoLinkTextView.autoLinkClickListener = new AutoLinkClickListener(this.itemViewListener);

            view3.setVisibility(View.VISIBLE);
            autoLinkTextView.setVisibility(View.VISIBLE);
        }
        autoLinkTextView.setText(description);
        View textView5 = this.videoDescription;
        NestedScrollView view4 = this.videoDescriptionGroup;
        ConstraintLayout view5 = this.videoOutSideLinkGroup;
        // The layout listener and the scroll listener both receive the description scroll view and
        // the outside-link group, the same kinds of arguments onDescriptionScrolled takes.
        textView5.getViewTreeObserver().addOnGlobalLayoutListener(new DescriptionLayoutListener(this, context, view4, view5));
        view4.setOnScrollChangeListener(new DescriptionScrollListener(this, context, view4, view5));
        ActionClickListener timeBarClickListener = new ActionClickListener(this);
        // The time bar gets its own click listener, which holds this holder.
        this.binding.controlTimeBar.setOnClickListener(timeBarClickListener);
        ProgramItemPageResource programItemPageResource7 = this.programResource;
        AppCompatImageView imageView2 = this.videoShare;
        // The share icon's click goes through a debounced listener.
        ProgramBinder.bindPosterClick(programItemPageResource7, imageView2, new DebouncedClickListener(this));
        AppCompatImageView imageView3 = this.cleanMode;
        // Tapping the clean-mode icon goes to a channel click listener; the icon is then set from
        // the current preference.
        imageView3.setOnClickListener(new ChannelClickListener(this, 1));
        updateCleanModeIcon(imageView3);
        ProgramItemPageResource programItemPageResource8 = this.programResource;
        FlowItemsContainerLayout flowItemsContainerLayout = this.hashTags;
        HorizontalScrollView horizontalScrollView = this.hashTagsGroup;
        TagSelectionListener tagSelectionListener = new TagSelectionListener(this);

        // The hashtag builder is styled before bindTags runs, so tags created for this program use
        // these colors, corner radius and padding.
        Resources resources = context.getResources();
        if (resources != null) {
            HashtagBuilder builder = new HashtagBuilder(context);
            builder.backgroundColor = ContextCompat.getColor(context, R.color.portrait_item_page_list_item_hashtag_background);
            builder.textColor = ContextCompat.getColor(context, R.color.portrait_item_page_list_item_hashtag_text);
            resources.getDimensionPixelOffset(R.dimen.portrait_item_page_list_item_video_hashtag_item_text_size);
            builder.textStyle = 1;
            builder.cornerRadius = resources.getDimensionPixelOffset(R.dimen.portrait_item_page_list_item_video_hashtag_item_radius);
            builder.paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.portrait_item_page_list_item_video_hashtag_item_padding_horizontal);
            builder.paddingVertical = resources.getDimensionPixelOffset(R.dimen.portrait_item_page_list_item_video_hashtag_item_padding_vertical);
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.portrait_item_page_list_item_video_hashtags_gap_horizontal);
            int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.portrait_item_page_list_item_video_hashtags_gap_vertical);
            flowItemsContainerLayout.setTagBuilder(builder);
            // The hashtags are laid out as a single-line flow with the horizontal and vertical
            // gaps read from dimension resources.
            flowItemsContainerLayout.setSingleLineFlow(true);
            flowItemsContainerLayout.setItemsHorizontalGapPixel(dimensionPixelSize);
            flowItemsContainerLayout.setItemsVerticalGapPixel(dimensionPixelSize2);
        }
        ProgramBinder.bindTags(context, programItemPageResource8, flowItemsContainerLayout, horizontalScrollView, tagSelectionListener);
        ProgramItemPageResource programItemPageResource9 = this.programResource;
        TextView textView6 = this.videoOutSideLink;
        View view6 = this.videoOutSideLinkGroup;
        SwitchingClickListener switchingClickListener$iv = new SwitchingClickListener(this, 0);
        // With links present, the chip shows the first-found title and the group is styled from
        // the current latch; after release the latch is false, so the initial dark style is used.
        ExternalLinks e = ProgramBinder.findExternalLinks(programItemPageResource9);
        if (e != null) {
            this.hasOutsideLink = true;
            String title = e.getTitle();
            textView6.setText(title);
            view6.setOnClickListener(switchingClickListener$iv);
            ConstraintLayout videoOutSideLinkGroup = this.videoOutSideLinkGroup;
            applyOutsideLinkStyle(context, videoOutSideLinkGroup);
        } else {
            this.hasOutsideLink = false;
        }
        // Every bind starts with the load-more motion at its start state.
        this.binding.loadMoreMotionLayout.setProgress(0.0f);

        updateViewsVisibility();

    }

    /**
     * While clean mode is on, the clean_mode_off drawable is shown, and clean_mode_on while it is
     * off, so the icon is the opposite of the stored state.
     */
    public final void updateCleanModeIcon(ImageView imageView) {
        Drawable a;
        if (isCleanModeOn()) {
            Context context = this.binding.root.getContext();
            a = ContextCompat.getDrawable(context, R.drawable.vector_ic_clean_mode_off);
        } else {
            Context context2 = this.binding.root.getContext();
            a = ContextCompat.getDrawable(context2, R.drawable.vector_ic_clean_mode_on);
        }

        imageView.setImageDrawable(a);

    }

    /**
     * Priority is fullscreen, then clean mode, then description expansion. For example, not
     * fullscreen, clean mode off, collapsed, with a link: overlay, panel and time bar show;
     * description, hashtags and link group are hidden; the ellipsis view is invisible and the
     * title is a single line.
     */
    public final void updateViewsVisibility() {
        if (this.fullScreen) {
            this.binding.controlBack.setVisibility(View.GONE);
            this.binding.itemVideoCleanMode.setVisibility(View.GONE);
            this.binding.infoOverlay.setVisibility(View.GONE);
            this.binding.infoPanel.setVisibility(View.GONE);
            this.binding.itemVideoOutsideLinkGroup.setVisibility(View.GONE);
            // In fullscreen the time bar stays visible while the back button, clean-mode icon,
            // info views and link group are hidden.
            this.binding.controlTimeBar.setVisibility(View.VISIBLE);
        } else {
            this.binding.controlBack.setVisibility(View.VISIBLE);
            this.binding.itemVideoCleanMode.setVisibility(View.VISIBLE);
            if (isCleanModeOn()) {
                this.binding.infoOverlay.setVisibility(View.GONE);
                this.binding.infoPanel.setVisibility(View.GONE);
                // Clean mode hides the time bar as well as the info views and link, but keeps the
                // back button and the clean-mode icon so it can be turned off.
                this.binding.controlTimeBar.setVisibility(View.GONE);
                this.binding.itemVideoOutsideLinkGroup.setVisibility(View.GONE);
            } else {
                this.binding.infoOverlay.setVisibility(View.VISIBLE);
                this.binding.infoPanel.setVisibility(View.VISIBLE);
                this.binding.controlTimeBar.setVisibility(View.VISIBLE);
                if (this.descriptionExpanded) {
                    View textView = this.videoDescription;
                    textView.setVisibility(View.VISIBLE);
                    View horizontalScrollView = this.hashTagsGroup;
                    horizontalScrollView.setVisibility(View.VISIBLE);
                    View textView2 = this.videoTitleEllipse;
                    textView2.setVisibility(View.GONE);
                    TextView textView3 = this.videoTitle;
                    textView3.setSingleLine(false);
                    TextView textView4 = this.videoTitle;
                    // Expanded, the title may wrap to three lines and the ellipsis indicator is
                    // removed from layout.
                    textView4.setMaxLines(3);
                    View textView5 = this.videoTitle;
                    textView5.requestLayout();
                } else {
                    View textView6 = this.videoDescription;
                    textView6.setVisibility(View.GONE);
                    View horizontalScrollView2 = this.hashTagsGroup;
                    horizontalScrollView2.setVisibility(View.GONE);
                    View textView7 = this.videoTitleEllipse;
                    // INVISIBLE rather than GONE keeps the ellipsis view's space in the layout
                    // while the title is single-line.
                    textView7.setVisibility(View.INVISIBLE);
                    TextView textView8 = this.videoTitle;
                    textView8.setSingleLine(true);
                    View textView9 = this.videoTitle;
                    textView9.requestLayout();
                    View textView10 = this.videoTitle;
                    // This work is posted to run after the title's requested relayout.
                    textView10.post(new DeferredRunnable(this, 4));
                }
                // the outside link is only shown while the description is expanded
                if (this.hasOutsideLink && this.descriptionExpanded) {
                    View constraintLayout = this.videoOutSideLinkGroup;
                    constraintLayout.setVisibility(View.VISIBLE);
                } else {
                    View constraintLayout3 = this.videoOutSideLinkGroup;
                    constraintLayout3.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * viewGroup is the description scroll view and view is the link group that gets restyled. The
     * first child of the scroll view holds the scrolled content.
     */
    public final void onDescriptionScrolled(Context context, ViewGroup viewGroup, ViewGroup view) {
        int totalContentHeight = viewGroup.getChildAt(0).getHeight();
        int scrollViewHeight = viewGroup.getHeight();
        int scrollY = viewGroup.getScrollY();

        // highlight the outside link once the expanded description is scrolled to its end
        boolean z = totalContentHeight <= scrollY + scrollViewHeight;
        if (!this.outsideLinkChanged && this.descriptionExpanded && z) {
            this.outsideLinkChanged = true;
            applyOutsideLinkStyle(context, view);
        }
    }

    /**
     * Compares playbackPosition against duration using floats so the ratio is not cut off by
     * integer division.
     */
    public final void checkProgressForOutsideLink() {
        Integer position = this.playbackPosition;
        float f = position != null ? position.intValue() : 0.0f;
        Integer total = this.duration;
        float f2 = total != null ? total.intValue() : 0.0f;
        // highlight the outside link once more than 80% of the video has played
        boolean z = f > 0.0f && f2 > 0.0f && f / f2 > 0.8f;
        if (!this.outsideLinkChanged && z) {
            this.outsideLinkChanged = true;
            View constraintLayout = this.videoOutSideLinkGroup;
            // The context is taken from the link group itself, because this method receives none.
            Context context = constraintLayout.getContext();
            ConstraintLayout videoOutSideLinkGroup = this.videoOutSideLinkGroup;
            applyOutsideLinkStyle(context, videoOutSideLinkGroup);
        }

    }

    /**
     * Gets the item ready to go on when its page shows again: a player that was paused plays on
     * (with no player, updateState builds one).
     */
    public final void prepare(Context context) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.resume();
        }
    }

    /**
     * Pauses without releasing, so prepare can resume the same controller; the flag is logged as
     * triggerAutoPauseEvent and, when true, an auto-pause event is reported.
     */
    public final void stopPlay(boolean playRemoteAd) {
        StringBuilder keep1 = new StringBuilder();
        keep1.append("stopPlay, triggerAutoPauseEvent=");
        keep1.append(playRemoteAd);
        Logger.logDebugIfValid(keep1.toString(), PortraitItemViewHolder.TAG);

        AppCompatImageView imageView_ = this.cleanMode;
        updateCleanModeIcon(imageView_);
        updateViewsVisibility();
        if (this.mediaPlayer != null) {
            Logger.logDebugIfValid("stopPlayer", PortraitItemViewHolder.TAG);
            FLPlayerUIController fLPlayerUIController = this.mediaPlayer;
            if (fLPlayerUIController != null) {
                // Here pause gets false, whereas release and updateState pass true before
                // releasing the controller.
                fLPlayerUIController.pause(false);
            }
            if (playRemoteAd) {
                Integer num2 = this.playbackPosition;
                // The reported position falls back to 0, and nothing is reported without a
                // resource or program.
                int intValue = num2 != null ? num2.intValue() : 0;
                ProgramItemPageResource programItemPageResource = this.programResource;
                if (programItemPageResource != null) {
                    Program program = programItemPageResource.getProgram();
                    if (program != null) {
                        AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                        this.historyRepository.trackVideoAutoPause(program, intValue);
                    }
                }
            }
        }
    }

    /**
     * Reads the CLEAN_MODE_STATE flag from the user preferences on every call, with no caching;
     * when no preferences are available, clean mode counts as off.
     */
    public static boolean isCleanModeOn() {
        AppServiceLocator.INSTANCE.getClass();
        SharedPreferences sharedPreferences = AppServiceLocator.getUserTokenStore().getUserPreferences();
        return sharedPreferences != null ? sharedPreferences.getBoolean("CLEAN_MODE_STATE", false) : false;
    }

    /**
     * Picks one of two styles for the link group from outsideLinkChanged: the highlighted
     * background, text color and black arrow, or the initial dark background, text color and white
     * arrow. The text and icon are looked up inside the given group by id, and a null context
     * leaves the group unchanged.
     */
    public final void applyOutsideLinkStyle(Context context, ViewGroup viewGroup) {
        if (context != null) {
            if (this.outsideLinkChanged) {
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_corner_radius_4dp_ffffd12d));
                TextView textView = (TextView) viewGroup.findViewById(R.id.item_video_outside_link_text);
                textView.setTextColor(ContextCompat.getColor(context, R.color.portrait_item_page_list_item_outside_link_changed_text));
                ImageView imageView = (ImageView) viewGroup.findViewById(R.id.item_video_outside_link_icon);
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_external_link_arrow_right_black));
            } else if (!this.outsideLinkChanged) {
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_corner_radius_4dp_99000000));
                TextView textView2 = (TextView) viewGroup.findViewById(R.id.item_video_outside_link_text);
                textView2.setTextColor(ContextCompat.getColor(context, R.color.portrait_item_page_list_item_outside_link_initial_text));
                ImageView imageView2 = (ImageView) viewGroup.findViewById(R.id.item_video_outside_link_icon);
                imageView2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_external_link_arrow_right_white));
            }
        }
    }
}
