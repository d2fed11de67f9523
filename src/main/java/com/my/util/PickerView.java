/*
 * Draws a list of strings as a vertical wheel and turns drags into selection changes. onTouchEvent
 * accumulates the drag in mMoveLen and moves mCurrentSelected by one item each time half an item
 * is crossed; onDraw places every item by its distance from the selection plus mMoveLen;
 * performSelect reports the new text.
 */
package com.my.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the selected item stands in the middle with its neighbours above and below,
 * and dragging by half an item or more moves the selection and tells the listener.
 */
public class PickerView extends View {

	public interface onSelectListener {
		void onSelect(String text);
	}

	private List<String> mDataList = new ArrayList<String>();
	private int mCurrentSelected;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mItemHeight;
	private float mLastDownY;
	private float mMoveLen;
	private onSelectListener mSelectListener;

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// In pixels: at density 2 an item is 80 px tall and its text 36 px.
		mItemHeight = 40 * density;
		mPaint.setTextSize(18 * density);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	public void setData(List<String> datas) {
		mDataList = datas;
		mCurrentSelected = 0;
		invalidate();
	}

	public void setSelected(int selected) {
		mCurrentSelected = selected;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float center = getHeight() / 2f + mMoveLen;
		// Shifts the baseline so the middle of the text, not its baseline, sits on each item's
		// line.
		float baseline = -(mPaint.descent() + mPaint.ascent()) / 2;
		for (int i = 0; i < mDataList.size(); i++) {
			mPaint.setColor(i == mCurrentSelected ? Color.BLACK : Color.GRAY);
			canvas.drawText(mDataList.get(i), getWidth() / 2f,
					center + (i - mCurrentSelected) * mItemHeight + baseline, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			mMoveLen += event.getY() - mLastDownY;
			mLastDownY = event.getY();
			// Dragging down brings the item above into the middle, dragging up the one below.
			if (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
				mCurrentSelected--;
				// Shifting by one item keeps the text still: with 80 px items a drag of 45 selects
				// the item above and leaves -35, so that item is drawn where it already was.
				mMoveLen -= mItemHeight;
				performSelect();
			} else if (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
				mCurrentSelected++;
				mMoveLen += mItemHeight;
				performSelect();
			}
			// At the first or last item the drag stops at half an item, and a fast move changes
			// the selection by at most one step per event.
			mMoveLen = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mMoveLen));
			invalidate();
			break;
		default:
			// Release or cancel snaps the selected item back to the middle.
			mMoveLen = 0;
			invalidate();
			break;
		}
		// Claiming the down event is what brings the later move events.
		return true;
	}

	private void performSelect() {
		if (mSelectListener != null) {
			mSelectListener.onSelect(mDataList.get(mCurrentSelected));
		}
	}
}
