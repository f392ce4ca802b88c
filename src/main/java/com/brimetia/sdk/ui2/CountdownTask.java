/*
 * Timer job that counts down from 120 to 0 and posts each value once a second to the owner's
 * handler, as a message with what set to 1 and the seconds under the key time.
 */
package com.brimetia.sdk.ui2;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

/** 每秒发送一次剩余秒数的倒计时task */
class CountdownTask extends TimerTask {
	final SendSmsTask task;

	CountdownTask(SendSmsTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.owner.countdown = 120;
		while (task.owner.countdown >= 0) {
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putInt("time", task.owner.countdown);
			msg.setData(b);
			msg.what = 1;
			// The bundle already holds the value from before the decrement, so the messages carry
			// 120, 119 and so on down to 0: 121 messages in all.
			task.owner.countdown--;
			task.owner.handler.sendMessage(msg);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
