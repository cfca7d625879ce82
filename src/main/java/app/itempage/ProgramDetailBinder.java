/*
 * Applied to each loaded program page resource, it fills the landscape item page. For a non-null
 * resource it binds the player, then fills the top detail strip if the fragment is alive, where it
 * may request a native ad. Next, again only if alive, it fills the bottom detail section,
 * including description links, hashtags, an outside link, the video container's bottom margin and
 * a deferred sheet collapse. Finally it shows the content, swaps the page skeleton for the video
 * item skeleton and tracks a program view. A null resource shows the page error and hides the page
 * skeleton. Each required view that is still null throws UninitializedPropertyAccessException
 * naming the property.
 */
package app.itempage;

import android.content.Context;
import android.content.res.Resources;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.Banner;
import com.zentevia.calritia.api.model.ExternalLinks;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.fragment.itempage.LandscapeLinkListener;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.zentevia.calritia.widget.AutoLinkTextView;
import com.zentevia.calritia.widget.FlowItemsContainerLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.core.content.ContextCompat;
import app.config.FragmentChecks;

import java.util.LinkedHashSet;

import binder.DescriptionLinkClickListener;
import app.itempage.binder.ProgramBinder;
import java.util.Collections;
import kotlin.Unit;
import databinding.FragmentLandscapeItemPageBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.nativead.NativeAdLoader;
import tags.HashtagBuilder;
import app.config.AdConfigProvider;

public final class ProgramDetailBinder extends Lambda implements Function1 {

    /**
     * The fragment whose views, view model, ad loader and analytics helper are all bound or read
     * here.
     */
    public final LandscapeItemPageFragment fragment;

    public ProgramDetailBinder(LandscapeItemPageFragment landscapeItemPageFragment) {
        super(1);
        this.fragment = landscapeItemPageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any value that is not a ProgramItemPageResource throws ClassCastException; null is
        // allowed and takes the error path at the end.
        ProgramItemPageResource programItemPageResource = (ProgramItemPageResource) obj;
        LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
        if (programItemPageResource != null) {
            int i = LandscapeItemPageFragment.DEFAULT_VALUE;
            // The player is bound even when the fragment is not alive, unlike the view sections
            // below.
            landscapeItemPageFragment.bindPlayer(programItemPageResource);
            // The whole top section is skipped for a fragment that is not alive. Execution still
            // continues to the second check and the final visibility changes.
            if (!FragmentChecks.isNotAlive(landscapeItemPageFragment)) {
                landscapeItemPageFragment.renderPlayerView(programItemPageResource);
                ProgramBinder programBinder = ProgramBinder.INSTANCE;
                AppCompatTextView appCompatTextView = landscapeItemPageFragment.videoTitleTop;
                if (appCompatTextView != null) {
                    // Each listener captures this resource, so every new emission replaces the
                    // click targets with ones for the newest resource.
                    LandscapeProgramPlayClickListener playClickListener = new LandscapeProgramPlayClickListener(landscapeItemPageFragment, programItemPageResource);
                    programBinder.getClass();
                    ProgramBinder.bindTitle(programItemPageResource, appCompatTextView, playClickListener);
                    View view = landscapeItemPageFragment.videoDetailContentGroupTop;
                    if (view != null) {
                        // The whole top content group is clickable, in addition to the individual
                        // title, share, avatar and author targets.
                        view.setOnClickListener(new LandscapeProgramSecondaryActionListener(landscapeItemPageFragment, programItemPageResource));
                        AppCompatImageView appCompatImageView = landscapeItemPageFragment.videoShareTop;
                        if (appCompatImageView != null) {
                            ProgramBinder.bindShare(programItemPageResource, appCompatImageView, new LandscapeProgramCardClickListener(landscapeItemPageFragment, programItemPageResource));
                            // requireContext throws IllegalStateException if the fragment is
                            // detached, which would abort binding partway through.
                            Context Y = landscapeItemPageFragment.requireContext();
                            AppCompatImageView appCompatImageView2 = landscapeItemPageFragment.videoAvatarTop;
                            if (appCompatImageView2 != null) {
                                ProgramBinder.bindAvatar(Y, programItemPageResource, appCompatImageView2, new LandscapeResourceDetailListener(landscapeItemPageFragment, programItemPageResource));
                                AppCompatTextView appCompatTextView2 = landscapeItemPageFragment.videoAuthorTop;
                                if (appCompatTextView2 != null) {
                                    ProgramBinder.bindAuthorName(programItemPageResource, appCompatTextView2, new LandscapeProgramClickListener(landscapeItemPageFragment, programItemPageResource));
                                    Context Y2 = landscapeItemPageFragment.requireContext();
                                    AppCompatTextView appCompatTextView3 = landscapeItemPageFragment.videoViewsTop;
                                    if (appCompatTextView3 != null) {
                                        ProgramBinder.bindViewTimes(Y2, programItemPageResource, appCompatTextView3);
                                        Context Y3 = landscapeItemPageFragment.requireContext();
                                        AppCompatTextView appCompatTextView4 = landscapeItemPageFragment.videoDaysCountTop;
                                        if (appCompatTextView4 != null) {
                                            ProgramBinder.bindDaysCount(Y3, programItemPageResource, appCompatTextView4);
                                            View view2 = landscapeItemPageFragment.showMoreTop;
                                            if (view2 != null) {
                                                // Show-more is always made visible here, and its
                                                // click goes to the dispatcher built with 0.
                                                view2.setVisibility(0);
                                                view2.setOnClickListener(new ClickDispatcher(landscapeItemPageFragment, 0));
                                                AutoDividerLinearLayout autoDividerLinearLayout = landscapeItemPageFragment.videoInfoContainerTop;
                                                if (autoDividerLinearLayout != null) {
                                                    // Runs after the title, author, view count and days
                                                    // count are bound, so dividers are recomputed
                                                    // against the row's final children.
                                                    autoDividerLinearLayout.refreshDividers();
                                                    // An ad is requested only when the view model is
                                                    // dirty. Otherwise the ad group is hidden. A dirty
                                                    // model with no video id or no ad unit id changes
                                                    // nothing about the ad group.
                                                    if (landscapeItemPageFragment.getViewModel().dirty) {
                                                        Program program = programItemPageResource.getProgram();
                                                        if (!(program == null || program.getVideoId() == null)) {
                                                            // The ad unit id comes from the banner config; a
                                                            // missing banner or missing id skips the request.
                                                            Banner banner = AdConfigProvider.getBanner();
                                                            String videoPageAdUnitId = banner != null ? banner.getVideoPageAdUnitId() : null;
                                                            if (videoPageAdUnitId != null) {
                                                                NativeAdLoader nativeAdLoader = landscapeItemPageFragment.nativeAdsRepository;
                                                                if (nativeAdLoader != null) {
                                                                    AdLoadedCallback adLoadedCallback = new AdLoadedCallback(landscapeItemPageFragment, videoPageAdUnitId);
                                                                    AdErrorCallback adErrorCallback = new AdErrorCallback(landscapeItemPageFragment);
                                                                    // The loader's result is routed by nullness: a
                                                                    // non-null ad goes to the loaded callback with the
                                                                    // unit id, and null goes to the error callback.
                                                                    nativeAdLoader.loadAd(videoPageAdUnitId, false, true, false, null, ad -> ad != null ? adLoadedCallback.invoke(ad) : adErrorCallback.invoke());
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("nativeAdsRepository");
                                                                    throw null;
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        landscapeItemPageFragment.setAdGroupVisible(false);
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("videoInfoContainerTop");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("showMoreTop");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("daysCountTop");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewTimesTop");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("authorNameTop");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("authorAvatarTop");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("videoShareTop");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("videoDetailContentGroupTop");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("videoTitleTop");
                    throw null;
                }
            }
            // Liveness is checked again before the bottom section, so the top can be bound while
            // the bottom is skipped.
            if (!FragmentChecks.isNotAlive(landscapeItemPageFragment)) {
                ProgramBinder programBinder2 = ProgramBinder.INSTANCE;
                Context Y4 = landscapeItemPageFragment.requireContext();
                AppCompatImageView appCompatImageView3 = landscapeItemPageFragment.videoAvatarBottom;
                if (appCompatImageView3 != null) {
                    LandscapeResourcePlayListener playListener = new LandscapeResourcePlayListener(landscapeItemPageFragment, programItemPageResource);
                    programBinder2.getClass();
                    ProgramBinder.bindAvatar(Y4, programItemPageResource, appCompatImageView3, playListener);
                    AppCompatTextView appCompatTextView5 = landscapeItemPageFragment.videoAuthorBottom;
                    if (appCompatTextView5 != null) {
                        ProgramBinder.bindAuthorName(programItemPageResource, appCompatTextView5, new LandscapeResourceOpenListener(landscapeItemPageFragment, programItemPageResource));
                        AppCompatTextView appCompatTextView6 = landscapeItemPageFragment.bottomVideoTitle;
                        if (appCompatTextView6 != null) {
                            // The bottom title gets no click listener, unlike the top title.
                            ProgramBinder.bindTitle(programItemPageResource, appCompatTextView6, null);
                            AppCompatImageView appCompatImageView4 = landscapeItemPageFragment.bottomVideoShare;
                            if (appCompatImageView4 != null) {
                                ProgramBinder.bindShare(programItemPageResource, appCompatImageView4, new LandscapeProgramClickListener2(landscapeItemPageFragment, programItemPageResource));
                                Context Y5 = landscapeItemPageFragment.requireContext();
                                AppCompatTextView appCompatTextView7 = landscapeItemPageFragment.videoViewsBottom;
                                if (appCompatTextView7 != null) {
                                    ProgramBinder.bindViewTimes(Y5, programItemPageResource, appCompatTextView7);
                                    Context Y6 = landscapeItemPageFragment.requireContext();
                                    AppCompatTextView appCompatTextView8 = landscapeItemPageFragment.videoDaysCountBottom;
                                    if (appCompatTextView8 != null) {
                                        ProgramBinder.bindDaysCount(Y6, programItemPageResource, appCompatTextView8);
                                        AutoDividerLinearLayout autoDividerLinearLayout2 = landscapeItemPageFragment.videoInfoContainerBottom;
                                        if (autoDividerLinearLayout2 != null) {
                                            autoDividerLinearLayout2.refreshDividers();
                                            AutoLinkTextView autoLinkTextView = landscapeItemPageFragment.videoDescription;
                                            if (autoLinkTextView != null) {
                                                LandscapeLinkListener linkListener = new LandscapeLinkListener(landscapeItemPageFragment);
                                                Program program2 = programItemPageResource.getProgram();
                                                // The description defaults to an empty string when
                                                // the program or its description is missing.
                                                String str = "";
                                                String description;
                                                if (!(program2 == null || (description = program2.getDescription()) == null)) {
                                                    str = description;
                                                }
                                                // An empty description leaves the description view
                                                // as it was: no text, link setup or visibility
                                                // change happens.
                                                if (str.length() > 0) {
                                                    AutoLinkTextView.LinkMode[] linkModeArr = new AutoLinkTextView.LinkMode[2];
                                                    AutoLinkTextView.EmailMode emailMode = AutoLinkTextView.EmailMode.INSTANCE;
                                                    linkModeArr[0] = emailMode;
                                                    AutoLinkTextView.UrlMode urlMode = AutoLinkTextView.UrlMode.INSTANCE;
                                                    linkModeArr[1] = urlMode;
                                                    // Email and URL modes go into a LinkedHashSet, so
                                                    // repeated binds do not add duplicate modes. If the
                                                    // set is null, modes are not added but spans are
                                                    // still registered.
                                                    LinkedHashSet<AutoLinkTextView.LinkMode> linkedHashSet = autoLinkTextView.enabledModes;
                                                    if (linkedHashSet != null) {
                                                        Collections.addAll(linkedHashSet, linkModeArr);
                                                    }
                                                    // StyleSpan(1) is Typeface.BOLD, so email and URL
                                                    // matches are shown bold and underlined.
                                                    autoLinkTextView.addModeSpans(emailMode, new StyleSpan(1), new UnderlineSpan());
                                                    autoLinkTextView.addModeSpans(urlMode, new StyleSpan(1), new UnderlineSpan());
                                                    // Link taps go through DescriptionLinkClickListener,
                                                    // which wraps the fragment's link listener.
                                                    autoLinkTextView.autoLinkClickListener = new DescriptionLinkClickListener(linkListener);
                                                    autoLinkTextView.setText(str);
                                                    autoLinkTextView.setVisibility(0);
                                                }
                                                FlowItemsContainerLayout flowItemsContainerLayout = landscapeItemPageFragment.videoHashtags;
                                                if (flowItemsContainerLayout != null) {
                                                    MuteController muteController = new MuteController(landscapeItemPageFragment);
                                                    Context Y7 = landscapeItemPageFragment.requireContext();
                                                    Resources resources = Y7.getResources();
                                                    // If resources are null, the hashtag container keeps
                                                    // its previous builder and gaps, but hashtags are
                                                    // still bound below.
                                                    if (resources != null) {
                                                        HashtagBuilder hashtagBuilder = new HashtagBuilder(Y7);
                                                        hashtagBuilder.backgroundColor = ContextCompat.getColor(Y7, R.color.landscape_item_page_bottom_video_hashtag_background);
                                                        hashtagBuilder.textColor = ContextCompat.getColor(Y7, R.color.landscape_item_page_bottom_video_hashtag_text);
                                                        Y7.getResources().getDimensionPixelOffset(R.dimen.landscape_item_page_bottom_video_detail_hashtag_item_text_size);
                                                        hashtagBuilder.textSizeUnit = 1;
                                                        hashtagBuilder.paddingHorizontal = Y7.getResources().getDimensionPixelOffset(R.dimen.landscape_item_page_bottom_video_detail_hashtag_item_padding_horizontal);
                                                        hashtagBuilder.paddingVertical = Y7.getResources().getDimensionPixelOffset(R.dimen.landscape_item_page_bottom_video_detail_hashtag_item_padding_vertical);
                                                        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.landscape_item_page_bottom_video_detail_hashtags_gap_horizontal);
                                                        int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.landscape_item_page_bottom_video_detail_hashtags_gap_vertical);
                                                        // Tags flow over several lines with the horizontal
                                                        // and vertical gaps read from dimension resources.
                                                        flowItemsContainerLayout.setTagBuilder(hashtagBuilder);
                                                        flowItemsContainerLayout.setSingleLineFlow(false);
                                                        flowItemsContainerLayout.setItemsHorizontalGapPixel(dimensionPixelSize);
                                                        flowItemsContainerLayout.setItemsVerticalGapPixel(dimensionPixelSize2);
                                                    }
                                                    // The field is read again before binding; a null
                                                    // here throws with the same hashTagsBottom name as
                                                    // the earlier check.
                                                    FlowItemsContainerLayout flowItemsContainerLayout2 = landscapeItemPageFragment.videoHashtags;
                                                    if (flowItemsContainerLayout2 != null) {
                                                        // Hashtags are bound with a null fourth argument and
                                                        // a MuteController built for this fragment.
                                                        ProgramBinder.bindHashtags(Y7, programItemPageResource, flowItemsContainerLayout2, null, muteController);
                                                        AppCompatTextView appCompatTextView9 = landscapeItemPageFragment.bottomVideoOutsideLink;
                                                        if (appCompatTextView9 != null) {
                                                            LandscapeProgramDetailClickListener detailClickListener = new LandscapeProgramDetailClickListener(landscapeItemPageFragment, programItemPageResource);
                                                            // The outside link is shown only when the resource
                                                            // has an external link; its title becomes the text
                                                            // and a tap goes to the detail listener.
                                                            ExternalLinks externalLinks = ProgramBinder.getExternalLink(programItemPageResource);
                                                            if (externalLinks != null) {
                                                                appCompatTextView9.setText(externalLinks.getTitle());
                                                                appCompatTextView9.setOnClickListener(detailClickListener);
                                                                appCompatTextView9.setVisibility(0);
                                                                appCompatTextView9.setVisibility(0);
                                                            } else {
                                                                appCompatTextView9.setVisibility(8);
                                                                appCompatTextView9.setVisibility(8);
                                                            }
                                                            Context context = landscapeItemPageFragment.getContext();
                                                            Resources dividerResources;
                                                            int dimensionPixelOffset;
                                                            // Without a context or resources, the divider margin
                                                            // falls back to 0.
                                                            if (context != null && (dividerResources = context.getResources()) != null) {
                                                                dimensionPixelOffset = dividerResources.getDimensionPixelOffset(R.dimen.landscape_item_page_bottom_video_detail_divider_margin_bottom);
                                                            } else {
                                                                dimensionPixelOffset = 0;
                                                            }
                                                            FragmentLandscapeItemPageBinding binding = landscapeItemPageFragment.binding;
                                                            Intrinsics.checkNotNull(binding);
                                                            ViewGroup.LayoutParams layoutParams = binding.playerSection.videoContainer.getLayoutParams();
                                                            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                                                            if (marginLayoutParams != null) {
                                                                // The bottom margin is the divider margin plus the
                                                                // navigation bar height. For example, 16 px plus 48
                                                                // px gives 64 px. Layout params that are not
                                                                // MarginLayoutParams are left unchanged.
                                                                marginLayoutParams.bottomMargin = dimensionPixelOffset + landscapeItemPageFragment.navigationBarHeight;
                                                            }
                                                            View view3 = landscapeItemPageFragment.rootView;
                                                            if (view3 != null) {
                                                                // Posting defers the collapse to the root view's
                                                                // message queue, so it runs after this call returns.
                                                                view3.post(landscapeItemPageFragment::collapseBottomSheet);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("outSideLinkBottom");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("hashTagsBottom");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("hashTagsBottom");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("videoDescriptionBottom");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("videoInfoContainerBottom");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("daysCountBottom");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewTimesBottom");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("videoShareBottom");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("videoTitleBottom");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("authorNameBottom");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("authorAvatarBottom");
                    throw null;
                }
            }
            FragmentLandscapeItemPageBinding binding2 = landscapeItemPageFragment.binding;
            Intrinsics.checkNotNull(binding2);
            // Binding must be non-null here even if both liveness checks failed; checkNotNull
            // throws NullPointerException otherwise. The content group and top detail group are
            // then shown regardless of those checks.
            binding2.contentGroup.setVisibility(0);
            View view4 = landscapeItemPageFragment.videoDetailContentGroupTop;
            if (view4 != null) {
                view4.setVisibility(0);
                ShimmerFrameLayout shimmerFrameLayout = landscapeItemPageFragment.skeletonLayout;
                if (shimmerFrameLayout != null) {
                    // The page skeleton is hidden and the video item skeleton is shown.
                    // LabelListBinder hides the video item skeleton again when it handles a label
                    // list.
                    androidx.lifecycle.w_2.hideSkeleton(shimmerFrameLayout);
                    ShimmerFrameLayout shimmerFrameLayout2 = landscapeItemPageFragment.videoItemSkeletonLayout;
                    if (shimmerFrameLayout2 != null) {
                        androidx.lifecycle.w_2.showSkeleton(shimmerFrameLayout2);
                        Program program6 = programItemPageResource.getProgram();
                        if (program6 != null) {
                            // A program view is tracked on every non-null emission that has a
                            // program, so rebinding the same resource tracks it again.
                            landscapeItemPageFragment.getAnalyticsTrackingHelper().trackProgramView(program6);
                        }
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("skeletonVideoItemLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("skeletonLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("videoDetailContentGroupTop");
            throw null;
        }
        int i2 = LandscapeItemPageFragment.DEFAULT_VALUE;
        // On a null resource only the error view and the page skeleton change; the content group
        // is not touched.
        landscapeItemPageFragment.setPageErrorVisible(true);
        ShimmerFrameLayout shimmerFrameLayout3 = landscapeItemPageFragment.skeletonLayout;
        if (shimmerFrameLayout3 != null) {
            androidx.lifecycle.w_2.hideSkeleton(shimmerFrameLayout3);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("skeletonLayout");
        throw null;
    }
}
