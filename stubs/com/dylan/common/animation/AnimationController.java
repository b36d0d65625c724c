/* Stand-in for the dylan common library's AnimationController: fades a view in or out and leaves it shown or gone. */
package com.dylan.common.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationController {

	public void show(View view) {
		fade(view, 0f, 1f, 500, 0);
		view.setVisibility(View.VISIBLE);
	}

	public void hide(View view) {
		fade(view, 1f, 0f, 500, 0);
		view.setVisibility(View.GONE);
	}

	public void fadeOut(View view, long duration, long delay) {
		fade(view, 1f, 0f, duration, delay);
		view.setVisibility(View.GONE);
	}

	private void fade(View view, float from, float to, long duration, long delay) {
		Animation animation = new AlphaAnimation(from, to);
		animation.setDuration(duration);
		animation.setStartOffset(delay);
		view.startAnimation(animation);
	}
}
