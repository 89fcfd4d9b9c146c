/*
 * Shows one user's public profile: picture with an optional photo banner, name, description,
 * social account buttons and a list of configurable profile fields, all styled from per-section
 * settings looked up by the section id. The section id, subsection index and user travel in the
 * arguments bundle, which onCreate reads back through recoverBundle. onCreateView binds and styles
 * the views and wires the send-message button, and each onResume runs refreshUI to refill the
 * content from mUser. Messaging needs a logged-in user: otherwise the login screen is started with
 * request code 2001, and onActivityResult opens the chat once login is valid.
 */
package com.obvizo.v2.core.users.profile.fragments;

import admobileapps.arabicsongs.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvizo.v2.core.chat.detail.activities.ChatDetailActivity;
import com.obvizo.v2.core.common.activities.CustomBrowserActivity;
import com.obvizo.v2.core.common.activities.PictureDetailWithAnimationActivity;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBButton;
import com.obvizo.v2.core.common.views.RoundedImageView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.data.GBAppApiUser;
import com.obvizo.v2.core.users.login.activities.GBLoginActivity;
import com.obvizo.v2.core.users.profile.fields.GBPublicProfileFieldBasic;
import com.obvizo.v2.core.users.profile.fields.GBPublicProfileFieldCommon;
import com.obvizo.v2.core.users.profile.utils.GBProfileFieldBaseUIParemeters;
import com.obvizo.v2.core.users.profile.utils.GBProfileUtils;
import com.obvizo.v2.core.users.profile.views.GBSocialAccountButton;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Implements the social button listener so each GBSocialAccountButton built in refreshSocialInfos
 * reports its click back to onSocialButtonClick.
 */
public class ProfilePublicDetailFragment extends Fragment implements GBSocialAccountButton.SocialButtonListener
{
    private static final String TAG = "ProfilePublicDetailFragment";

    /**
     * Taken from the "user" argument; onCreateView and the refresh methods call its getters
     * without a null check, so the arguments must carry a user.
     */
    protected GBUser mUser;

    protected LinearLayout      mInfosContainer;
    private   LinearLayout      mSocialContainer;
    protected TextView          mName;
    protected TextView          mDescription;
    protected RoundedImageView  mProfilePicture;
    protected ImageView         mProfilePictureBackground;
    protected View              mProfilePictureBackgroundOverlay;
    protected GBButton        sendMessageButton;

    /**
     * Key for every styling lookup in Settings; avatar, social and field configuration are instead
     * read under Settings.getProfileSectionId().
     */
    private String mSectionId;
    /**
     * Falls back to -1 when the bundle has no "subsection_index" entry.
     */
    private int mSubsectionIndex;
    
    /**
     * A null bundle leaves all three fields unchanged.
     */
    private void recoverBundle(Bundle bundle)
    {
        if (bundle != null)
        {
            this.mSectionId = bundle.getString("sectionId");
            this.mSubsectionIndex = bundle.getInt("subsection_index", -1);
            this.mUser = bundle.getParcelable("user");
        }
    }

    /**
     * Arguments are not attached yet while the fragment is being constructed, so the read that
     * counts is the one repeated in onCreate.
     */
    public ProfilePublicDetailFragment()
    {
        recoverBundle(getArguments());
    }

    /**
     * Values go into the arguments bundle rather than straight into fields, so they outlive
     * fragment recreation and are restored by onCreate.
     */
    public ProfilePublicDetailFragment(String sectionId, GBUser user, int subsectionIndex)
    {
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        args.putInt("subsection_index", subsectionIndex);
        args.putParcelable("user", user);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        recoverBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.profil_public, container, false);
        
        rootView.setBackgroundColor(
                UiUtils.addOpacity(
                        Settings.getGbsettingsSectionDetailBackgroundcolor(mSectionId),
                        Settings.getGbsettingsSectionDetailBackgroundopacity(mSectionId)));

        mProfilePicture = (RoundedImageView) rootView.findViewById(R.id.profile_picture);
        mProfilePicture.setImageRadius(1.0f);

        mName = (TextView) rootView.findViewById(R.id.profile_name);
        mName.setTextColor(Settings.getGbsettingsSectionDetailTitlefontColor(mSectionId));
        mName.setTextSize(Settings.getGbsettingsSectionDetailTitlefontSize(mSectionId));
        mName.setTypeface(DataManager.instance().getTypeface(Settings.getGbsettingsSectionDetailTitlefontUrl(mSectionId)));

        mDescription = (TextView) rootView.findViewById(R.id.profile_description);
        mDescription.setTextColor(Settings.getGbsettingsSectionDetailSubtitlefontColor(mSectionId));
        mDescription.setTextSize(Settings.getGbsettingsSectionDetailSubtitlefontSize(mSectionId));
        mDescription.setTypeface(DataManager.instance().getTypeface(Settings.getGbsettingsSectionDetailSubtitlefontUrl(mSectionId)));

        mProfilePictureBackground = (ImageView) rootView.findViewById(R.id.profile_background);
        mProfilePictureBackgroundOverlay = rootView.findViewById(R.id.background_overlay);
        // The overlay is 30% opaque when the profile section allows avatars and this section shows
        // the photo as a banner, letting the banner show through; otherwise it is fully opaque and
        // hides the background image.
        mProfilePictureBackgroundOverlay.setBackgroundColor(UiUtils.addOpacity(Settings.getGbsettingsSectionDetailOverlaycolor(mSectionId),
                    (Settings.getGbsettingsSectionsAllowavatar(Settings.getProfileSectionId())
                      && Settings.getGbsettingsSectionDetailProfilephotoasbanner(mSectionId))
                        ? 0.3f
                        : 1.0f));

        RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) rootView.findViewById(R.id.profile_top_container).getLayoutParams();
        // A top margin equal to the collapsed navbar height keeps the profile header from sitting
        // under the navigation bar.
        params.topMargin = NavbarUtils.getCollapsedNavbarHeight(mSectionId);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.userprofile_topcontainer_bottom_padding);

        mSocialContainer = (LinearLayout) rootView.findViewById(R.id.social_accounts_container);
        
        mInfosContainer = (LinearLayout) rootView.findViewById(R.id.profile_infos_container);
        mInfosContainer.setBackgroundColor(
                UiUtils.addOpacity(
                        Settings.getGbsettingsSectionDetailListbackgroundcolor(mSectionId),
                        Settings.getGbsettingsSectionDetailListbackgroundopacity(mSectionId)));

        sendMessageButton = (GBButton) rootView.findViewById(R.id.button_send_message);
        // The button is offered only when the chat module exists, the shown user allows contact
        // and the shown user's id differs from the logged-in user's id, so nobody can message
        // themselves; refreshUI re-checks the same condition on every resume.
        if (Settings.isModulePresent(SettingsConstants.ModuleType.CHAT) && mUser.isAllowContact() && !mUser.getUnformattedId().equals(GBAppApiUser.instance().getGBUserId()))
        {
            sendMessageButton.styleButton(Settings.getGbsettingsSectionDetailButtonbackgroundcolor(mSectionId), 
                    Settings.getGbsettingsSectionDetailButtonbackgroundcolorgradient(mSectionId),
                    Settings.getGbsettingsSectionDetailButtontextcolor(mSectionId));
            sendMessageButton.setText(Languages.getSendAMessage());
            sendMessageButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Without a logged-in user, a detached fragment can only show a toast; an
                    // attached one starts login with request code 2001, which onActivityResult
                    // watches for.
                    if(!GBAppApiUser.instance().isValid())
                    {
                        if (getActivity() == null)
                        {
                            Toast.makeText(view.getContext(), Languages.getPleaseLogin(), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            GBLoginActivity.startActivityFromFragment(getActivity(), ProfilePublicDetailFragment.this, 2001);
                        }
                    }
                    else if (mUser != null)
                    {
                        openChatConversationActivity();
                    }
                }
            });
        }
        else
        {
            sendMessageButton.setVisibility(View.GONE);
        }
        
        return rootView;
    }
    
    /**
     * Button visibility is recomputed here because login state can change while the fragment is
     * off screen; the profile header, social buttons and field list are then rebuilt in that
     * order.
     */
    private void refreshUI()
    {
        GBLog.d(TAG, "refreshing profile");
        
        if (Settings.isModulePresent(SettingsConstants.ModuleType.CHAT) && mUser.isAllowContact() && !mUser.getUnformattedId().equals(GBAppApiUser.instance().getGBUserId()))
        {
            sendMessageButton.setVisibility(View.VISIBLE);
        }
        else
        {
            sendMessageButton.setVisibility(View.GONE);
        }
        refreshProfile();
        refreshSocialInfos();
        refreshProfileInfos();
    }
    
    private void refreshProfile()
    {
        // Avatars are governed by the profile section's setting. The placeholder is the section's
        // default thumbnail, falling back to the bundled drawable when that bitmap is unavailable.
        if (Settings.getGbsettingsSectionsAllowavatar(Settings.getProfileSectionId()))
        {
            Bitmap photoPlaceholder = DataManager.instance().getSettingsBitmap(Settings.getGbsettingsSectionsDefaultthumbImageUrl(mSectionId));
            if (photoPlaceholder == null)
            {
                photoPlaceholder = DataManager.instance().getBitmapFromResources(R.drawable.userprofile_placeholder);
            }
            
            mProfilePicture.setVisibility(View.VISIBLE);
            if (Utils.isStringValid(mUser.getUrlPhoto()))
            {
                DataManager.instance().loadItemImage(mUser.getUrlPhoto(), mProfilePicture, photoPlaceholder);
                
                // The banner copy of the photo is loaded only when a photo URL exists, so a user
                // without a photo never gets a banner.
                if (Settings.getGbsettingsSectionDetailProfilephotoasbanner(mSectionId))
                {
                    mProfilePictureBackground.setVisibility(View.VISIBLE);
                    DataManager.instance().loadItemImage(mUser.getUrlPhoto(), mProfilePictureBackground, null, true, true, true);
                    mProfilePictureBackgroundOverlay.setVisibility(View.VISIBLE);
                }
                
                mProfilePicture.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The thumbnail's screen position and size are passed on so the detail
                        // activity can animate from it; note that y (parentLoc[1]) is passed
                        // before x.
                        int[] parentLoc = new int[2];
                        v.getLocationOnScreen(parentLoc);
    
                        PictureDetailWithAnimationActivity.startActivity(getActivity(), mSectionId, parentLoc[1],
                                                  parentLoc[0], v.getWidth(), v.getHeight(), mUser.getUrlPhoto());
                    }
                });
            }
            else
            {
                // With no photo, the placeholder fills the avatar, any earlier banner image is
                // cleared and the overlay is shown over the empty background.
                mProfilePicture.setImageBitmap(photoPlaceholder);
                mProfilePictureBackground.setImageBitmap(null);
                mProfilePictureBackgroundOverlay.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // With avatars disabled, only the overlay is made visible; the picture and banner keep
            // their layout defaults.
            mProfilePictureBackgroundOverlay.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Each of the user's accounts that has a valid URL is matched against every configured social
     * entry of the profile section, and one button is added per matching entry. For example, with
     * two accounts where only the one with a URL matches config index 1, exactly one button is
     * added; two config entries of the same type would add two.
     */
    private void refreshSocialInfos()
    {
        int accountCount = mUser.getSocialAccountCount();
        int margin = getResources().getDimensionPixelOffset(R.dimen.userprofile_socialbutton_margins);

        // Runs on every resume, so old buttons are removed first to avoid duplicates.
        mSocialContainer.removeAllViews();
        
        for (int i = 0; i < accountCount; i++)
        {
            String serviceName = mUser.getSocialService(i);
            String url = mUser.getSocialServiceURL(serviceName);
            if (Utils.isStringValid(url))
            {
                for (int index = 0; index < Settings.getGbsettingsSectionsSocialCount(Settings
                        .getProfileSectionId()); index++)
                {
                    if (Settings.getGbsettingsSectionsSocialType(Settings.getProfileSectionId(), index).equals(serviceName))
                    {
                        GBSocialAccountButton button = new GBSocialAccountButton(getActivity());
                        // Icon and active colour come from the matching config entry, with gray as
                        // the second colour, the account URL to open, false, and this fragment as
                        // the click listener.
                        button.initUI(Settings.getGbsettingsSectionsSocialIconImageurl(Settings.getProfileSectionId(), index), 
                                Settings.getGbsettingsSectionsSocialOncolor(Settings.getProfileSectionId(), index),
                                Color.GRAY, 
                                url, 
                                false,
                                serviceName, 
                                this);
                        
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        button.setLayoutParams(params);
                        mSocialContainer.addView(button);
                    }
                }
            }
        }
        
        // INVISIBLE rather than GONE keeps the row's space in the layout when the user has no
        // visible social account.
        if (mSocialContainer.getChildCount() > 0)
        {
            mSocialContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            mSocialContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears and rebuilds the field list on each refresh, walking every field index configured for
     * the profile section and building a widget for each through GBProfileUtils.
     */
    protected void refreshProfileInfos()
    {
        mInfosContainer.removeAllViews();

        if (mUser.getDescription() != null && !mUser.getDescription().isEmpty())
        {
            mDescription.setVisibility(View.VISIBLE);
        }
        else
        {
            mDescription.setVisibility(View.GONE);
        }
        // The text is set even when null or empty, so a description left from an earlier refresh
        // is cleared.
        mDescription.setText(mUser.getDescription());

        int count = Settings.getGbsettingsSectionsFieldsCount(Settings.getProfileSectionId());
        GBProfileFieldBaseUIParemeters uiParameters = GBProfileFieldBaseUIParemeters.generateParametersForDetail(mSectionId);
        for (int i = 0; i < count; i++)
        {
            GBPublicProfileFieldCommon fieldWidget = GBProfileUtils.createPublicProfileField(getActivity(), mSectionId, i, uiParameters);
            
            // Fields marked hidden or private, or without a valid field id, are not shown at all.
            if(fieldWidget.getFieldState() == SettingsConstants.ProfileFieldState.HIDDEN
                    || fieldWidget.getFieldState() == SettingsConstants.ProfileFieldState.PRIVATE
                    || !Utils.isStringValid(fieldWidget.getFieldId()))
            {
                //do not show field
            }
            else
            {
                // For basic fields, the description is already shown above the list and the name
                // goes into the header title, so only the other basic types go into the list.
                if (fieldWidget instanceof GBPublicProfileFieldBasic)
                {
                    if (fieldWidget.getFieldType() == SettingsConstants.ProfileFieldType.DESCRIPTION)
                    {
                        // description is shown above the list
                    }
                    else if (fieldWidget.getFieldType() == SettingsConstants.ProfileFieldType.NAME)
                    {
                        mName.setText(mUser.getDisplayName());
                    }
                    else
                    {
                        fillInfosField(fieldWidget);
                    }
                }
                else
                {
                    fillInfosField(fieldWidget);
                }
            }
        }
    }

    /**
     * Name, location and description come from the matching user getters; any other type is looked
     * up among the user's attributes by the widget's field id. The widget is added to the list
     * only when the value is a valid string, so fields the user left empty take no row.
     */
    protected void fillInfosField(GBPublicProfileFieldCommon fieldWidget)
    {
        String fieldValue = null;
        switch (fieldWidget.getFieldType())
        {
        case NAME:
            fieldValue = mUser.getDisplayName();
            break;
        case LOCATION:
            fieldValue = mUser.getLocation();
            break;
        case DESCRIPTION:
            fieldValue = mUser.getDescription();
            break;
        default:
            fieldValue = mUser.getInternAttribWithId(fieldWidget.getFieldId());
            break;
        }

        if (Utils.isStringValid(fieldValue))
        {
            fieldWidget.initFieldWithData(fieldValue);
            fieldWidget.setFieldClickable(mSectionId);
            mInfosContainer.addView(fieldWidget);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Content is filled here rather than in onCreateView, so it is refreshed each time the
        // fragment returns to the foreground, e.g. after login.
        refreshUI();
    }

    @Override
    public void onSocialButtonClick(String url)
    {
        // The in-app browser can only be started while the fragment is attached to an activity.
        if (getActivity() != null)
        {
            Intent intent = new Intent(getActivity(), CustomBrowserActivity.class);
            intent.putExtra("url", url);
            getActivity().startActivity(intent);
            // The browser slides in from the bottom; 0 means no exit animation for this screen.
            getActivity().overridePendingTransition(R.anim.swipe_in_bottom_to_top, 0);
        }
    }
    
    private void openChatConversationActivity()
    {
        // Re-checks everything itself because it is also reached from onActivityResult: a user
        // must be present, login must be valid and the shown user must not be the logged-in one.
        if (mUser != null && GBAppApiUser.instance().isValid() && !GBAppApiUser.instance().getGBUserId().contentEquals(mUser.getUnformattedId()))
        {
            ChatDetailActivity.startActivity(getActivity(), Settings.getChatSectionId(), mUser);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
		// 2001 matches the request code given when starting login; resultCode is ignored and the
		// login state is checked directly instead.
		if (requestCode == 2001)
		{
	    	if(GBAppApiUser.instance().isValid())
	    	{
	    		openChatConversationActivity();
	    	}
		}
    }
}
