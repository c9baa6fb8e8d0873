/*
 * Shows a popup of listing actions below an anchor view: share by text message, share by email,
 * copy a link, add a photo and add notes. The constructor inflates the layout and binds each
 * action. An iShareDataProvider supplies the share content and carries out the photo and notes
 * actions. Each action dismisses the popup when it finishes, and the share actions record tracking
 * events first. show places the popup horizontally so it fits the display, and must be called
 * after construction to make it visible.
 */
package com.belvelix.rentals.listing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelix.core.util.FeedbackWrapper;
import com.belvelix.rentals.R;
import com.belvelix.rentals.tracking.Tracker;
import com.belvelix.rentals.tracking.TrackingEvent;
import com.belvelix.rentals.util.AndroidAppInfo;
import com.belvelix.rentals.util.Phones;
import com.belvelix.rentals.util.ViewUtil;

@SuppressLint("ViewConstructor")
public class LdpSharePopup extends PopupWindow {
	Activity activity;

	/**
	 * listingId, isShowcase and communityId are used only in the tracking events for the text and
	 * email shares.
	 */
	public LdpSharePopup(final Activity activity, OnDismissListener dimissListener, final iShareDataProvider shareDataProvider, final long listingId, final Boolean isShowcase, final int communityId) {
		super(((LayoutInflater) activity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ldp_share_popup, null), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

		this.activity = activity;

		ViewGroup contentView = (ViewGroup)getContentView();

		TextView mShareViaMessage = (TextView) contentView.findViewById(R.id.action_overflow_message);
		
		// Without a texting app, the text-message row is hidden and gets no listener.
		if(!AndroidAppInfo.isTextingAppAvailable()) {
			mShareViaMessage.setVisibility(View.GONE);
		} else {
			mShareViaMessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Tracker.getInstance().track(activity, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.SHARED_LISTING_VIA_TEXT_MESSAGE));
					Tracker.getInstance().track(activity, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.SHARED_LISTING));
					Tracker.getInstance().track(activity, new TrackingEvent.SelectShareListingText(listingId, isShowcase, communityId));
					Phones.text(activity, shareDataProvider.getTextSMS());
					dismiss();
				}
			});
		}

		
		TextView mShareViaEmail = (TextView) contentView.findViewById(R.id.action_overflow_email);
		mShareViaEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.getInstance().track(activity, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.SHARED_LISTING_VIA_EMAIL));
				Tracker.getInstance().track(activity, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.SHARED_LISTING));
				Tracker.getInstance().track(activity, new TrackingEvent.SelectShareListingEmail(listingId, isShowcase, communityId));
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/html");

				// An empty recipient list leaves the To field for the user to fill in within the
				// mail app.
				String[] to = {};

				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareDataProvider.getSubject());
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareDataProvider.getTextEmail());

                // The chooser lets the user pick among apps that handle ACTION_SEND with this
                // type.
                activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
				dismiss();
			}
		});

		TextView mCopyLink = (TextView) contentView.findViewById(R.id.action_overflow_copy_link);
		mCopyLink.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				String textToClip = shareDataProvider.getCopyLink();
				// Below API 11 only the older android.text ClipboardManager exists. From API 11
				// on, the text goes through ClipData with the label "Copy Link".
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					// Api less than 11, use the old cb
					ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(textToClip);
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); 
					android.content.ClipData clip = android.content.ClipData.newPlainText("Copy Link", textToClip);
					clipboard.setPrimaryClip(clip);
				}	
				dismiss();
				Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
			}
		});

		TextView mPhoto = (TextView) contentView.findViewById(R.id.action_overflow_photos);
		mPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDataProvider.addPhoto();
				dismiss();
			}
		});

		TextView mNotes = (TextView) contentView.findViewById(R.id.action_overflow_notes);
		mNotes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDataProvider.addNotes();
				dismiss();
			}
		});
		
		setBackgroundDrawable(new BitmapDrawable());
		// With outside touches enabled, taps outside the popup arrive as ACTION_OUTSIDE, which the
		// interceptor below turns into a dismiss.
		setOutsideTouchable(true);

		// close the popup window on touch outside
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					LdpSharePopup.this.dismiss();
					return true;
				}
				return false;
			}
		});
		
		// A null listener is skipped, leaving the popup without a dismiss callback.
		if(dimissListener != null) {
			setOnDismissListener(dimissListener);
		}

		getContentView().measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

	}

	public LdpSharePopup show(final View anchorView) {
		
		// Both margins are resource dimensions read as pixels.
		int displayMarginPx = activity.getResources().getDimensionPixelSize(R.dimen.POPUP_DISPLAY_MARGIN);
		int pointerMarginInEdgePx = (int) activity.getResources()
				.getDimensionPixelSize(R.dimen.POPUP_FIXED_POINTER_MARGIN_WHEN_POSITION_AT_EDGE);

		// Find top left position of anchor view on screen
		Point displaySize = ViewUtil.getDisplaySize(activity.getWindowManager().getDefaultDisplay());
		int displayWidth = displaySize.x;
		int anchorLocationOnScreen[] = new int[2];
		anchorView.getLocationOnScreen(anchorLocationOnScreen);
		Rect anchorRect = new Rect(anchorLocationOnScreen[0], anchorLocationOnScreen[1], anchorLocationOnScreen[0] + anchorView.getWidth(), anchorLocationOnScreen[1]
				+ anchorView.getHeight());

		// Measured again here so the width used below reflects the content at show time.
		getContentView().measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		int tooltipContentWidth = getContentView().getMeasuredWidth();

		// Choose how far the popup extends to the right of the anchor center so it stays within the display
		int xPox = 0;
		int pointerMargin = 0;
		// The tests go from the popup sitting mostly right of the anchor center to mostly left of
		// it, and the first one that leaves displayMarginPx before the right edge is taken.
		// Example: a 1080 px display, a 16 px margin, a 400 px popup and an anchor spanning 900 to
		// 1000 (center 950). The first three sums (1366, 1266, 1166) fail and the fourth (1066)
		// passes, so xPox is 950 minus 300 and the popup spans 650 to 1050.
		if (anchorRect.left + anchorRect.width() / 2 + tooltipContentWidth + displayMarginPx < displayWidth) {
			// Arrow/pipe will position near the left edge
			xPox = (anchorRect.left + anchorRect.width() / 2 - pointerMarginInEdgePx);
			pointerMargin = pointerMarginInEdgePx;
		} else if (anchorRect.left + anchorRect.width() / 2 + tooltipContentWidth * 3 / 4 + displayMarginPx < displayWidth) {
			// Arrow/pipe will position at 1/4 width
			xPox = (anchorRect.left + anchorRect.width() / 2 - tooltipContentWidth / 4);
			pointerMargin = tooltipContentWidth / 4;
		} else if (anchorRect.left + anchorRect.width() / 2 + tooltipContentWidth / 2 + displayMarginPx < displayWidth) {
			// Arrow/pipe will position at 1/2
			xPox = (anchorRect.left + anchorRect.width() / 2 - tooltipContentWidth / 2);
			pointerMargin = tooltipContentWidth / 2;
		} else if (anchorRect.left + anchorRect.width() / 2 + tooltipContentWidth / 4 + displayMarginPx < displayWidth) {
			// Arrow/pipe will position at 3/4 width
			xPox = (anchorRect.left + anchorRect.width() / 2 - tooltipContentWidth * 3 / 4);
			pointerMargin = (tooltipContentWidth * 3 / 4);
		} else {
			// Arrow/pipe will position around the right edge
			xPox = (anchorRect.left + anchorRect.width() / 2 - tooltipContentWidth + pointerMarginInEdgePx);
			pointerMargin = (tooltipContentWidth - pointerMarginInEdgePx);
		}

		
		// The popup sits 25 pixels below the anchor's bottom edge, in screen coordinates like
		// xPox.
		int yPox = anchorRect.bottom + 25;
		showAtLocation(anchorView, Gravity.NO_GRAVITY, xPox, yPox);
		// Passing -1 for width and height keeps the current size while forcing the position
		// update.
		update(xPox, yPox, -1, -1, true);
		
		return this;
	}
	
	/**
	 * Supplies the subject and body for each share channel and the link to copy, and carries out
	 * the add-photo and add-notes actions.
	 */
	public interface iShareDataProvider {
		public String getFromEmail();
		public String getToEmail();
		public String getSubject();
		public Spanned getTextEmail();
		public String getTextSMS();
		public String getCopyLink();
		public void addPhoto();
		public void addNotes();
	}
}
