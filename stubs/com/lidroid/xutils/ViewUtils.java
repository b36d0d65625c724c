/* Stand-in for the xUtils library's ViewUtils: sets @ViewInject fields and joins @OnClick methods to the views of a layout. */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(Object handler, View root) {
		try {
			for (Field field : handler.getClass().getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null) {
					field.setAccessible(true);
					field.set(handler, root.findViewById(inject.value()));
				}
			}
			for (final Method method : handler.getClass().getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null)
					continue;
				method.setAccessible(true);
				for (int id : onClick.value()) {
					root.findViewById(id).setOnClickListener(new ClickInvoker(handler, method));
				}
			}
		} catch (IllegalAccessException e) {
			// A failed field set here ends the whole injection with a RuntimeException, whereas
			// xUtils logs each failing field and goes on with the rest.
			throw new RuntimeException(e);
		}
	}

	private static class ClickInvoker implements View.OnClickListener {
		private final Object handler;
		private final Method method;

		ClickInvoker(Object handler, Method method) {
			this.handler = handler;
			this.method = method;
		}

		@Override
		public void onClick(View view) {
			try {
				method.invoke(handler, view);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
