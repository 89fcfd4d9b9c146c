/*
 * A profile screen fragment that shows the logged-in user's picture, name, description and social
 * account links above a pager of one or two tab pages. onCreateView builds and styles the views
 * from per-section settings, creates the tab bar and pager, and refreshes the content if a user is
 * logged in. onResume refreshes again each time the fragment comes back. The tab bar and pager
 * follow each other both ways: swiping a page updates the tab selection, and a tab change moves
 * the pager. After the profile text is set, a one-shot layout listener decides whether the list
 * background color goes on the pager or on an overlay behind it.
 */
package com.obvizo.v2.core.users.profile.fragments;

import admobileapps.arabicsongs.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.activities.CustomBrowserActivity;
import com.obvizo.v2.core.common.activities.PictureDetailWithAnimationActivity;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBButton;
import com.obvizo.v2.core.common.views.RoundedImageView;
import com.obvizo.v2.core.common.views.sorting.SortingTab;
import com.obvizo.v2.core.common.views.sorting.SortingTabBlock;
import com.obvizo.v2.core.common.views.sorting.SortingTabCapsule;
import com.obvizo.v2.core.common.views.sorting.SortingTabMaterial;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppApiUser;
import com.obvizo.v2.core.users.profile.activities.ProfileListEditActivity;
import com.obvizo.v2.core.users.profile.activities.ProfileListSettingsClassicActivity;
import com.obvizo.v2.core.users.profile.views.GBSocialAccountButton;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

public class ProfileListClassic extends SimpleNavbarFragment implements RootActivity.SortingChangeListener, GBSocialAccountButton.SocialButtonListener {

    private static final String TAG = "ProfileListClassic";

    private ViewPager mTabsPager;

    private ImageView mProfilePictureBackground;
    private View mProfilePictureBackgroundOverlay;
    private RoundedImageView mProfilePicture;
    private TextView mName;
    private TextView mDescription;
    private LinearLayout mSocialContainer;
    private SortingTab mTabs;

    private View mProfileListBackgroundOverlay;
    private int mListBackgroundColor;

    private View mGlobalContainer;

    public ProfileListClassic(String sectionId) {
        super(sectionId, -1);
    }

    public ProfileListClassic() {
        recoverBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superView = super.onCreateView(inflater, container, savedInstanceState);
        final View v = inflater.inflate(R.layout.profile_classic, getContentView(), true);

        // The layout holds two settings buttons, and the avatar setting picks which one is used;
        // only the chosen one is made visible and given a click handler.
        int avatarButtonId = Settings.getGbsettingsSectionsAllowavatar(mSectionId) ? R.id.profile_settings_button_avatar : R.id.profile_settings_button_no_avatar;
        ImageView settingsButton = (ImageView) v.findViewById(avatarButtonId);

        GBSettingsGradient buttonColor = Settings.getGbsettingsSectionsEditbuttonbackgroundcolorgradient(mSectionId);
        // An enabled gradient takes precedence over the flat edit button color.
        if (buttonColor.isEnabled()) {
            settingsButton.setBackground(buttonColor.generateOvalDrawable());
        } else {
            settingsButton.setBackground(UiUtils.createOvalBackground(Settings.getGbsettingsSectionsEditbuttonbackgroundcolor(mSectionId)));
        }

        settingsButton.setColorFilter(Settings.getGbsettingsSectionsEditbuttontextcolor(mSectionId));

        settingsButton.setVisibility(View.VISIBLE);
        settingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProfileListSettingsClassicActivity.startActivity((Activity) v.getContext(), mSectionId);
            }
        });

        // The picture, background, overlay and top container are looked up in the whole fragment
        // view rather than in the inflated profile layout.
        mProfilePicture = (RoundedImageView) superView.findViewById(R.id.profile_picture);
        mProfilePicture.setImageRadius(1f);
        mName = (TextView) v.findViewById(R.id.profile_name);
        mName.setTextColor(Settings.getGbsettingsSectionsTitlefontColor(mSectionId));
        mName.setTextSize(Settings.getGbsettingsSectionsTitlefontSize(mSectionId));
        mName.setTypeface(DataManager.instance().getTypeface(Settings.getGbsettingsSectionsTitlefontUrl(mSectionId)));
        mDescription = (TextView) v.findViewById(R.id.profile_description);
        mDescription.setTextColor(Settings.getGbsettingsSectionsSubtitlefontColor(mSectionId));
        mDescription.setTextSize(Settings.getGbsettingsSectionsSubtitlefontSize(mSectionId));
        mDescription.setTypeface(DataManager.instance().getTypeface(Settings.getGbsettingsSectionsSubtitlefontUrl(mSectionId)));
        mProfilePictureBackground = (ImageView) superView.findViewById(R.id.profile_background);
        mProfilePictureBackgroundOverlay = superView.findViewById(R.id.background_overlay);
        // The overlay gets opacity 1 when avatars are disallowed or the photo is not used as a
        // banner; only when both settings are on is it 0.3, so the photo banner behind it shows
        // through.
        mProfilePictureBackgroundOverlay.setBackgroundColor(UiUtils.addOpacity(Settings.getGbsettingsSectionsOverlaycolor(mSectionId),
                (!Settings.getGbsettingsSectionsAllowavatar(mSectionId)
                || !Settings.getGbsettingsSectionsProfilephotoasbanner(mSectionId))
                ? 1f : .3f
        ));

        RelativeLayout profileTopContainer = (RelativeLayout) superView.findViewById(R.id.profile_top_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) profileTopContainer.getLayoutParams();
        // A top margin equal to the navbar height starts the profile block below the navbar.
        params.topMargin = mNavbar.getNavBarHeight();
        profileTopContainer.setLayoutParams(params);

        mGlobalContainer = superView.findViewById(R.id.profile_container);

        final GBButton changeProfilePicture = (GBButton) v.findViewById(R.id.profile_picture_change_button);
        if (Settings.getGbsettingsSectionsHideeditbutton(mSectionId)) {
            changeProfilePicture.setVisibility(View.GONE);
        } else {
            changeProfilePicture.setText(Languages.getEditYourProfile());
            changeProfilePicture.styleButton(
                    Settings.getGbsettingsSectionsEditbuttonbackgroundcolor(mSectionId),
                    Settings.getGbsettingsSectionsEditbuttonbackgroundcolorgradient(mSectionId),
                    Settings.getGbsettingsSectionsEditbuttontextcolor(mSectionId));
            changeProfilePicture.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ProfileListEditActivity.startActivity(getActivity(), mSectionId);
                }
            });
        }

        mSocialContainer = (LinearLayout) v.findViewById(R.id.social_accounts_container);


        // One flag controls both tab bar visibility and page count. It is set when push history is
        // enabled and a device token is stored, or when the chat, loyalty or couponing module is
        // present.
        boolean displayWelcomeMsg = false;
        SharedPreferences statPrefs = getActivity().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        String deviceToken = statPrefs.getString("deviceToken", ""); //$NON-NLS-1$
        if ((Settings.getGbsettingsSectionsDisplaypushhistory(mSectionId) && Utils.isStringValid(deviceToken))
                || Settings.isModulePresent(SettingsConstants.ModuleType.CHAT) || Settings.isModulePresent(SettingsConstants.ModuleType.LOYALTY)
                || Settings.isModulePresent(SettingsConstants.ModuleType.COUPONING)) {
            displayWelcomeMsg = true;
        }
        mTabs = initializeTabbar(v, displayWelcomeMsg);

        mListBackgroundColor = UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId), Settings
                .getGbsettingsSectionsListbackgroundopacity(mSectionId));
        mProfileListBackgroundOverlay = v.findViewById(R.id.listbackground_overlay);
        mTabsPager = (ViewPager) v.findViewById(R.id.profile_tabs_pager);

        // The flag is copied into a final local so the anonymous adapter below can read it.
        final boolean fDisplayWelcomeMsg = displayWelcomeMsg;
        FragmentPagerAdapter tabsAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fDisplayWelcomeMsg ? 2 : 1;
            }

            @Override
            public Fragment getItem(int position) {
                if (fDisplayWelcomeMsg) {
                    // With two pages the real position (0 or 1) is passed; with a single page -1
                    // is passed instead.
                    return ProfileTabFragment.newInstance(position, mSectionId);
                } else {
                    return ProfileTabFragment.newInstance(-1, mSectionId);
                }
            }
        };
        mTabsPager.setAdapter(tabsAdapter);
        mTabsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar's selection in step with swipes on the pager.
                mTabs.setSelection(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first tab is selected at start only when the tab bar is shown.
        if (displayWelcomeMsg) {
            mTabs.setSelection(0);
        }

        // A logged-in user's profile is filled here and again in onResume, which runs after the
        // view is created.
        if (GBApiUserManager.instance().isLoggedIn()) {
            refreshUI();
        }

        return superView;
    }

    /**
     * When no user is logged in, only the navbar's right buttons are removed; the profile views
     * keep whatever they last showed.
     */
    private void refreshUI() {
        GBLog.d(TAG, "refreshing profile");
        if (GBApiUserManager.instance().isLoggedIn()) {
            refreshProfile();
            refreshSocialInfos();
            refreshProfileInfos();
        } else {
            mNavbar.removeRightButtons();
        }
    }

    private void refreshProfile() {
        // Three cases: avatars disallowed hides the picture and background; allowed with a picture
        // URL loads it; allowed without a URL shows the placeholder.
        if (Settings.getGbsettingsSectionsAllowavatar(mSectionId)) {
            mProfilePicture.setVisibility(View.VISIBLE);
            if (Utils.isStringValid(GBAppApiUser.instance().getProfilePictureUrl())) {
                DataManager.instance().loadItemImage(GBAppApiUser.instance().getProfilePictureUrl(), mProfilePicture,
                        DataManager.instance().getBitmapFromResources(R.drawable.userprofile_placeholder));
                if (Settings.getGbsettingsSectionsProfilephotoasbanner(mSectionId)) {
                    mProfilePictureBackground.setVisibility(View.VISIBLE);
                    DataManager.instance().loadItemImage(GBAppApiUser.instance().getProfilePictureUrl(), mProfilePictureBackground, null, true, true, true);
                    mProfilePictureBackgroundOverlay.setVisibility(View.VISIBLE);
                }
                // A new click listener is set on each refresh, replacing the previous one, so it
                // always opens the current picture URL.
                mProfilePicture.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int[] location = new int[2];
                        // The on-screen position and size of the tapped picture are passed to the
                        // detail activity, with y (location[1]) passed before x (location[0]).
                        v.getLocationOnScreen(location);
                        PictureDetailWithAnimationActivity.startActivity(getActivity(), mSectionId, location[1], location[0], v.getWidth(),
                                v.getHeight(), GBAppApiUser.instance().getProfilePictureUrl());
                    }
                });
            } else {
                mProfilePicture.setImageBitmap(DataManager.instance().getBitmapFromResources(R.drawable.userprofile_placeholder));
                // The banner image is cleared while the overlay stays visible, so the overlay
                // color alone fills the banner area.
                mProfilePictureBackground.setImageBitmap(null);
                mProfilePictureBackgroundOverlay.setVisibility(View.VISIBLE);
            }
        } else {
            mProfilePicture.setVisibility(View.GONE);
            mProfilePictureBackground.setVisibility(View.GONE);
        }
    }

    private void refreshSocialInfos() {
        int margin = getResources().getDimensionPixelOffset(R.dimen.userprofile_socialbutton_margins);
        int nbOfSocialAccounts = Settings.getGbsettingsSectionsSocialCount(mSectionId);
        // The container is emptied first so repeated refreshes do not add duplicate buttons.
        mSocialContainer.removeAllViews();
        for (int i = 0; i < nbOfSocialAccounts; i++) {
            String network = Settings.getGbsettingsSectionsSocialType(mSectionId, i);
            String accountUrl = GBAppApiUser.instance().getAccountUrlWithSocialService(network);
            // A button is added only for networks where the user has an account URL. The container
            // can therefore end up empty, and it is then hidden below.
            if (Utils.isStringValid(accountUrl)) {
                GBSocialAccountButton button = new GBSocialAccountButton(getActivity());
                // Gray is given as the second color, and this fragment as the listener, so taps
                // arrive in onSocialButtonClick.
                button.initUI(Settings.getGbsettingsSectionsSocialIconImageurl(mSectionId, i),
                        Settings.getGbsettingsSectionsSocialOncolor(mSectionId, i), Color.GRAY, accountUrl, false, network, this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = margin;
                params.rightMargin = margin;
                button.setLayoutParams(params);
                mSocialContainer.addView(button);
            }
        }
        if (mSocialContainer.getChildCount() > 0) {
            mSocialContainer.setVisibility(View.VISIBLE);
        } else {
            mSocialContainer.setVisibility(View.GONE);
        }
    }

    private void refreshProfileInfos() {
        int nbOfInfos = Settings.getGbsettingsSectionsFieldsCount(mSectionId);
        // Only DESCRIPTION and NAME fields change the views; other field types are skipped, and a
        // repeated type just sets the same text again.
        for (int i = 0; i < nbOfInfos; i++) {
            SettingsConstants.ProfileFieldType infoType = Settings.getGbsettingsSectionsProfileFieldsFieldtype(mSectionId, i);
            if (infoType == SettingsConstants.ProfileFieldType.DESCRIPTION) {
                mDescription.setText(GBAppApiUser.instance().getDescription());
            } else if (infoType == SettingsConstants.ProfileFieldType.NAME) {
                mName.setText(GBAppApiUser.instance().getDisplayName());
            }
        }
        // Runs after the text changes because new text can change the pager's position and so the
        // background decision.
        checkPagerSizeForListBackgroundColor();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    public void onSocialButtonClick(String url) {
        // The check skips the click when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            Intent popupIntent = new Intent(getActivity(), CustomBrowserActivity.class);
            popupIntent.putExtra("url", url);
            getActivity().startActivity(popupIntent);
            getActivity().overridePendingTransition(R.anim.swipe_in_bottom_to_top, 0);
        }
    }

    @Override
    protected boolean isNavbarCollapsed() {
        // This screen always asks for a collapsed navbar.
        return true;
    }

    @Override
    public void notifyChangeSorting(int index) {
        // A tab change moves the pager to that page; the page change listener then updates the tab
        // selection.
        mTabsPager.setCurrentItem(index);

    }

    // Inits the tab bar view in the case of sorting by tab
    private SortingTab initializeTabbar(View v, boolean displayTabs) {
        // The capsule and block templates get their own tab views; any other template uses the
        // material style.
        SortingTab tabs;
        final SettingsConstants.TabTemplate tabTemplate = Settings.getGbsettingsSectionsSortingTemplate(mSectionId);
        switch (tabTemplate) {
            case CAPSULE:
                tabs = new SortingTabCapsule(getActivity());
                break;

            case BLOCK:
                tabs = new SortingTabBlock(getActivity());
                break;

            default:
                tabs = new SortingTabMaterial(getActivity());
                break;
        }
        // Both tab names are always given, even when the container is hidden because only one page
        // exists.
        List<String> profileTabs = new ArrayList<>();
        profileTabs.add(Languages.getMyaccount());
        profileTabs.add(Languages.getMyinfos());
        tabs.initUIWithTabsName(getActivity(), mSectionId, this, profileTabs);
        ViewGroup tabsContainer = (ViewGroup) v.findViewById(R.id.profile_tabs_container);
        tabsContainer.addView(tabs);
        if (!displayTabs) {
            tabsContainer.setVisibility(View.GONE);
        }
        return tabs;
    }

    private void checkPagerSizeForListBackgroundColor() {
        // The listener removes itself on its first callback, so each call to this method handles
        // exactly one layout pass. Each refresh registers a new one.
        mTabsPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mTabsPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A positive difference means the pager ends above the container's bottom, so the
                // overlay is colored to fill the space below it. Example: container bottom 1800
                // and pager bottom 1500 give 300, so the overlay gets the color; at 0 or below the
                // pager takes the color itself.
                int differenceHeight = (mGlobalContainer.getBottom() - mTabsPager.getBottom());
                if (differenceHeight > 0) {
                    mProfileListBackgroundOverlay.setBackgroundColor(mListBackgroundColor);
                    mTabsPager.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    mTabsPager.setBackgroundColor(mListBackgroundColor);
                    mProfileListBackgroundOverlay.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

    }
}
