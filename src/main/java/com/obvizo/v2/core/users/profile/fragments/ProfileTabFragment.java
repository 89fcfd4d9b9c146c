/*
 * Builds one tab of a user profile screen as a vertical LinearLayout filled in code. Position 0
 * shows account shortcut cells (saved coupons, club card, gifts, messages, push history), each
 * added only when its module or section setting allows it. Positions -1 and 1 instead show the
 * current user's profile field values, rebuilt on every resume. newInstance stores the position
 * and section id, onCreate reads them back, onCreateView builds the container and any account
 * cells, and onResume runs refreshFragment. The club card and gift cells also start LoyaltyManager
 * requests whose callbacks later update the cells' bullets.
 */
package com.obvizo.v2.core.users.profile.fragments;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.couponing.favorites.activities.CouponingFavoritesSavedActivity;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.loyalty.GBBaseModel;
import com.obvizo.v2.core.data.models.loyalty.GBUserClubCard;
import com.obvizo.v2.core.loyalty.data.LoyaltyManager;
import com.obvizo.v2.core.loyalty.gifts.activities.LoyaltyGiftListActivity;
import com.obvizo.v2.core.loyalty.punch.fragments.LoyaltyListMainFragment;
import com.obvizo.v2.core.users.data.GBAppApiUser;
import com.obvizo.v2.core.users.profile.activities.ProfilePushsListActivity;
import com.obvizo.v2.core.users.profile.fields.GBProfileFieldBasic;
import com.obvizo.v2.core.users.profile.fields.GBProfileFieldCommon;
import com.obvizo.v2.core.users.profile.utils.GBProfileFieldBaseUIParemeters;
import com.obvizo.v2.core.users.profile.utils.GBProfileUtils;
import com.obvizo.v2.core.users.profile.views.ProfileAccountCell;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.List;

public class ProfileTabFragment extends Fragment {

	private static final String TAG = "ProfileTabFragment";

	private LinearLayout mContainer;
	/**
	 * Chooses the tab content: 0 builds account cells, -1 or 1 builds profile fields, and any
	 * other value leaves the container empty.
	 */
	private int mPosition;
	private String mSectionId;

	/**
	 * These cells stay null unless initAccountInfos created them, so refreshFragment null-checks
	 * the gift and club card cells before touching them.
	 */
	private ProfileAccountCell mCouponingFavsButton;
	private ProfileAccountCell mClubCardButton;
	private ProfileAccountCell mMyGiftsButton;
	private ProfileAccountCell mChatButton;

	/**
	 * Position and section id go into the arguments Bundle so they survive the framework
	 * recreating the fragment; onCreate reads them back under the same keys.
	 */
	public static Fragment newInstance(int position, String sectionId) {
		Fragment f = new ProfileTabFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("sectionId", sectionId);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialize data
		Bundle args = getArguments(); 
		// Requires arguments set by newInstance; without them args is null and this read fails.
		mPosition = args.getInt("position");
		mSectionId = args.getString("sectionId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is built in code rather than inflated, using the parent's context, so
		// container must be non-null here.
		mContainer = new LinearLayout(container.getContext());
		mContainer.setOrientation(LinearLayout.VERTICAL);
		mContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Account cells are built once per view creation; profile fields are not added here but in
		// onResume through refreshFragment.
		if (mPosition == 0) {
			initAccountInfos();
		}
		
		return mContainer;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, so profile edits or loyalty changes made elsewhere
		// show up without recreating the view.
		refreshFragment();
	}

	private void refreshFragment() {
		//Refresh infos
		if (mPosition == -1 || mPosition == 1) {
			// refreshProfileInfos clears the container first, so repeated resumes do not stack
			// duplicate fields.
			refreshProfileInfos();
		}

		//Rewards
		/* Gifts : REWARDS UI**/
		// Check if there is some rewards number info in cache
		if (mMyGiftsButton != null) {
			// Only the cached reward count is used here; the network request for rewards is issued
			// once, in initAccountInfos.
			mMyGiftsButton.refreshUIWithBullet(LoyaltyManager.instance().getUserRewardsListNumberCache());
		}		
		

		//Club Card
		if (mClubCardButton != null) {
			// With cached card details the member name and colors come straight from the cache;
			// without them a request is issued, and on failure the bullet text is cleared by
			// passing null.
			GBUserClubCard userClubCardData = LoyaltyManager.instance().getUserClubCardDetailsCache();
			if (userClubCardData != null) {
				//We have the card details 
				mClubCardButton.refreshBulletUIText(LoyaltyManager.instance().getUserCurrentClubCardMemberNameCache());

				//Set bullet Background color and font color
				if (userClubCardData != null && userClubCardData.getClubCard() != null) {
					mClubCardButton.refreshBulletUIColores(userClubCardData.getClubCard().getBgColor(), userClubCardData.getClubCard().getFontColor());
				}
			} else {
				//Club card data is not set -> call the request
				LoyaltyManager.instance().getUserClubCardDetails(getContext(), new LoyaltyManager.GBLoyaltyApiListener() {
					@Override
					public void onRequestSuccess(LoyaltyManager.GBLoyaltyApiRequestType requestType, GBBaseModel item, boolean fromCache) {
						mClubCardButton.refreshBulletUIText(LoyaltyManager.instance().getUserCurrentClubCardMemberNameCache());
						GBUserClubCard userClubCard = LoyaltyManager.instance().getUserClubCardDetailsCache();

						//Set bullet Background color and font color
						if (userClubCard != null && userClubCard.getClubCard() != null) {
							mClubCardButton.refreshBulletUIColores(userClubCard.getClubCard().getBgColor(), userClubCard.getClubCard().getFontColor());
						}
					}

					@Override
					public void onRequestListSuccess(LoyaltyManager.GBLoyaltyApiRequestType requestType, List<GBBaseModel> items, boolean fromCache) {

					}

					@Override
					public void onRequestFailed(LoyaltyManager.GBLoyaltyApiRequestType requestType, String message) {
						mClubCardButton.refreshBulletUIText(null);
					}
				}, true);
			}
		}
	}
	
	
	/**
	 * Cells appear in the order they are added: saved coupons, club card, gifts, messages, then
	 * push history.
	 */
	private void initAccountInfos() {

		/* Couponing Favs : SAVED COUPONS **/
		if (Settings.isModulePresent(SettingsConstants.ModuleType.COUPONING)) {
			mCouponingFavsButton = new ProfileAccountCell(getActivity());
			mCouponingFavsButton.initUI(getActivity(), mSectionId, Languages.getSavedCouponsProfile(), R.drawable.ic_couponing_empty_icon);
			mCouponingFavsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the couponing section taken from settings, not this tab's
                            // mSectionId.
                            CouponingFavoritesSavedActivity.startActivity(getActivity(), Settings.getCouponingSectionId());
                        }
                    });
			mContainer.addView(mCouponingFavsButton);
		}

		/* Club Card : CONSULT CLUB CARD**/
		if (Settings.isModulePresent(SettingsConstants.ModuleType.LOYALTY) && Settings.getGbsettingsSectionsClubcardenabled(Settings.getLoyaltyCardPunchSectionId())) {
			mClubCardButton = new ProfileAccountCell(getActivity());
			mClubCardButton.initUI(getActivity(), mSectionId, Languages.getMyCard(),
                    R.drawable.ic_clubcard_profile_button, ProfileAccountCell.BulletBgType.RECTANGLE_ROUNDED);
			mClubCardButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Need to open the loyalty Section with "club card" tab selected
					startActivity(new Intent(getActivity(), HomeRootActivity.class).putExtra("sectionId", Settings.getLoyaltyCardPunchSectionId()).putExtra("EXTRA_TAB_SELECTION", LoyaltyListMainFragment.LoyaltyPunchTabSelection.CLUBCARD));
					getActivity().overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
				}
			});
			
			if (mClubCardButton != null) {
				// Cached member name and colors are shown at once so the cell is not blank while
				// the request below runs.
				mClubCardButton.refreshBulletUIText(LoyaltyManager.instance().getUserCurrentClubCardMemberNameCache());
				GBUserClubCard userClubCard = LoyaltyManager.instance().getUserClubCardDetailsCache();
				
				//Set bullet Background color and font color
				if (userClubCard != null && userClubCard.getClubCard() != null) {
					mClubCardButton.refreshBulletUIColores(userClubCard.getClubCard().getBgColor(), userClubCard.getClubCard().getFontColor());
				}
			}
			
			mContainer.addView(mClubCardButton);
			
			//Do auto request
			LoyaltyManager.instance().getUserClubCardDetails(getContext(), new LoyaltyManager.GBLoyaltyApiListener() {
				@Override
				public void onRequestSuccess(LoyaltyManager.GBLoyaltyApiRequestType requestType, GBBaseModel item, boolean fromCache) {
					mClubCardButton.refreshBulletUIText(LoyaltyManager.instance().getUserCurrentClubCardMemberNameCache());
					GBUserClubCard userClubCard = LoyaltyManager.instance().getUserClubCardDetailsCache();

					//Set bullet Background color and font color
					if (userClubCard != null && userClubCard.getClubCard() != null) {
						mClubCardButton.refreshBulletUIColores(userClubCard.getClubCard().getBgColor(), userClubCard.getClubCard().getFontColor());
					}
				}

				@Override
				public void onRequestListSuccess(LoyaltyManager.GBLoyaltyApiRequestType requestType, List<GBBaseModel> items, boolean fromCache) {

				}

				@Override
				public void onRequestFailed(LoyaltyManager.GBLoyaltyApiRequestType requestType, String message) {

				}
			}, true);
		}
		
		

		/* Gifts : GET USER REWARDS**/
		if (Settings.isModulePresent(SettingsConstants.ModuleType.LOYALTY) && Settings.getGbsettingsSectionsPunchenabled(Settings.getLoyaltyCardPunchSectionId())) {
			mMyGiftsButton = new ProfileAccountCell(getActivity());
			mMyGiftsButton.initUI(getActivity(), mSectionId, Languages.getMyGifts(), R.drawable.gift_icon);
			mMyGiftsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LoyaltyGiftListActivity.startActivity(getActivity());
				}
			});
			
			mContainer.addView(mMyGiftsButton);
			
			// The bullet is set to the list size only for a non-empty GET_USERREWARD_LIST result,
			// so three rewards show 3; an empty or failed result keeps whatever count
			// refreshFragment set from cache.
			LoyaltyManager.instance().getUserRewardList(getActivity(), new LoyaltyManager.GBLoyaltyApiListener() {
				@Override
				public void onRequestSuccess(LoyaltyManager.GBLoyaltyApiRequestType requestType, GBBaseModel item, boolean fromCache) {

				}

				@Override
				public void onRequestListSuccess(LoyaltyManager.GBLoyaltyApiRequestType requestType, List<GBBaseModel> items, boolean fromCache) {
					if (requestType == LoyaltyManager.GBLoyaltyApiRequestType.GET_USERREWARD_LIST && items != null && !items.isEmpty()) {
						if (mMyGiftsButton != null) {
							mMyGiftsButton.refreshUIWithBullet(items.size());
						}
					}
				}

				@Override
				public void onRequestFailed(LoyaltyManager.GBLoyaltyApiRequestType requestType, String message) {

				}
			}, true, true);
		}
		
		/* Chat : MY MESSAGES VIEW**/
		if (Settings.isModulePresent(SettingsConstants.ModuleType.CHAT)) {
			mChatButton = new ProfileAccountCell(getActivity());
			mChatButton.initUI(getActivity(), mSectionId, Languages.getMyMessages(), R.drawable.account_chat);
			mChatButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), HomeRootActivity.class).putExtra("sectionId", Settings.getChatSectionId()));
					getActivity().overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
				}
			});
			mContainer.addView(mChatButton);
		}
		
		/* Push History **/
		String deviceToken = getActivity().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE).getString("deviceToken", "");

		// Push history appears only when the section enables it and there is either a usable
		// device token or the app runs as a sandbox app.
		if ((Settings.getGbsettingsSectionsDisplaypushhistory(mSectionId) &&  ((Utils.isStringValid(deviceToken) || GBApplication.isSandboxApp())))) {
			ProfileAccountCell pushNotificationsButton = new ProfileAccountCell(getActivity());
			pushNotificationsButton.initUI(getActivity(), mSectionId, Languages.getPushNotifications(), R.drawable.account_bell);
			pushNotificationsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ProfilePushsListActivity.startActivity(v.getContext(), mSectionId, false);

				}
			});
			mContainer.addView(pushNotificationsButton);
		}
	}

	private void refreshProfileInfos() {
		// Removing all views first makes the rebuild idempotent across resumes.
		mContainer.removeAllViews();
		GBProfileFieldBaseUIParemeters uiParameters = GBProfileFieldBaseUIParemeters
				.generateParametersForSection(mSectionId);

		// Fields are created by index from 0 to count - 1 from the section settings; a count of 0
		// leaves the tab empty.
		int count = Settings.getGbsettingsSectionsFieldsCount(mSectionId);

		for (int i = 0; i < count; i++) {

			GBProfileFieldCommon fieldView = GBProfileUtils.createProfileField(
					getActivity(), mSectionId, i, uiParameters);
			// Hidden fields are skipped. Basic fields of type DESCRIPTION or NAME are also
			// skipped, while other field classes pass any type, so a non-basic NAME field is still
			// filled.
			if (fieldView.getFieldState() != SettingsConstants.ProfileFieldState.HIDDEN) {
				if (fieldView instanceof GBProfileFieldBasic) {
					if (fieldView.getFieldType() != SettingsConstants.ProfileFieldType.DESCRIPTION
							&& fieldView.getFieldType() != SettingsConstants.ProfileFieldType.NAME) {
						fillInfosField(fieldView);
					}
				} else {
					fillInfosField(fieldView);
				}
			}
		}

	}

	/**
	 * Picks the user value by field type: name, location and description have dedicated getters,
	 * and any other type is looked up by field id in the user's intern attributes. The view is
	 * added only when that value is a valid string, so fields with no data stay off screen.
	 */
	private void fillInfosField(GBProfileFieldCommon fieldView) {
		String data = null;

		switch (fieldView.getFieldType()) {
		case NAME:
			data = GBAppApiUser.instance().getDisplayName();
			break;
		case LOCATION:
			data = GBAppApiUser.instance().getLocation();
			break;
		case DESCRIPTION:
			data = GBAppApiUser.instance().getDescription();
			break;
		default:
			data = GBAppApiUser.instance().getInternAttribWithId(fieldView.getFieldId());
			break;
		}

		if (Utils.isStringValid(data)) {
			fieldView.initFieldWithData(data, false);
			mContainer.addView(fieldView);
		}
	}

	/**
	 * Adds nothing beyond the framework's own start handling.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
}
