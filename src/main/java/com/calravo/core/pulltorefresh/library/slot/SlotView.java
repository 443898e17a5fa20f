/*
 * Stacks six SlotScrollableView rows vertically, fills each with three images from an 18-entry
 * table and drives them together. startSlots restarts the rows, the first three with long spins.
 * cycleSpeed steps a shared speed level applied to every row, and stopSlots asks each row for a
 * positional stop. The first row to finish a positional stop calls onAllStopped, which forces all
 * rows to stop on their next tick.
 */
package com.calravo.core.pulltorefresh.library.slot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calravo.core.R;

import java.util.ArrayList;

public class SlotView extends LinearLayout implements SlotScrollableView.StopListener {


	private ArrayList<SlotScrollableView> slots = new ArrayList<SlotScrollableView>();

	private ArrayList<Integer> resIds = new ArrayList<Integer>();

	private int speedLevel = 1;

	private boolean running = false;

	public SlotView(Context context) {
		super(context);
		init(context);
	}

	public SlotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		fillResIds();
		createSlots(context);
	}
	
	private void createSlots(Context context) {
		for (int i = 0; i < 6; i++) {
			SlotScrollableView slotScrollableView = new SlotScrollableView(context);
			// Row i takes table entries 3i to 3i+2, and addImage makes the third one that row's
			// result image, so row 0 ends on slot3.
			slotScrollableView.addImage(resIds.get(i*3));
			slotScrollableView.addImage(resIds.get(i*3+1));
			slotScrollableView.addImage(resIds.get(i*3+2));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.bottomMargin = SlotScrollableView.getDefaultMargin(getContext());
			slotScrollableView.setLayoutParams(params);
			addView(slotScrollableView);
			slots.add(slotScrollableView);
			if(4 == i){
			    slotScrollableView.setFocus(true);
			}
			slotScrollableView.setListener(this);
		}
	}

	private void fillResIds() {
		resIds.add(R.drawable.slot1);
		resIds.add(R.drawable.slot2);
		resIds.add(R.drawable.slot3);
		
		resIds.add(R.drawable.slot2);
		resIds.add(R.drawable.slot5);
		resIds.add(R.drawable.slot4);
		
		resIds.add(R.drawable.slot3);
		resIds.add(R.drawable.slot1);
		resIds.add(R.drawable.slot2);
		
		resIds.add(R.drawable.slot4);
		resIds.add(R.drawable.slot3);
		resIds.add(R.drawable.slot5);
		
		resIds.add(R.drawable.slot2);
		resIds.add(R.drawable.slot1);
		resIds.add(R.drawable.slot4);
		
		resIds.add(R.drawable.slot3);
		resIds.add(R.drawable.slot2);
		resIds.add(R.drawable.slot5);
	}

	/**
	 * 开始滚动动画
	 */
	public void startSlots() {
		speedLevel = 1;
		// Clearing running lets the next completed stop force the other rows again.
		running = false;
		for (int i = 0; i < 6; i++) {
			SlotScrollableView slot = slots.get(i);

			if (slot == null) {
				break;
			}

			// Rows 0 to 2 start with two-lap spins and rows 3 to 5 with one-lap spins; rows still
			// running ignore start.
			if (i < 3) {
				slot.start(true);
			} else {
				slot.start(false);
			}
		}
	}

	/**
	 * 停止滚动
	 */
	public void stopSlots() {
		setSpeed(0);
	}

	/**
	 * 切换速度
	 */
	public void cycleSpeed() {
		speedLevel++;
		// Levels go 1, 2, 3, 4, 0; reaching 0 is passed on as setSpeed(0), which asks every row to
		// stop.
		speedLevel = speedLevel % 5;
		setSpeed(speedLevel);
	}

	/**
	 * 下拉开始: 开始滚动
	 */
	public void prepare() {
		startSlots();
	}

	/**
	 * 保持滚动并提升一级速度
	 */
	public void hold() {
		cycleSpeed();
	}

	/**
	 * 开始刷新: 已停止的行重新开始滚动, 正在滚动的行保持当前速度
	 */
	public void start() {
		startSlots();
	}

	/**
	 * 复位: 请求所有行停止
	 */
	public void reset() {
		stopSlots();
	}

	private void setSpeed(int speed) {
		if (slots.size() == 0) {
			return;
		}

		for (SlotScrollableView slot : slots) {
			slot.setSpeed(speed);
		}
	}

	private void requestStopAll() {
		if (slots.size() == 0) {
			return;
		}

		for (SlotScrollableView slot : slots) {
			slot.requestStop(true);
		}
	}

	@Override
	public int onAllStopped() {
		// Only the first callback after startSlots acts on the other rows; later callbacks return
		// -1 and do nothing.
		if (running  == true) {
			return -1;
		}
		
		running = true;
		// Forced stops end every row on its next tick, wherever it is.
		requestStopAll();
		return 0;
	}

}
