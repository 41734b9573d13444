/*
 * Builds a focusable popup from the quickaction layout, adds one inflated row per ActionItem into
 * its tracks group, and shows it below an anchor view. Each row keeps the index it was added at; a
 * click closes the popup and then passes that index to the listener given to
 * setOnActionItemClickListener.
 */
package com.ixvadex.mobilerisecommonlibraryquickaction;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvadex.mobilerisecommonlibrary2.R;

/**
 * A popup shown next to an anchor view that lists action items (icon and title) and reports the
 * position of the clicked one.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(int pos);
	}

	private final LayoutInflater mInflater;
	private final PopupWindow mWindow;
	private final ViewGroup mTrack;
	private OnActionItemClickListener mItemClickListener;
	private int mChildPos = 0;

	public QuickAction(Context context) {
		mInflater = LayoutInflater.from(context);
		View rootView = mInflater.inflate(R.layout.quickaction, null);
		mTrack = (ViewGroup) rootView.findViewById(R.id.tracks);
		// The last argument makes the window focusable, so it takes key and touch input while
		// open.
		mWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		mWindow.setBackgroundDrawable(new ColorDrawable(0));
	}

	public void addActionItem(ActionItem action) {
		// The row is inflated against mTrack for its layout params but not attached; addView at
		// the end attaches it.
		View container = mInflater.inflate(R.layout.action_item, mTrack, false);
		((ImageView) container.findViewById(R.id.iv_icon)).setImageDrawable(action.getIcon());
		((TextView) container.findViewById(R.id.tv_title)).setText(action.getTitle());

		// Indexes follow add order from 0: the third item added reports 2.
		final int pos = mChildPos++;
		container.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The popup closes on a click even when no listener is set.
				mWindow.dismiss();
				if (mItemClickListener != null)
					mItemClickListener.onItemClick(pos);
			}
		});
		mTrack.addView(container);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}
}
